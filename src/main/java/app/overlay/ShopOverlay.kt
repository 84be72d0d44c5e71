/*
 * Shows a two-button card that asks to open or upgrade a shop, and hands the caller one number
 * when the card closes. The constructor builds and shows the card at once, and the companion's
 * show only wraps the constructor.
 */
package app.overlay

import com.android.base.controller.BaseFragment
import dialog.CardOverlay
import h0.ResultCallback

/** Shop prompt: type 1 a new shop, type 2 a shop upgrade. Confirm reports 0, close 1. */
class ShopOverlay private constructor(fragment: BaseFragment, type: Int, callback: ResultCallback<Int>?) {
    /**
     * Starts at 1, so a close reports 1 unless the confirm button has set it to 0 first.
     */
    private var result = 1

    init {
        val card = CardOverlay {
            it.text(if (type == 1) "开新店" else "店铺升级", 20f)
            it.text(if (type == 1) "开一家新店，产出更多金币" else "升级店铺，金币产出更快")
            // Set before dismiss so the close callback already reads 0.
            it.button("确定") { result = 0; dismiss() }
            it.button("关闭") { dismiss() }
        }
        card.show(fragment) { callback?.back(result) }
    }

    companion object {
        fun show(fragment: BaseFragment, type: Int, callback: ResultCallback<Int>?) = ShopOverlay(fragment, type, callback)
    }
}
