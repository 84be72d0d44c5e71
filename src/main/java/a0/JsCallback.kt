package a0

/** Answers a bridge message from the page. */
fun interface JsCallback {
    fun onCallBack(data: String?)
}
