/*
 * Shows the lucky wheel card from one server result: the prize list, the spins left and the
 * winning index. The spin button plays a 1.5 s count through the prizes on the result line and
 * stops on the prize won. Closing runs the action set through onDismiss, which returns the overlay
 * so it can be chained after show.
 */
package app.overlay

import android.animation.ValueAnimator
import com.android.base.controller.BaseFragment
import com.bravatro.wennuanxiaozhen.remote.model.VmWheelData
import dialog.CardOverlay
import h0.Action

/** The lucky wheel: its prizes, and a spin that shows the one won (the server's pick). */
class WheelOverlay private constructor(fragment: BaseFragment, vm: VmWheelData) {
    private var dismissAction: Action? = null

    init {
        val prizes = vm.prizes.orEmpty()
        CardOverlay { card ->
            card.text("幸运转盘", 20f)
            card.text(prizes.joinToString("  |  ") { "$it 金币" })
            val result = card.text("剩余次数：${vm.left}")
            // Lets the button start only one spin per card.
            var spun = false
            card.button("抽奖") {
                if (spun) return@button
                spun = true
                // runs through the prizes a few rounds and stops on the one won
                val won = prizes.getOrNull(vm.index) ?: vm.gold
                // Three full rounds plus the clamped index: with 8 prizes and index 2, end is 26,
                // and 26 % 8 lands back on prize 2.
                val end = prizes.size * 3 + vm.index.coerceIn(0, maxOf(prizes.size - 1, 0))
                ValueAnimator.ofInt(0, end).setDuration(1500).apply {
                    addUpdateListener { a ->
                        val i = a.animatedValue as Int
                        result.text = if (i == end) "恭喜获得 $won 金币" else "${prizes[i % prizes.size]} 金币"
                    }
                }.start()
            }
            card.button("关闭") { dismiss() }
        }.show(fragment) { dismissAction?.run() }
    }

    fun onDismiss(action: Action): WheelOverlay {
        dismissAction = action
        return this
    }

    companion object {
        fun show(fragment: BaseFragment, vm: VmWheelData) = WheelOverlay(fragment, vm)
    }
}
