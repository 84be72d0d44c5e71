/*
 * Receives the wheel data fetched for showLucky and shows the wheel overlay with it. It replies
 * "success" only when that overlay is dismissed, not when the data arrives. The request registers
 * with the fragment's disposables, passed in by the bridge.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import com.android.base.controller.BaseFragment
import com.bravatro.wennuanxiaozhen.remote.model.VmWheelData
import f4.ApiObserver
import h0.Action
import io.reactivex.disposables.CompositeDisposable
import app.overlay.WheelOverlay

class WheelDataSubscriber(private val fragment: BaseFragment,
                          private val callback: JsCallback,
                          disposables: CompositeDisposable
) : ApiObserver<VmWheelData>(disposables) {
    override fun onSuccess(vm: VmWheelData) {
        WheelOverlay.show(fragment, vm).onDismiss(object : Action {
            override fun run() {
                callback.onCallBack("success")
            }
        })
    }
}
