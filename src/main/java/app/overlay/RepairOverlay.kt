/*
 * Shows a non-cancelable repair dialog for one shop and reports the outcome through a
 * ResultCallback<Int>: 1 from confirm and 0 from cancel. Constructing the object first derives
 * repairKey and then shows the dialog at once. The class acts as its own BindingCreator, so
 * createBinding fills binding and the view-created listener reads it to set the shop name, icon
 * and button. A reward video is offered only when ads are enabled and the shop is repairable, and
 * finishing that video confirms. The dismiss action frees the animator and ad loader and clears
 * binding.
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
import com.bravatro.wennuanxiaozhen.application.App
import com.bravatro.wennuanxiaozhen.`R$mipmap`
import com.bravatro.wennuanxiaozhen.databinding.OverlayFaultBinding
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import h0.FragmentChecks
import h0.ResultCallback
import z3.AdConfig
import z3.ClickGuard
import l4.AdReporter
import i0.BindingCreator
import java.util.Objects

/**
 * shopType picks the icon and the name (1 to 9), and repairable decides whether the action button
 * opens a video or just cancels.
 */
class RepairOverlay(
    private val fragment: BaseFragment,
    private val shopType: Int,
    private val repairable: Boolean,
    private val callback: ResultCallback<Int>?
) : BindingCreator<OverlayFaultBinding> {

    private var overlay: ViewBindingOverlay<*>? = null
    private var adLoader: AdImageLoader? = null

    private var binding: OverlayFaultBinding? = null
    private var animator: Animator? = null

    private val repairKey: String

    init {
        // Built by concatenating a nullable id: user id 42 gives 42-recentRepair, and with no
        // current user the null is printed, giving null-recentRepair.
        repairKey = App.currentUser()?.userId() + "-recentRepair"
        showOverlay()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayFaultBinding? {
        binding = OverlayFaultBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * Clearing overlay makes a second call a no-op; confirm and cancel both end here.
     */
    fun dismiss() {
        overlay?.dismiss()
        overlay = null
    }

    // drawable resource id of the shop icon
    private fun computeIconRes(): Int {
        // Types 1 to 9 each get their own icon, and 0, 10 or any other value falls back to
        // icon_store_1.
        return when (shopType) {
            1 -> `R$mipmap`.icon_store_1
            2 -> `R$mipmap`.icon_store_2
            3 -> `R$mipmap`.icon_store_3
            4 -> `R$mipmap`.icon_store_4
            5 -> `R$mipmap`.icon_store_5
            6 -> `R$mipmap`.icon_store_6
            7 -> `R$mipmap`.icon_store_7
            8 -> `R$mipmap`.icon_store_8
            9 -> `R$mipmap`.icon_store_9
            else -> `R$mipmap`.icon_store_1
        }
    }

    /**
     * Unknown types return an empty name, so they still show icon_store_1 but put no shop name
     * into tvDesc.
     */
    private fun computeShopName(): String {
        return when (shopType) {
            1 -> "糖果店"
            2 -> "冰激凌店"
            3 -> "汉堡店"
            4 -> "咖啡店"
            5 -> "鲜花店"
            6 -> "玩具店"
            7 -> "成衣店"
            8 -> "家具店"
            9 -> "首饰店"
            else -> ""
        }
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun showOverlay() {
        // When the fragment is not alive, nothing is shown, overlay stays null and the callback is
        // never called.
        if (!FragmentChecks.isAlive(fragment)) {
            return
        }

        val overlay = ViewBindingOverlay.create(this).setCancelable(false)
        overlay.setOnViewCreatedListener({ _, _ ->
            binding?.let {
                it.tvDesc.text = "您的${computeShopName()}断电了，生产停止"
                it.ivIcon.setImageResource(computeIconRes())

                // Kept so the dismiss action can release it.
                animator = AnimationHelper.createAnimator(it.ivAnim)

                // Closing reports 1, the same value as a finished repair video.
                it.ivClose.setOnClickListener { view: View? -> confirm() }

                // The ad path applies only when AdAvailability.isAdDisabled() is false. Even then, a shop
                // that is not repairable gets the cancel image and cancels with 0.
                if (!AdAvailability.isAdDisabled()) {
                    it.btnAction.setImageResource(if (repairable) `R$mipmap`.btn_fix_by_video else `R$mipmap`.btn_fix_now)
                    it.btnAction.setOnClickListener({ view: View? ->
                        if (ClickGuard.isFastClick()) {
                            return@setOnClickListener
                        }
                        // repairable is read again at tap time, matching the image chosen above; a
                        // shop that is not repairable reports 0.
                        if (repairable) {
                            showRepairAd()
                        } else {
                            cancel()
                        }
                    })
                } else {
                    // With ads disabled this branch behaves like the not-repairable case, showing
                    // btn_fix_now and reporting 0.
                    it.btnAction.setImageResource(`R$mipmap`.btn_fix_now)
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
        // again, and drops the binding so later view callbacks do nothing.
        overlay.setOnDismissAction({
            AnimationHelper.release(animator)
            adLoader?.destroyAd()
            adLoader = null
            if (fragment is HomeGame) {
              fragment.showGameAd()
            }
            binding = null
        })
        // This throws if the fragment has lost its activity after isAlive passed.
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

    fun showRepairAd() {
        // The close callback reports the video to AdReporter and then cancels with 0.
        val controller = RewardVideoController.create(fragment,
                "断电维修",
                0,
                AdCloseCallback { AdReporter.reportRewardVideo(); cancel() },
                AdConfig.rewardVideoPosition(),
                "观看完整视频，可修复店铺并获得奖励哦～")
        // The String result is ignored; this callback reports 1 and closes the dialog.
        controller.setBackCallback(ResultCallback<String> { confirm() })
        controller.showRewardVideo()
    }

    companion object RepairOverlayFactory {
        /**
         * Equivalent to the constructor, so the dialog is already showing when this returns.
         */
        fun create(fragment: BaseFragment,
                       shopType: Int,
                       repairable: Boolean,
                       callback: ResultCallback<Int>?): RepairOverlay {
            return RepairOverlay(fragment, shopType, repairable, callback)
        }
    }
}
