/*
 * Web view client for the JS bridge. Urls starting with BridgeWebView.SCHEME never load; they go
 * to handleMessage, and all other urls get the default handling. After each page finishes, the
 * bridge script is read from the assets and evaluated in that page.
 */
package jsbridge

import com.android.base.jsbridge.BridgeWebView
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import y.Logger

/** Passes the bridge's own urls to the BridgeWebView and injects the page side when a page loads. */
open class BridgeViewClient(private val webView: BridgeWebView?) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        if (!url.startsWith(BridgeWebView.SCHEME)) return super.shouldOverrideUrlLoading(view, url)
        (webView ?: view as? BridgeWebView)?.handleMessage(url)
        // True marks the url as handled, even when no BridgeWebView was found to receive it.
        return true
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        val target = view ?: webView ?: return
        try {
            val js = target.context.assets.open("WebViewJavascriptBridge.js").bufferedReader().use { it.readText() }
            target.evaluateJavascript(js, null)
        } catch (e: Exception) {
            Logger.d("bridge script: $e")
        }
    }
}
