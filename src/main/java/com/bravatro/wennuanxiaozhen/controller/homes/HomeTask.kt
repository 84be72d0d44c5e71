package com.bravatro.wennuanxiaozhen.controller.homes

import adcallback.AdCloseCallback
import android.widget.TextView
import app.ad.view.RewardVideoController
import app.overlay.RewardOverlay
import com.android.base.controller.BaseFragment
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserPage
import d4.AdAvailability
import d4.UrlBuilder
import h0.ResultCallback
import z3.AdConfig

/** The task page: H5 task.html with a toolbar showing the gold the page reports. */
class HomeTask : BrowserPage() {
    override val hasToolbar = true

    // The page shows the task state the server holds: reload it once a reward is taken.
    private val reloadPage = ResultCallback<Int> { webView?.reload() }

    override fun url(): String? = UrlBuilder.build("task.html")

    fun updateGold(gold: Int) {
        (findView(R.id.browser_extra) as TextView?)?.text = "金币 $gold"
    }

    fun showRewardDialog(fragment: BaseFragment, gold: Int, tag: String, isDiamond: Boolean, ppbReward: Int) {
        RewardOverlay.create(fragment, 1, gold, -1, false, reloadPage)
    }

    /** Plays a reward video; once it has been watched the doubled gold is shown (at once while ads are off). */
    fun showDoubleRewardDialog(gold: Int, tag: String, child: String, isDiamond: Boolean) {
        val showDoubled = AdCloseCallback { RewardOverlay.create(this, 1, gold * 2, -1, false, reloadPage) }
        if (AdAvailability.isAdDisabled()) return showDoubled.onClose()
        RewardVideoController.create(this, tag, 0, showDoubled, AdConfig.rewardVideoPosition()).showRewardVideo()
    }
}
