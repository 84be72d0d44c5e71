/*
 * Each page is built by withUrl, which stores the url in the arguments that url() reads back in
 * onInit. onInit sets up the toolbar, the title and the bridge before it loads the url. Back
 * presses step through the web history before the page itself handles them, and the web view
 * exists only between onInit and onDestroyView.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.base.controller.BaseFragment
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.support_tech.browser.js.JsBridgeData

/**
 * A page holding one H5 url in a BridgeWebView, with an optional toolbar (title and back). The
 * page's bridge messages are dispatched to JsBridgeData with this page as their fragment.
 */
open class BrowserPage : BaseFragment() {
    protected var webView: BridgeWebView? = null

    protected open val hasToolbar = false

    protected open fun url(): String? = arguments?.getString(URL)

    override fun layoutId() = R.layout.browser_page

    override fun onInit() {
        // GONE rather than INVISIBLE, so a page without a toolbar gives that space to the web
        // content.
        findView(R.id.browser_bar)?.visibility = if (hasToolbar) View.VISIBLE else View.GONE
        findView(R.id.browser_back)?.setOnClickListener { close() }
        val web = findView(R.id.browser_web) as BridgeWebView
        webView = web
        web.webChromeClient = object : WebChromeClient() {
            // The toolbar title follows the document title of the page that is loaded.
            override fun onReceivedTitle(view: android.webkit.WebView?, title: String?) {
                (findView(R.id.browser_title) as TextView?)?.text = title
            }
        }
        web.setDefaultHandler { data, callback ->
            callback?.let { JsBridgeData.parse(data).dispatch(this, it, null) }
        }
        url()?.let { web.loadUrl(it) }
    }

    override fun onBackPressed(): Boolean {
        val web = webView ?: return false
        // Returning false leaves the back press unhandled here; true consumes it after one step
        // back in the history.
        if (!web.canGoBack()) return false
        web.goBack()
        return true
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val URL = "url"
    }
}

/**
 * Replaces any existing arguments with a bundle that holds only the url; with a null url, onInit
 * loads nothing.
 */
internal fun <T : Fragment> T.withUrl(url: String?): T =
    apply { arguments = Bundle().apply { putString(BrowserPage.URL, url) } }
