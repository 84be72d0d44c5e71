package app.overlay

import com.android.base.controller.BaseFragment
import dialog.CardOverlay
import h0.Action

/** Result of an exchange: type 1 success, 0 failure; onDismiss runs when it closes. */
object ExchangeDialog {
    fun show(fragment: BaseFragment, type: Int, message: String?, onDismiss: Action?): CardOverlay =
        CardOverlay {
            if (type != 1) it.text("兑换失败", 20f) // a success message opens with 兑换成功 itself
            it.text(message)
            it.button("知道了") { dismiss() }
        }.show(fragment) { onDismiss?.run() }
}
