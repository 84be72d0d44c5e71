/*
 * Shows an overlay that cannot be cancelled, where the player produces a shop item of a given
 * level either by paying coins or, when ads are enabled, by watching a reward video first.
 * Creating the object opens the overlay at once. The binding is kept in a field so that the
 * view-created listener can fill in the icon, the cost and the click handlers. Both ways of
 * producing end in requestProduce, whose observer reports 0 to the callback on success and 1 on
 * error; closing or backing out of the video also reports 1.
 */
package app.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.controller.BaseFragment
import com.android.base.net.exception.ApiException
import com.android.base.view.ViewBindingOverlay
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.databinding.OverlayProduceBinding
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import d4.AdAvailability
import f4.ApiObserver
import app.zenvenor.api.ShopService
import h0.Action
import h0.FragmentChecks
import h0.ResultCallback
import i0.BindingCreator
import app.ad.view.AdImageLoader
import app.ad.view.RewardVideoController
import io.reactivex.disposables.CompositeDisposable
import adcallback.AdCloseCallback
import l4.AdReporter
import util.ViewVisibilityUtils
import anim.AnimationHelper
import y.ToastUtil
import z3.AdConfig
import z3.ClickGuard

/**
 * Overlay for producing a shop item with coins or by watching a reward video.
 */
class ProduceOverlay(
    fragment: BaseFragment,
    level: Int,
    cost: Int,
    coins: Int,
    callback: ResultCallback<Int>?
) : BindingCreator<OverlayProduceBinding> {

    /**
     * Set only after show() returns; closeOverlay clears it, so a second close does nothing.
     */
    private var overlay: ViewBindingOverlay<*>? = null
    /**
     * Filled by createBinding and cleared on dismiss; the view-created listener reads it through a
     * local and skips all setup when it is null.
     */
    private var binding: OverlayProduceBinding? = null
    private var animator: Animator? = null
    private var adLoader: AdImageLoader? = null

    private val fragment = fragment
    private val level = level
    private val cost = cost
    private val coins = coins
    private val callback: ResultCallback<Int>? = callback

    /**
     * Kotlin runs this block after the property initializers above it, so level, cost, coins and
     * callback are already set when showOverlay reads them; moving it higher would build the
     * overlay from default values.
     */
    init {
        showOverlay()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayProduceBinding? {
        binding = OverlayProduceBinding.inflate(inflater, container, false)
        return binding
    }

    private fun closeOverlay() {
        overlay?.dismiss()
        overlay = null
    }

    /**
     * Levels 2 to 9 each map to their own drawable; any other value, such as 0, 1 or 10, falls
     * back to the level 1 drawable.
     */
    private fun resolveIconResId(): Int {
        return if (level == 2) {
            R.drawable.drop_level_2
        } else if (level == 3) {
            R.drawable.drop_level_3
        } else if (level == 4) {
            R.drawable.drop_level_4
        } else if (level == 5) {
            R.drawable.drop_level_5
        } else if (level == 6) {
            R.drawable.drop_level_6
        } else if (level == 7) {
            R.drawable.drop_level_7
        } else if (level == 8) {
            R.drawable.drop_level_8
        } else if (level == 9) {
            R.drawable.drop_level_9
        } else {
            R.drawable.drop_level_1
        }
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun showOverlay() {
        // When FragmentChecks rejects the fragment, nothing is shown and the callback is never
        // called.
        if (!FragmentChecks.isAlive(fragment)) {
            return
        }

        val config = ViewBindingOverlay.create(this)
            .setCancelable(false)

        config.setOnViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
            override fun onViewCreated(viewBindingOverlay: ViewBindingOverlay<*>?, rootView: View?) {
                val binding = binding ?: return
                binding.ivIcon.setImageResource(resolveIconResId())
                binding.tvCost.text = cost.toString()
                animator = AnimationHelper.createAnimator(binding.ivAnim)

                val cancelListener = View.OnClickListener { onCancel() }
                binding.btnProduce.setOnClickListener {
                    if (ClickGuard.isFastClick()) {
                        return@setOnClickListener
                    }
                    // coins and cost are the values captured at construction and are never
                    // refreshed. With coins 50 and cost 80 only a toast appears and no request is
                    // sent; with coins 80 and cost 80 a paid request goes out.
                    if (coins < cost) {
                        ToastUtil.show("金币不足，试试免费生产吧！")
                        return@setOnClickListener
                    }
                    requestProduce(false)
                }

                binding.ivClose.setOnClickListener(cancelListener)
                // With ads disabled the video button is hidden, which leaves paid production and
                // close as the only actions.
                if (!AdAvailability.isAdDisabled()) {
                    binding.ivVideo.setOnClickListener {
                        if (ClickGuard.isFastClick()) {
                            return@setOnClickListener
                        }
                        showAdDialog()
                    }
                } else {
                    ViewVisibilityUtils.hide(binding.ivVideo)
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

        // activity!! throws if the fragment has no activity at this point, and in that case
        // overlay is never assigned.
        config.show(fragment.activity!!)
        overlay = config
    }

    /**
     * Result code 1 means nothing was produced; the close icon, the video back callback and failed
     * requests all send it.
     */
    private fun onCancel() {
        callback?.back(1)
        closeOverlay()
    }

    private fun onProduced() {
        callback?.back(0)
        closeOverlay()
    }

    /**
     * When the ad is closed, the video is reported and then a free production request is sent; the
     * back callback cancels the overlay instead.
     */
    private fun showAdDialog() {
        val controller = RewardVideoController.create(
            fragment,
            "店铺生产",
            0,
            object : AdCloseCallback {
                override fun onClose() {
                    AdReporter.reportRewardVideo()
                    requestProduce(true)
                }
            },
            AdConfig.rewardVideoPosition(),
            "观看完整视频，可免费生产哦～"
        )
        controller.setBackCallback(object : ResultCallback<String> {
            override fun back(data: String?) {
                onCancel()
            }
        })
        controller.showRewardVideo()
    }

    /**
     * isFree is passed to the service unchanged: true on the video path and false on the coin
     * path. The observer ties the subscription to the fragment's disposables.
     */
    private fun requestProduce(isFree: Boolean) {
        ShopService.produceItem(level, isFree)
            .subscribe(ProduceResultCallback(fragment.disposables, this, isFree))
    }

    class ProduceResultCallback(
        disposables: CompositeDisposable?,
        private val overlay: ProduceOverlay,
        isFree: Boolean
    ) : ApiObserver<Any>(disposables) {
        /**
         * super.onError runs the base observer's error handling first; only then is the overlay
         * closed with code 1.
         */
        override fun onError(exception: ApiException?) {
            super.onError(exception)
            overlay.onCancel()
        }

        override fun onSuccess(data: Any) {
            overlay.onProduced()
        }
    }

    companion object {
        /**
         * Same as calling the constructor; the overlay appears as a side effect of creating it.
         */
        fun create(
            fragment: BaseFragment,
            level: Int,
            cost: Int,
            coins: Int,
            callback: ResultCallback<Int>?
        ): ProduceOverlay {
            return ProduceOverlay(fragment, level, cost, coins, callback)
        }
    }
}
