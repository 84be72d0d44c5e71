/*
 * Writes an error type and message to the warning log only.
 */
package com.bravatro.wennuanxiaozhen.remote.model

import android.util.Log

object ErrorLog {
    fun uploadTopicShare(type: String?, msg: String?) {
        Log.w("ErrorLog", "$type: $msg")
    }
}
