/*
 * Hosts the H5 rank page in a BridgeWebView, with a title that closes the page and a rules button
 * that opens RankRulerOverlay. Bridge messages from the page go to JsBridgeData with this
 * fragment, and the web view is destroyed along with the fragment's view.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import app.overlay.RankRulerOverlay
import com.android.base.controller.BaseFragment
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.support_tech.browser.js.JsBridgeData
import d4.UrlBuilder

/** The rank list: the H5 rank page, with a button for its rules. */
class FragmentRank : BaseFragment() {
    private var webView: BridgeWebView? = null

    override fun layoutId() = R.layout.fragment_rank

    override fun onInit() {
        findView(R.id.tvTitle)?.setOnClickListener { close() }
        findView(R.id.tvRules)?.setOnClickListener { RankRulerOverlay.create(this, null) }
        webView = (findView(R.id.rankWebView) as BridgeWebView).apply {
            // Messages without a callback are dropped, so the page gets an answer only when it
            // asked for one.
            setDefaultHandler { data, callback ->
                if (callback != null) JsBridgeData.parse(data).dispatch(this@FragmentRank, callback, null)
            }
            loadUrl(UrlBuilder.build("rank.html"))
        }
    }

    override fun onDestroyView() {
        // The view is destroyed and the field cleared before super, so the fragment holds no
        // destroyed web view.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = FragmentRank()
    }
}
