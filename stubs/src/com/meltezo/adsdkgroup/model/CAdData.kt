// Stand-in for the ad SDK's loaded ad (data, listeners, click views, full-screen rendering).
package com.meltezo.adsdkgroup.model

import adlistener.AdEventListener
import adlistener.DislikeListener
import adlistener.DownloadListener
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

open class AdEntity {
    class AdExt(val appPkgName: String?) : AdEntity()
}

open class CAdData<T>(val adType: Int, val renderType: Int, val title: String?, val imageUrl: String?, val adEntity: T?) {
    @JvmField var eventListener: AdEventListener? = null
    @JvmField var downloadListener: DownloadListener? = null
    @JvmField var dislikeListener: DislikeListener? = null
    var resumed = 0
        private set
    var destroyed = false
        private set

    fun setAdEventListener(l: AdEventListener?) { eventListener = l }
    fun setDownLoadListener(l: DownloadListener?) { downloadListener = l }
    fun setDislikeListener(l: DislikeListener?) { dislikeListener = l }

    fun registerClickView(activity: Activity?, container: ViewGroup?, clickViews: List<View>?, creativeViews: List<View>?) {
        clickViews?.forEach { v -> v.setOnClickListener { eventListener?.onAdClick(it) } }
    }

    /** Shows the ad over the whole screen; a tap closes it. */
    fun renderScreen(activity: Activity?) {
        activity ?: return
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(TextView(activity).apply { text = title; setOnClickListener { dialog.dismiss() } })
        dialog.setOnDismissListener { eventListener?.onAdClose() }
        dialog.show()
        eventListener?.onAdShow()
    }

    fun resume() { resumed++ }

    fun destroy() {
        destroyed = true
        eventListener = null
        downloadListener = null
        dislikeListener = null
    }
}
