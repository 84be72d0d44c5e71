/*
 * When the watchAdVideo or callNativeVideo reward video closes, replies "success" first and then
 * reports the reward-video event.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import adcallback.AdCloseCallback
import l4.AdReporter

class VideoTaskCallback(private val callback: JsCallback) : AdCloseCallback {
    override fun onClose() {
        callback.onCallBack("success")
        AdReporter.reportRewardVideo()
    }
}
