// Stand-in for the ad SDK's splash ad: renders a plain view with a skip button, times out after 3 s.
package com.meltezo.adsdkgroup.model.splash

import adlistener.SplashAdListener
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.meltezo.adsdkgroup.loader.postMain
import com.meltezo.adsdkgroup.model.CAdData

class CAdSplashData<T>(adType: Int, renderType: Int, title: String?, imageUrl: String?, adEntity: T?) :
    CAdData<T>(adType, renderType, title, imageUrl, adEntity) {
    @JvmField var splashAdListener: SplashAdListener? = null
    private var over = false

    fun setSplashAdListener(l: SplashAdListener?) { splashAdListener = l }

    fun renderSplash(activity: Activity?, container: ViewGroup?) {
        if (activity == null || container == null) {
            splashAdListener?.onError("no container to render the splash into")
            return
        }
        val skip = TextView(activity).apply { text = "跳过"; setPadding(30, 30, 30, 30); setOnClickListener { end { onAdSkip() } } }
        val ad = FrameLayout(activity).apply {
            setBackgroundColor(Color.WHITE)
            addView(TextView(activity).apply { text = title; gravity = Gravity.CENTER }, FrameLayout.LayoutParams(-1, -1))
            addView(skip, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
            setOnClickListener { splashAdListener?.onAdClicked() }
        }
        container.removeAllViews()
        container.addView(ad, ViewGroup.LayoutParams(-1, -1))
        splashAdListener?.onAdShow()
        postMain(3000) { end { onAdTimeOver() } }
    }

    private fun end(call: SplashAdListener.() -> Unit) {
        if (over) return
        over = true
        splashAdListener?.call()
    }
}
