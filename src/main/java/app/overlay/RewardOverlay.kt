/*
 * Shows an overlay announcing a reward that cannot be cancelled, with an icon chosen from type and
 * level, a count label and an optional description. Creating the object opens it at once. Both the
 * close icon and the confirm button report 0 to the callback and dismiss the overlay. On dismiss
 * the animation and the ad loader are released, HomeGame fragments are asked to show their game
 * ad, and the binding is cleared.
 */
package app.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.databinding.OverlayRewardBinding
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import d4.AdAvailability
import h0.Action
import h0.FragmentChecks
import h0.ResultCallback
import i0.BindingCreator
import app.ad.view.AdImageLoader
import util.ViewVisibilityUtils
import anim.AnimationHelper

/**
 * Reward overlay.
 */
class RewardOverlay(
    fragment: BaseFragment,
    type: Int,
    count: Int,
    level: Int,
    showDescription: Boolean,
    callback: ResultCallback<Int>?
) : BindingCreator<OverlayRewardBinding> {

    private var overlay: ViewBindingOverlay<*>? = null
    private var binding: OverlayRewardBinding? = null
    private var animator: Animator? = null
    private var adLoader: AdImageLoader? = null

    private val fragment = fragment
    private val type = type
    private val count = count
    private val level = level
    private val showDescription = showDescription
    private val callback: ResultCallback<Int>? = callback

    /**
     * Placed after the property initializers, so type, count, level and showDescription hold the
     * constructor values when showOverlay reads them.
     */
    init {
        showOverlay()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRewardBinding? {
        binding = OverlayRewardBinding.inflate(inflater, container, false)
        return binding
    }

    private fun closeOverlay() {
        overlay?.dismiss()
        overlay = null
    }

    /**
     * Type 1 is coins, type 3 picks a level drawable (levels outside 2 to 9 use level 1), type 4
     * is a chest, and any other type, including 2, shows the hourglass.
     */
    private fun resolveIconResId(): Int {
        return when (type) {
            1 -> R.drawable.drop_coin
            3 -> when (level) {
                2 -> R.drawable.drop_level_2
                3 -> R.drawable.drop_level_3
                4 -> R.drawable.drop_level_4
                5 -> R.drawable.drop_level_5
                6 -> R.drawable.drop_level_6
                7 -> R.drawable.drop_level_7
                8 -> R.drawable.drop_level_8
                9 -> R.drawable.drop_level_9
                else -> R.drawable.drop_level_1
            }
            4 -> R.drawable.drop_chest
            else -> R.drawable.hourglass
        }
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun showOverlay() {
        if (!FragmentChecks.isAlive(fragment)) {
            return
        }

        val config = ViewBindingOverlay.create(this)
            .setCancelable(false)

        config.setOnViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
            override fun onViewCreated(viewBindingOverlay: ViewBindingOverlay<*>?, rootView: View?) {
                val binding = binding ?: return
                // A count of 5 displays as "x5"; there is no range check, so 0 or negative counts
                // are shown as they are.
                binding.tvCount.text = "x$count"
                binding.ivIcon.setImageResource(resolveIconResId())
                // The description is only ever shown here, never hidden, so with false it keeps
                // whatever visibility the layout gives it.
                if (showDescription) {
                    ViewVisibilityUtils.show(binding.tvDesc)
                }
                animator = AnimationHelper.createAnimator(binding.ivAnim)

                // The only result code this overlay sends is 0, whichever button is pressed.
                val closeListener = View.OnClickListener {
                    callback?.back(0)
                    closeOverlay()
                }
                binding.ivClose.setOnClickListener(closeListener)
                if (!AdAvailability.isAdDisabled()) {
                    binding.btnConfirm.setOnClickListener(closeListener)
                } else {
                    binding.btnConfirm.setOnClickListener(closeListener)
                }
            }
        })

        config.setOnShowAction(Action {
            adLoader?.resumeAd()
        })

        config.setOnDismissAction(Action {
            AnimationHelper.release(animator)
            adLoader?.destroyAd()
            adLoader = null
            if (fragment is HomeGame) {
                fragment.showGameAd()
            }
            binding = null
        })

        // activity!! throws if the fragment has no activity; overlay stays null in that case.
        config.show(fragment.activity!!)
        overlay = config
    }

    companion object {
        /**
         * showDescription has a default, but callback after it has none, so callers that leave out
         * showDescription must pass callback as a named argument.
         */
        fun create(
            fragment: BaseFragment,
            type: Int,
            count: Int,
            level: Int,
            showDescription: Boolean = false,
            callback: ResultCallback<Int>?
        ): RewardOverlay {
            return RewardOverlay(fragment, type, count, level, showDescription, callback)
        }
    }
}
