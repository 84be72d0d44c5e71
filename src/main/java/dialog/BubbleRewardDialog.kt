/*
 * Builds a CardOverlay with the bubble's gold, a claim button and a close button. The claim calls
 * HomeApi.claimBubble; success and error both close the card. The callback runs from the overlay's
 * dismiss action and receives the result.
 */
package dialog

import api.HomeApi
import com.android.base.controller.BaseFragment
import com.android.base.net.exception.ApiException
import com.bravatro.wennuanxiaozhen.remote.model.VmResultInt
import f4.ApiObserver
import h0.ResultCallback
import y.ToastUtil

/** A gold bubble's reward; claiming it asks the server. The callback gets 0 once claimed, else 1. */
object BubbleRewardDialog {
    fun show(fragment: BaseFragment, bubbleId: Int, position: Int, gold: Int, callback: ResultCallback<Int>?) {
        // Starts at 1, and only a successful claim sets it to 0, so closing the card or an error
        // reports 1.
        var result = 1
        var claiming = false
        CardOverlay { card ->
            card.text("+$gold 金币", 24f)
            card.button("领取") {
                // Stops a second tap from sending another claim while the first is running; the
                // flag is never reset, since every outcome closes the card.
                if (claiming) return@button
                claiming = true
                HomeApi.claimBubble(bubbleId).subscribe(object : ApiObserver<VmResultInt>(fragment.disposables) {
                    override fun onSuccess(vm: VmResultInt) {
                        ToastUtil.show("恭喜获得${vm.result}金币")
                        result = 0
                        dismiss()
                    }

                    override fun onError(e: ApiException) {
                        ToastUtil.show(e.displayMessage)
                        dismiss()
                    }
                })
            }
            card.button("关闭") { dismiss() }
        }.show(fragment) { callback?.back(result) }
    }
}
