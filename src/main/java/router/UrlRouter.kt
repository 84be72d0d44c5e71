package router

import android.net.Uri
import com.android.base.controller.BaseFragment
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoActionBar

/** Links in the app's own scheme, e.g. wnxz://page?url=<encoded page url>. */
object UrlRouter {
    const val SCHEME = "wnxz"

    /** True for the schemes the web view's own code handles: the bridge's and the app's. */
    fun isSchemeUrl(url: String?): Boolean =
        url != null && (url.startsWith(BridgeWebView.SCHEME) || url.startsWith("$SCHEME://"))

    /**
     * Opens the page an app link names (over this page when newPage, else in its place);
     * false for any other url.
     */
    fun handleUrl(fragment: BaseFragment, url: String?, newPage: Boolean): Boolean {
        val uri = Uri.parse(url ?: return false)
        if (uri.scheme != SCHEME || uri.host != "page") return false
        val page = BrowserNoActionBar.newInstance(uri.getQueryParameter("url") ?: return false)
        val host = fragment.hostActivity()
        if (!newPage) fragment.close()
        host?.open(page)
        return true
    }
}
