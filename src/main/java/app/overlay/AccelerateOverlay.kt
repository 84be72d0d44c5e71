/*
 * Shows a non-cancelable accelerate dialog over a fragment and reports the user's choice through a
 * ResultCallback<Int>: 1 from confirm and 0 from cancel. Constructing the object shows it, because
 * init calls showOverlay. The class is its own BindingCreator, so createBinding fills binding and
 * the view-created listener then reads binding to set images, text and button actions. When ads
 * are enabled, the action button starts a reward video whose back callback confirms and whose
 * close callback cancels. The dismiss action frees the animator and ad loader and clears binding.
 */
package app.overlay

import app.ad.view.AdImageLoader
import app.ad.view.RewardVideoController
import adcallback.AdCloseCallback
import d4.AdAvailability
import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import anim.AnimationHelper
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.bravatro.wennuanxiaozhen.`R$mipmap`
import com.bravatro.wennuanxiaozhen.databinding.OverlayAccelerateBinding
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import h0.FragmentChecks
import h0.ResultCallback
import z3.AdConfig
import z3.ClickGuard
import l4.AdReporter
import i0.BindingCreator
import java.util.Objects

/**
 * type selects the images, wording and button behaviour, duration is divided by 60 for display,
 * and remaining is shown as given.
 */
class AccelerateOverlay(
    private val fragment: BaseFragment,
    private val type: Int,
    private val duration: Int,
    private val remaining: Int,
    peopleCount: Int,
    private val callback: ResultCallback<Int>?
) : BindingCreator<OverlayAccelerateBinding> {

    /**
     * Set only after show returns, so it stays null when the fragment was not alive and dismiss
     * then does nothing.
     */
    private var overlay: ViewBindingOverlay<*>? = null
    private var adLoader: AdImageLoader? = null

    /**
     * Filled by createBinding and cleared in the dismiss action; the view-created listener skips
     * all setup while it is null.
     */
    private var binding: OverlayAccelerateBinding? = null
    private var animator: Animator? = null


    init {
        showOverlay()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayAccelerateBinding? {
        binding = OverlayAccelerateBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * Clearing overlay turns a repeated call into a no-op; confirm and cancel both end here after
     * reporting their value.
     */
    fun dismiss() {
        overlay?.dismiss()
        overlay = null
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun showOverlay() {
        // Returning here shows nothing and leaves overlay null, so no value is ever passed to the
        // callback.
        if (!FragmentChecks.isAlive(fragment)) {
            return
        }

        val overlay = ViewBindingOverlay.create(this).setCancelable(false)
        overlay.setOnViewCreatedListener({ _, _ ->
            binding?.let {
                // type 1 is the rocket boost for all shops
                it.ivIcon.setImageResource(if (type == 1) `R$mipmap`.icon_accelerate_all else `R$mipmap`.icon_accelerator)
                it.ivTitle.setImageResource(if (type == 1) `R$mipmap`.title_accelerate_all else `R$mipmap`.title_accelerate)

                // Kept in a field so the dismiss action can release it.
                animator = AnimationHelper.createAnimator(it.ivAnim)

                // duration / 60 is integer division, so 600 gives 10 and 90 gives 1; the all-shops
                // wording is inserted only for type 1.
                it.tvDesc.text = "使用后${if (type == 1) "所有店铺" else ""}立减${duration / 60}分钟"
                it.tvLave.text = "今日剩余${remaining}次"
                // Only type 1 clears the count; any other type shows x2.
                if (type == 1) {
                    it.tvCount.text = ""
                } else {
                    it.tvCount.text = "x2"
                }

                // Closing reports 1 through confirm, the same value that a finished video reports.
                it.ivClose.setOnClickListener { view: View? -> confirm() }

                if (!AdAvailability.isAdDisabled()) {
                    // This image choice tests type == 2: type 2 gets btn_get_by_video and every
                    // other type, 1 included, gets btn_accelerate_by_video.
                    it.btnAction.setImageResource(if (type == 2) `R$mipmap`.btn_get_by_video else `R$mipmap`.btn_accelerate_by_video)
                    it.btnAction.setOnClickListener({ view: View? ->
                        if (ClickGuard.isFastClick()) {
                            return@setOnClickListener
                        }
                        showAdDialog()
                    })
                } else {
                    // When AdAvailability.isAdDisabled() is true, no ad is offered and the button only
                    // reports 0.
                    it.btnAction.setImageResource(`R$mipmap`.btn_happy_receive)
                    it.btnAction.setOnClickListener({ view: View? ->
                        if (ClickGuard.isFastClick()) {
                            return@setOnClickListener
                        }
                        cancel()
                    })
                }
            }
        })
        overlay.setOnShowAction({ adLoader?.resumeAd() })
        // Releases the animator, destroys the ad loader, lets a HomeGame fragment show its game ad
        // again, and then drops the binding.
        overlay.setOnDismissAction({
            AnimationHelper.release(animator)
            adLoader?.destroyAd()
            adLoader = null
            if (fragment is HomeGame) {
              fragment.showGameAd()
            }
            binding = null
        })
        // isAlive ran first, but this still throws if the fragment has no activity.
        overlay.show(Objects.requireNonNull(fragment.getActivity()))
        // Stored only after show, so dismiss has an overlay to close.
        this.overlay = overlay
    }

    fun confirm() {
        callback?.back(1)
        dismiss()
    }

    fun cancel() {
        callback?.back(0)
        dismiss()
    }

    fun showAdDialog() {
        // The title and hint switch on type == 1; the close callback reports the video to
        // AdReporter and then cancels with 0.
        val controller = RewardVideoController.create(fragment,
                if (type == 1) "火箭加速" else "加速器",
                0,
                AdCloseCallback { AdReporter.reportRewardVideo(); cancel() },
                AdConfig.rewardVideoPosition(),
                "观看完整视频，可${if (type == 1) "使用全局加速" else "获得并使用加速器"}哦～")
        // The String result is ignored, and reaching this callback reports 1 and dismisses.
        controller.setBackCallback(ResultCallback<String> { confirm() })
        controller.showRewardVideo()
    }

    companion object AccelerateOverlayFactory {
        /**
         * Behaves the same as calling the constructor, so the overlay is already shown when this
         * returns.
         */
        fun create(fragment: BaseFragment,
                       type: Int,
                       duration: Int,
                       remaining: Int,
                       peopleCount: Int,
                       callback: ResultCallback<Int>?): AccelerateOverlay {
            return AccelerateOverlay(fragment, type, duration, remaining, peopleCount, callback)
        }
    }
}
