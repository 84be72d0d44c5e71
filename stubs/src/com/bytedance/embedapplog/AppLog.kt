// Stand-in for the analytics SDK's AppLog: keeps the user id that events are tagged with.
package com.bytedance.embedapplog

object AppLog {
    @JvmField var userUniqueId: String? = null

    fun setUserUniqueID(id: String?) { userUniqueId = id }
}
