/*
 * Reports whether the active network is connected, using the application context when given null.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import com.android.base.application.BaseApp

class Network private constructor(private val context: Context) {
    fun isConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network gives null, which counts as not connected.
        return cm.activeNetworkInfo?.isConnected == true
    }

    companion object {
        fun with(context: Context?) = Network(context ?: BaseApp.instance())
    }
}
