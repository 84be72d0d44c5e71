// Stands in for the X5 browser engine's WebViewClient: the three callbacks the app overrides,
// fed from android's client so that the system WebView calls them.
package com.tencent.smtt.sdk

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler

open class WebViewClient : android.webkit.WebViewClient() {
    open fun onPageFinished(view: WebView?, url: String) {}

    open fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }

    open fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean = false

    override fun onPageFinished(view: android.webkit.WebView?, url: String?) =
        onPageFinished(view as? WebView, url ?: "")

    override fun onReceivedSslError(
        view: android.webkit.WebView?, handler: android.webkit.SslErrorHandler?, error: android.net.http.SslError?
    ) = onReceivedSslError(view as? WebView, handler?.let { SslErrorHandler { it.cancel() } },
        error?.let { SslError(it.primaryError, it.url) })

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean =
        shouldOverrideUrlLoading(view as? WebView, url ?: "")
}
