/*
 * Shows the invite-earnings screen. onInit sends taps to onClick, which opens other fragments by
 * view id. loadData fetches profit data from FriendService and fills the binding in onSuccess,
 * where the response decides how the master section looks. Every binding access goes through
 * binding?.run, so nothing is written while the binding is null.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import z3.ClickGuard
import com.android.base.controller.ViewBindingFragment
import com.bumptech.glide.Glide
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.application.App
import com.bravatro.wennuanxiaozhen.databinding.FragmentInviteMoneyBinding
import com.bravatro.wennuanxiaozhen.remote.model.VmProfitModel
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoActionBar
import common.StatusBarUtils
import common.StringUtils
import effect.ViewFlasher
import d4.PermissionHelper
import d4.UrlBuilder
import f4.ApiObserver
import app.zenvenor.api.FriendService
import util.ShareHelper
import util.ViewVisibilityUtils
import tracker.EventTracker
import util.hide
import util.show

class FragmentInviteMoney : ViewBindingFragment<FragmentInviteMoneyBinding>(), View.OnClickListener {
    override fun layoutId(): Int {
        return R.layout.fragment_invite_money
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoneyBinding {
        return FragmentInviteMoneyBinding.inflate(inflater, container, false)
    }

    override fun onInit() {
        // Each view registered here needs a matching id branch in onClick, or its taps do nothing.
        binding?.run {
            ivBack.setOnClickListener(this@FragmentInviteMoney)
            ivInvite.setOnClickListener(this@FragmentInviteMoney)
            ivFillCode.setOnClickListener(this@FragmentInviteMoney)
            tvFriendsCount.setOnClickListener(this@FragmentInviteMoney)
            tvProfitDesc.setOnClickListener(this@FragmentInviteMoney)
            ivWithdraw.setOnClickListener(this@FragmentInviteMoney)
            tvTodayProfit.setOnClickListener(this@FragmentInviteMoney)
            tvTotalProfit.setOnClickListener(this@FragmentInviteMoney)
            tvDirectFriendsProfit.setOnClickListener(this@FragmentInviteMoney)
            tvDiffusionFriendsProfit.setOnClickListener(this@FragmentInviteMoney)
            tv11.setOnClickListener(this@FragmentInviteMoney)
            tv12.setOnClickListener(this@FragmentInviteMoney)
            tv13.setOnClickListener(this@FragmentInviteMoney)
            tv14.setOnClickListener(this@FragmentInviteMoney)
            tvYearProfit.setOnClickListener(this@FragmentInviteMoney)

            // ORs in the underline flag so the paint's other flags are kept, not overwritten.
            tvProfitDesc.paint.flags = tvProfitDesc.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            tvEmpty.setOnClickListener(this@FragmentInviteMoney)
            tvEmpty.paint.flags = tvEmpty.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        }
    }

    /**
     * Applies one visibility to panelMaster, tv10, tvMaster and ivMaster together; tvEmpty and
     * ivMasterArrow are left to the caller.
     */
    fun setMasterVisibility(visibility:Int) {
        binding?.run {
            panelMaster.visibility = visibility
            tv10.visibility = visibility
            tvMaster.visibility = visibility
            ivMaster.visibility = visibility
        }
    }

    override fun loadData() {
        super.loadData()
        // Styles the status bar before the request, so it applies even if the call fails.
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity, true)

        // The observer is given the fragment's disposables, and views are filled only in
        // onSuccess.
        FriendService.getCooperationData().subscribe(object :
            ApiObserver<VmProfitModel>(disposables) {
            @SuppressLint("DefaultLocale")
            override fun onSuccess(model: VmProfitModel) {
                // Today's profit is the sum of both tribute values. For example, 1.5 + 2.25 gives
                // 3.75, shown as "3.75" by the two-decimal format below.
                val todayProfit = model.discipleTribute + model.apprenTribute

                binding?.run {
                    tvFriendsCount.text = String.format("好友数：%d", model.friendCount)
                    tvTotalProfit.text = String.format("%.2f", model.income)
                    tvTodayProfit.text = String.format("%.2f", todayProfit)
                    tvYearProfit.text = String.format("%.2f", model.yearIncome)
                    tvDirectFriendsProfit.text = String.format("%.2f", model.apprenTribute)
                    tvDiffusionFriendsProfit.text = String.format("%.2f", model.discipleTribute)

                    // The avatars appear only when the count is above zero; zero or less sets them
                    // to gone.
                    if (model.friendCount > 0) {
                        ViewVisibilityUtils.show(ivAvatar1, ivAvatar2, ivAvatar3)
                    } else {
                        ViewVisibilityUtils.gone(ivAvatar1, ivAvatar2, ivAvatar3)
                    }

                    // Loads only when an image is present; otherwise ivMaster keeps what it showed
                    // before.
                    if (!StringUtils.isEmpty(model.masterImage)) {
                        Glide.with(this@FragmentInviteMoney).load(model.masterImage)
                            .into(ivMaster)
                    }

                    // There are three states. A nickname shows the master block without the empty
                    // hint. No nickname but invited shows the panel with flashing master views and
                    // the hint. Otherwise the master views are gone and only the hint flashes.
                    if (!StringUtils.isEmpty(model.masterNick)) {
                        tvMaster.text = model.masterNick

                        tvEmpty.hide()
                        ivMasterArrow.hide()

                        setMasterVisibility(View.VISIBLE)
                    } else {
                        if (model.isInvited) {
                            panelMaster.show()
                            tv10.show()

                            ViewFlasher.flash(tvMaster)
                            ViewFlasher.flash(ivMaster)

                            tvEmpty.show()
                            ivMasterArrow.show()
                        } else {
                            // setMasterVisibility leaves tvEmpty alone, so it keeps its current
                            // visibility while flashing.
                            setMasterVisibility(View.GONE)
                            ViewFlasher.flash(tvEmpty)

                        }

                    }


                }
            }
        })
    }

    override fun onClick(view: View?) {
        // Drops the tap when ClickGuard reports a fast click, so one screen is not opened twice.
        if (ClickGuard.isFastClick()) return

        when (view?.id) {
            R.id.iv_back -> {
                close()
            }

            R.id.iv_invite -> {
                // Shares first, then requests PermissionHelper's permission list with this
                // fragment as requester.
                ShareHelper.shareApp(App.instance())
                PermissionHelper.request(this, PermissionHelper.permissions())
            }

            // These ids open the same code-entry screen, with a callback whose run does nothing.
            R.id.iv_fill_code, R.id.iv_master_code, R.id.tv_empty
            -> open(FillCodeFragment.newInstance(NoopCallback.instance))

            R.id.tv_friends_count -> {
                open(FragmentFriends.newInstance())
            }

            R.id.iv_withdraw -> {//提现
                EventTracker.track("邀请赚钱", "提现")
                // The tap is tracked first, then the page built from the inviteMall.html path
                // opens in a browser fragment.
                open(BrowserNoActionBar.newInstance(UrlBuilder.build("inviteMall.html")))
            }

            // Every profit figure and tv11 to tv14 open the same profit detail screen.
            R.id.tv_total_profit, R.id.tv_today_profit, R.id.tv_year_profit, R.id.tv_direct_friends_profit, R.id.tv_diffusion_friends_profit, R.id.tv_11, R.id.tv_12, R.id.tv_13, R.id.tv_14 -> {
                open(FragmentProfitDetail.newInstance())
            }

            R.id.tv_profit_desc -> {
                open(FragmentRuler.newInstance())
            }

        }
    }

    companion object {
        fun newInstance(): FragmentInviteMoney {
            return FragmentInviteMoney()
        }
    }
}
