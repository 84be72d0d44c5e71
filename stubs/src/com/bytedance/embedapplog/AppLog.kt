// Stand-in for the analytics SDK's AppLog: the app only tells it who the user is; no events are
// sent from here, so nothing keeps the id.
package com.bytedance.embedapplog

object AppLog {
    fun setUserUniqueID(id: String?) {}
}
