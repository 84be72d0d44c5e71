/*
 * Maps the ShopOverlay result for popup_3_1 and popup_3_2 to a reply: 0 sends "success", anything
 * else or null sends "fail".
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import h0.ResultCallback

class Popup31Callback(private val callback: JsCallback) : ResultCallback<Int> {
    override fun back(param: Int?) {
        if (param == 0) {
            callback.onCallBack("success")
        } else {
            callback.onCallBack("fail")
        }
    }
}
