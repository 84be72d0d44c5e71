/*
 * Handles the server reply to the showWithdraw bridge call. It shows an exchange dialog on success
 * or on error code -100, and a toast for any other error.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import com.android.base.controller.BaseFragment
import com.android.base.net.BaseResponse
import com.android.base.net.exception.ApiException
import f4.ApiObserver
import y.ToastUtil
import app.overlay.ExchangeDialog

class ExchangeSubscriber(private val fragment: BaseFragment,
                         private val callback: JsCallback
) : ApiObserver<BaseResponse<Any>>() {
    override fun onSuccess(t: BaseResponse<Any>) {
        // Only code 0 shows the success dialog and replies "success"; any other code gives no
        // dialog and no reply.
        if (t.code == 0) {
            ExchangeDialog.show(fragment,
                1,
                "兑换成功\n1-7个工作日到账",
                ExchangeDismissSecond
            )
            callback.onCallBack("success")
        }
    }

    override fun onError(e: ApiException?) {
        // Only -100 shows the dialog with the server message; a null exception or any other code
        // falls to a toast, and neither path replies.
        if (e != null && e.getCode() == -100) {
            ExchangeDialog.show(fragment,
                0,
                e.displayMessage,
                ExchangeDismissFirst
            )
        } else {
            ToastUtil.show(e?.displayMessage)
        }
    }


}
