/*
 * Observes the shareTask request that callNativeShareMoments sends after starting the moments
 * share, and replies "success" when it succeeds. Only onSuccess is overridden here.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import com.android.base.controller.BaseFragment
import com.bravatro.wennuanxiaozhen.remote.model.VmResultString
import f4.ApiObserver
import io.reactivex.disposables.CompositeDisposable

class ShareResultSubscriber(private val callback: JsCallback,
                            private val fragment: BaseFragment,
                            disposables: CompositeDisposable
) : ApiObserver<VmResultString>(disposables) {
    override fun onSuccess(string: VmResultString?) {
        callback.onCallBack("success")
    }
}
