/*
 * Handles the close of the callVideoTask reward video. It reports the video, then tells the server
 * the task is finished, and replies "success" once that request succeeds. Both requests register
 * with the fragment's disposables, and this class sends only success replies.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import com.android.base.controller.BaseFragment
import com.bravatro.wennuanxiaozhen.remote.model.VmResultString
import f4.ApiObserver
import app.zenvenor.api.TaskLoader
import adcallback.AdCloseCallback
import l4.AdReporter

class VideoTaskRunnable(
    private val type: Int,
    private val taskId: Int,
    private val taskType: String,
    private val callback: JsCallback,
    private val fragment: BaseFragment
) : AdCloseCallback {
    override fun onClose() {
        AdReporter.reportRewardVideo()

        // type comes from the origin param, which defaults to 0, so only origin 1 uses
        // watchAdVideo; for example, origin 0 or 2 calls finishTaskByType.
        if (type == 1) {
            TaskLoader.watchAdVideo(taskId, taskType).subscribe(object : ApiObserver<VmResultString>(fragment.disposables) {
                override fun onSuccess(string: VmResultString?) {
                    callback.onCallBack("success")
                }
            })

        } else {
            TaskLoader.finishTaskByType(taskId, taskType).subscribe(object : ApiObserver<VmResultString>(fragment.disposables) {
                override fun onSuccess(string: VmResultString?) {
                    callback.onCallBack("success")
                }
            })
        }
    }
}
