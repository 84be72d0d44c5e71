package com.android.base.jsbridge

import a0.JsCallback
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView
import jsbridge.BridgeHandler
import jsbridge.BridgeViewClient
import util.ThreadHelper
import y.Json
import y.Logger

/**
 * A WebView with a message bridge to the page (page side: assets/WebViewJavascriptBridge.js).
 * Page -> native: the page navigates to `yy://message/<urlencoded {"data":"..","callbackId":".."}>`;
 * BridgeViewClient hands it to handleMessage, which calls the default handler with a JsCallback.
 * Native -> page: evaluateJavascript("WebViewJavascriptBridge._handle(<json>)") with
 * {"data":".."} (callHandler) or {"responseId":"<callbackId>","responseData":".."} (the answer).
 */
open class BridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    private var defaultHandler: BridgeHandler? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = BridgeViewClient(this)
    }

    fun setDefaultHandler(handler: BridgeHandler?) {
        defaultHandler = handler
    }

    fun callHandler(json: String?) = dispatch(mapOf("data" to json))

    /** Takes a `yy://message/` url from the page; false if it is not one. */
    fun handleMessage(url: String): Boolean {
        if (!url.startsWith(MESSAGE)) return false
        try {
            val msg = Json.gson().fromJson(Uri.decode(url.substring(MESSAGE.length)), Message::class.java) ?: return true
            val id = msg.callbackId
            defaultHandler?.handle(msg.data, JsCallback { answer ->
                if (id != null) dispatch(mapOf("responseId" to id, "responseData" to answer))
            })
        } catch (e: Exception) {
            Logger.d("bad bridge message: $e")
        }
        return true
    }

    private fun dispatch(message: Map<String, String?>) {
        val js = "WebViewJavascriptBridge._handle(" + Json.toJson(message) + ")"
        ThreadHelper.runOnUiThread { evaluateJavascript(js, null) }
    }

    private class Message(val data: String?, val callbackId: String?)

    companion object {
        const val SCHEME = "yy://"
        const val MESSAGE = "yy://message/"
    }
}
