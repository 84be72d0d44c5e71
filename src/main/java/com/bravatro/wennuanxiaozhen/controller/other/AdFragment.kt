/*
 * Builds a black full-screen page in code, with no layout file. The ad's title is centred on the
 * page and a close text sits at the top end corner. newInstance stores the ad data and the close
 * callback on the new fragment, and a tap on close runs the callback and then closes the page.
 */
package com.bravatro.wennuanxiaozhen.controller.other

import adcallback.AdCloseCallback
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.android.base.controller.BaseFragment
import com.meltezo.adsdkgroup.model.video.CAdVideoData

/** Shows a video ad the app renders itself (renderType 2); its close calls back and closes the page. */
class AdFragment : BaseFragment() {
    /**
     * Only the title is read from the ad data; a null value leaves the centred text empty.
     */
    private var data: CAdVideoData<*>? = null
    private var closeCallback: AdCloseCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val btnClose = TextView(ctx).apply {
            text = "关闭"
            setTextColor(Color.WHITE)
            setPadding(40, 40, 40, 40)
            setOnClickListener {
                // The callback runs before close(), while the page is still open.
                closeCallback?.onClose()
                close()
            }
        }
        return FrameLayout(ctx).apply {
            setBackgroundColor(Color.BLACK)
            // Because the background is clickable, it takes taps so they do not reach views behind
            // the page.
            isClickable = true
            addView(TextView(ctx).apply { text = data?.title; setTextColor(Color.WHITE); gravity = Gravity.CENTER }, FrameLayout.LayoutParams(-1, -1))
            addView(btnClose, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        }
    }

    companion object {
        fun newInstance(data: CAdVideoData<*>?, closeCallback: AdCloseCallback?) =
            AdFragment().also { it.data = data; it.closeCallback = closeCallback }
    }
}
