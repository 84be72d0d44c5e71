package dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import h0.Action
import h0.FragmentChecks
import i0.BindingCreator
import util.ViewVisibilityUtils.dp

/** A white card of views built in code, centred over the dimmed screen in a ViewBindingOverlay. */
class CardOverlay(private val build: CardOverlay.(LinearLayout) -> Unit) : BindingCreator<ViewBinding> {
    private var overlay: ViewBindingOverlay<*>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val ctx = inflater.context
        val card = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dp(20), dp(20), dp(20), dp(20))
            background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = dp(12).toFloat() }
        }
        build(card)
        val root = FrameLayout(ctx).apply {
            setBackgroundColor(0x99000000.toInt())
            addView(card, FrameLayout.LayoutParams(dp(280), -2, Gravity.CENTER))
        }
        return object : ViewBinding {
            override fun getRoot(): View = root
        }
    }

    /** Adds a text line to the card. */
    fun LinearLayout.text(s: CharSequence?, size: Float = 16f): TextView = TextView(context).also {
        it.text = s
        it.textSize = size
        it.gravity = Gravity.CENTER
        it.setTextColor(Color.DKGRAY)
        it.setPadding(0, dp(6), 0, dp(6))
        addView(it)
    }

    /** Adds a button to the card. */
    fun LinearLayout.button(s: CharSequence, onClick: () -> Unit): TextView = text(s, 17f).also {
        it.setTextColor(Color.WHITE)
        it.background = GradientDrawable().apply { setColor(0xFFFF8A00.toInt()); cornerRadius = dp(30).toFloat() }
        it.setOnClickListener { onClick() }
        (it.layoutParams as LinearLayout.LayoutParams).apply { width = -1; topMargin = dp(12) }
    }

    /**
     * Shows it over the fragment's activity (nothing when the fragment is gone); onDismiss runs once
     * it closes, then the game ad comes back on HomeGame, as after the other overlays.
     */
    fun show(fragment: BaseFragment, onDismiss: () -> Unit): CardOverlay {
        if (!FragmentChecks.isAlive(fragment)) return this
        val o = ViewBindingOverlay.create(this).setCancelable(false)
        o.setOnDismissAction(Action {
            overlay = null
            onDismiss()
            (fragment as? HomeGame)?.showGameAd()
        })
        overlay = o
        o.show(fragment.activity!!)
        return this
    }

    fun dismiss() {
        overlay?.dismiss()
    }
}
