package jsbridge

import a0.JsCallback

/** Receives the page's bridge messages; the callback answers the page. */
fun interface BridgeHandler {
    fun handle(data: String?, callback: JsCallback?)
}
