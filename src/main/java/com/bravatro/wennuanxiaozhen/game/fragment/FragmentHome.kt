/*
 * Runs the home screen: each time it is shown it fetches HomeData, binds the avatar, gold totals,
 * a bank counter and four reward bubbles, and keeps the bank counter rising locally once a second
 * until it reaches capacity. Taps go to other screens or to the bubble and bank collect flows. A
 * bank claim goes through a reward video only when curGold has reached adLine outside market
 * review. On success, ClaimGoldObserver runs the coin animation and edits the same homeData object
 * that the ticker also changes. Animators are kept in view tags and fields so they can be
 * cancelled when the view is destroyed.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Build
import android.os.VibrationEffect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import anim.HomeAnimations
import api.HomeApi
import h0.ResultCallback
import com.android.base.controller.ViewBindingFragment
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.`R$mipmap`
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.bravatro.wennuanxiaozhen.controller.homes.HomeTask
import com.bravatro.wennuanxiaozhen.databinding.FragmentHomeBinding
import com.bravatro.wennuanxiaozhen.game.model.BubbleData
import com.bravatro.wennuanxiaozhen.game.model.HomeData
import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import com.bravatro.wennuanxiaozhen.remote.model.VmResultInt
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoActionBar
import com.tencent.bugly.crashreport.CrashReport
import common.SystemServices
import y.ToastUtil
import dialog.BubbleRewardDialog
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adcallback.AdCloseCallback
import f4.ApiObserver
import com.android.base.view.ViewBindingOverlay
import app.ad.view.RewardVideoController
import l4.AdReporter
import util.ViewVisibilityUtils
import z3.AdConfig
import z3.ClickGuard
import d4.UrlBuilder

/**
 * 首页
 */
class FragmentHome : ViewBindingFragment<FragmentHomeBinding>(), View.OnClickListener {

    /**
     * Null until the first fetch succeeds, so collectGold, claimBankGold and collectBubble return
     * early before then; the ticker and ClaimGoldObserver change its fields in place rather than
     * replacing it.
     */
    private var homeData: HomeData? = null // 首页数据
    /**
     * Read once when the fragment is constructed; while true it hides entry views, keeps the gold
     * icon fixed and bypasses the reward video.
     */
    private val marketReviewOn = VmConf.rememberedNN().marketReview   // 处于应用市场审核

    private var rewardPopup: ViewBindingOverlay<*>? = null

    private var goldAnimator: Animator? = null// 收金币动画
    private var pulseAnimator: Animator? = null// 金币呼吸动画

