/*
 * Replies "fail" to the page whenever the callVideoTask video's back callback fires, ignoring the
 * string it gets.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import h0.ResultCallback

class FailCallback(private val callback: JsCallback) : ResultCallback<String> {
    override fun back(param: String?) {
        callback.onCallBack("fail")
    }
}
