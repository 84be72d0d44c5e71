/*
 * Action for goto_invokeCode that replies "success" when the invite code page runs it.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import h0.Action

class InviteCodeCallback(private val callback: JsCallback) : Action {
    override fun run() {
        callback.onCallBack("success")
    }
}