    /**
     * Replaced on every bind, and the previous one is disposed first, so only one ticker
     * increments curGold at a time.
     */
    private var tickSubscription: Disposable? = null   // 本地累加金币的计时订阅

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, group, false)
    }

    override fun onInit() {
        hideLegacyViews()
        bindClickListeners()
        initAnimations()
    }

    private fun hideLegacyViews() { // 隐藏提现/排行/打卡/邀请/幸运/游戏入口
        // Views are hidden only when marketReviewOn is true.
        if (!marketReviewOn) return
        binding?.run {
            ViewVisibilityUtils.gone(ivWithdraw, labelWithdraw, ivRank, labelRank,
                    ivPunch, labelPunch, tvPunch, ivInviteWithdraw, ivLucky, ivGame)
        }
    }

    private fun bindClickListeners() {//点击监听
        binding.run {
            listOf<View>(ivAvatar, ivWithdraw, ivRank, ivPunch, ivInviteWithdraw,
                    tvBubble1, tvBubble2, tvBubble3, tvBubble4,//气泡1/2/3/4
                    ivGold, ivBank,
                    ivTask, ivLucky,
                    ivGame
            )
        }.forEach { it.setOnClickListener(this) }
    }

    /**
     * Each bubble's animator is stored in its view's tag, because cancelAnimations later reads the
     * tags back to stop them.
     */
    private fun initAnimations() {// 气泡依次浮动 + 金币呼吸
        val views = binding ?: return
        val homeAni = HomeAnimations.floatBubble(views.tvBubble1)// 气泡1
        views.tvBubble1.tag = homeAni
        // Bubbles 2, 3 and 4 start 600 ms apart, at 600, 1200 and 1800 ms after bubble 1, so they
        // do not bob in unison.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(600)
            views.tvBubble2.tag = HomeAnimations.floatBubble(views.tvBubble2)
            delay(600)
            views.tvBubble3.tag = HomeAnimations.floatBubble(views.tvBubble3)
            delay(600)
            views.tvBubble4.tag = HomeAnimations.floatBubble(views.tvBubble4)
        }
        pulseAnimator = HomeAnimations.breathe(views.ivGold)// 金币呼吸
    }

    /**
     * Runs in lifecycleScope, so a pending action is dropped if that scope is cancelled before the
     * delay ends.
     */
    private fun delayLaunch(delayMillisecond: Long, delayFunc: () -> Unit) {// 延时后在主线程执行
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayMillisecond)
            delayFunc()
        }
    }

    override fun onShow() { //加载页面数据
        super.onShow()
        // Refetching on every show keeps the totals current after returning from another screen.
        loadHomeData()
    }

    @SuppressLint("SetTextI18n")
    private fun bindHomeData() {
        (homeData ?: return).run {
            image?.let { url -> Glide.with(getContext()!!).load(url).into(binding.ivAvatar) }//头像

            binding.tvGold.text = amount.toString()
            binding.tvCapacity.text = "容量${maxGold}金币"
            binding.tvBankGold.text = curGold.toString()

            // 重新开始计时前取消上一次的订阅
            if (tickSubscription != null && !tickSubscription!!.isDisposed)
                tickSubscription!!.dispose()

            // The local function reads curGold from the captured HomeData each time, so it
            // reflects ticks made since binding.
            fun refreshPulse() {
                // The icon changes only when marketReviewOn is false. Calling this once here and
                // after each tick keeps the icon in step with the local count.
                if (!marketReviewOn) {
                    binding.ivGold.setImageResource(//金币图标，达到广告线后切换
                            if (curGold >= adLine) `R$mipmap`.btn_get_byvideo else `R$mipmap`.btn_get_gold)
                }
            }
            refreshPulse()
            // Example: curGold 95, maxGold 100, adLine 98 gives 96 to 100 over five seconds, the
            // icon switches at the third tick, and later ticks change nothing.
            tickSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (curGold < maxGold) {
                            curGold++  // 每秒本地累加一个金币，达到容量后不变
                            binding.tvBankGold.text = curGold.toString()
                            refreshPulse()
                        }
                    }
            addDisposable(tickSubscription)

            binding.run {
                // 气泡有倒计时则等倒计时结束后再显示金币
                fun showBubble(tv: TextView, bubble: BubbleData) {
                    // The countdown is passed to delay as milliseconds; if the bubble still holds
                    // no gold when it ends, the page is refetched, which rebinds and schedules
                    // again.
                    if (bubble.countdown > 0) {
                        delayLaunch(bubble.countdown) {//倒计时结束
                            if (bubble.gold > 0) {
                                tv.run { text = "${bubble.gold}";ViewVisibilityUtils.show(this) }
                            } else {
                                loadHomeData()
                            }
                        }
                    } else {
                        tv.run { text = "${bubble.gold}";ViewVisibilityUtils.show(this) }
                    }
                }

                // Indexes 0 to 3 are read in order, so with only two entries bubbles 1 and 2 are
                // shown before the exception stops the rest.
                try {
                    bubbleData?.run {
                        showBubble(tvBubble1, this[0]);showBubble(tvBubble2, this[1])
                        showBubble(tvBubble3, this[2]);showBubble(tvBubble4, this[3])
                    }
                } catch (e: IndexOutOfBoundsException) { e.printStackTrace() }
            }
        }
    }

    private fun loadHomeData() {// 加载首页数据
        // On success the new object replaces homeData before rebinding, so the old ticker's edits
        // are discarded.
        HomeApi.fetchHome().subscribe(object : ApiObserver<HomeData>(disposables) {
            override fun onSuccess(vm: HomeData) {
                this@FragmentHome.homeData = vm
                bindHomeData()
            }
        })
    }

    override fun onBackPressed(): Boolean {// 交给主界面处理退出
        if (hostActivity() is MainActivity) {
            (hostActivity() as MainActivity?)?.tryFinish()
        }
        // Always returns false, whatever tryFinish does.
        return false
    }

    override fun onClick(v: View?) {
        // Checked before dispatching, so a quick second tap on any view is dropped.
        if (ClickGuard.isFastClick()) return // 防止快速重复点击
        when (v?.id) {
            R.id.ivAvatar -> open(HomeProfile.newInstance())
            R.id.ivWithdraw -> open(BrowserNoActionBar.newInstance(UrlBuilder.build("mall.html")))
            R.id.ivRank -> open(FragmentRank())
            R.id.ivPunch -> open(BrowserNoActionBar.newInstance(UrlBuilder.build("punchCard.html")))
            R.id.ivInviteWithdraw -> open(FragmentInviteMoney.newInstance())
            R.id.tvBubble1 -> collectBubble(0)
            R.id.tvBubble2 -> collectBubble(1)
            R.id.tvBubble3 -> collectBubble(2)
            R.id.tvBubble4 -> collectBubble(3)
            // Both the gold icon and the bank icon run the same collect flow.
            R.id.ivGold, R.id.ivBank -> collectGold()
            R.id.ivTask -> open(HomeTask(), R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun showRewardDialog() { // 看广告领取金币
        val adConfig = AdConfig.rewardVideoPosition()// 配置中的广告数据
        // The claim happens only in onClose, after the ad is reported, so the gold is requested
        // after the video closes.
        val popup = RewardVideoController.create(this, "领取金币", 0,
                object : AdCloseCallback {
                    override fun onClose() {
                        AdReporter.reportRewardVideo()
                        claimBankGold()
                    }
                }, adConfig)
        popup.setBackCallback(ResultCallback<String> { })
        popup.showRewardVideo()
    }

    private fun collectGold() {// 领取金币：达到广告线时先看广告
        val data = homeData ?: return
        // The reward dialog is shown only when marketReviewOn is false and curGold has reached
        // adLine. Otherwise the gold is claimed directly.
        if (marketReviewOn || data.curGold < data.adLine) {
            claimBankGold();return
        }
        showRewardDialog()
    }

    private fun claimBankGold() { // 领取当前累积的金币
        val data = homeData ?: return
        // Sends the whole local curGold, including coins added by the ticker since the last fetch.
        HomeApi.claimGold(data.curGold).subscribe(ClaimGoldObserver(disposables, this))
    }

    private fun collectBubble(index: Int) {// 领取气泡金币
        try {
            // A null homeData or null list returns silently, while an index past the list's end
            // throws and is reported below.
            val bubble = (homeData ?: return).bubbleData?.get(index) ?: return
            BubbleRewardDialog.show(this, bubble.id, 0, bubble.gold, ResultCallback<Int> {
                // A result of 0 hides the tapped bubble; the page is reloaded whatever the result.
                if (it == 0) {
                    when (index) {// 领取成功后隐藏对应气泡
                        0 -> ViewVisibilityUtils.gone(binding.tvBubble1)
                        1 -> ViewVisibilityUtils.gone(binding.tvBubble2)
                        2 -> ViewVisibilityUtils.gone(binding.tvBubble3)
                        3 -> ViewVisibilityUtils.gone(binding.tvBubble4)
                    }
                }
                loadHomeData()
            })
        } catch (e: IndexOutOfBoundsException) {
            CrashReport.postCatchedException(e)
        }
    }

    private fun startGetGoldAnimations() {// 领取金币动画
        fun animateGold(view: View, byX: Float, byY: Float) {
            view.animate()
                    .translationXBy(byX)
                    .translationYBy(byY)
                    .setDuration(1000)
                    .withStartAction { ViewVisibilityUtils.show(view) }
                    .withEndAction {
                        ViewVisibilityUtils.hide(view)
                        // Resetting matters because translationXBy adds to the current offset;
                        // without it each run would start where the last one ended.
                        view.translationX = 0f // 复位，供下次动画使用
                        view.translationY = 0f
                    }
                    .start()
        }
        fun vibrateAction() {// 震动，1秒后取消
            val vibrator = SystemServices.vibrator(context)
            // Waits 0 ms, vibrates 100, pauses 100, then vibrates 100. From API 26 it plays once;
            // below that it repeats from index 0 until the cancel one second later.
            val pattern = longArrayOf(0, 100, 100, 100)
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            } else {
                vibrator.vibrate(pattern, 0)
            }
            delayLaunch(1000) { vibrator?.cancel() }
        }
        val views = binding ?: return
        // The offset from iconGold to goldHolder is measured once, and all five coins move by the
        // same amount.
        val disX = views.goldHolder.x - views.iconGold.x// 计算动画移动距离
        val disY = views.goldHolder.y - views.iconGold.y// 计算动画移动距离
        val coins = listOf(views.iconGoldAnimate1, views.iconGoldAnimate2, views.iconGoldAnimate3,
                views.iconGoldAnimate4, views.iconGoldAnimate5)// 5个金币依次飞向金币栏
        lifecycleScope.launch(Dispatchers.Main) {
            // The coins start at 0, 100, 200, 300 and 400 ms, and each flies for 1000 ms.
            coins.forEachIndexed { index, view -> if (index > 0) delay(100);animateGold(view, disX, disY) }
        }
        vibrateAction()
        // The first claim creates and stores the shake animator; later claims restart the same
        // one.
        val animator = goldAnimator
        if (animator == null) {
            goldAnimator = HomeAnimations.shakeGold(views.ivBank)
        } else {
            animator.start()
        }
    }

    /**
     * Animations are cancelled before super runs, and cancelAnimations returns early if binding is
     * already null.
     */
    override fun onDestroyView() {cancelAnimations();super.onDestroyView()
        rewardPopup?.run { dismiss();rewardPopup = null }
    }

    private fun cancelAnimations() {// cancel动画
        val views = binding ?: return
        // Tags that are not Animators become null entries in the list passed to cancel.
        listOf(views.tvBubble1.tag, views.tvBubble2.tag, views.tvBubble3.tag, views.tvBubble4.tag, goldAnimator, pulseAnimator)
                .map { it as? Animator }.let { HomeAnimations.cancel(*it.toTypedArray()) }
    }

    /**
     * Holds the fragment so that on success it can animate, show a toast and update homeData.
     */
    private class ClaimGoldObserver(disposables: CompositeDisposable, private val home: FragmentHome) : ApiObserver<VmResultInt>(disposables) {
        override fun onSuccess(vm: VmResultInt) {
            home.startGetGoldAnimations()
            ToastUtil.show("恭喜获得${vm.result}金币")

            val data = home.homeData ?: return // 本地更新金币数据
            // Example: amount 500, curGold 120 and result 120 give amount 620 and curGold 0. The
            // bank label still shows 120 until the next tick rewrites it, which happens only while
            // curGold is below maxGold.
            data.amount += vm.result
            data.curGold -= vm.result
            home.binding.tvGold.text = data.amount.toString()
        }
    }
}
