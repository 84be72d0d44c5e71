/*
 * Debug logging under one tag; a null message prints as "null".
 */
package y

import android.util.Log

object Logger {
    fun d(msg: String?) {
        Log.d("Logger", msg ?: "null")
    }
}
