/*
 * Shows a profile and settings screen whose buttons copy codes, open other screens, check for
 * updates, clear caches and sign out. onInit wires the click listeners and, when ads are disabled,
 * hides the ad panel and shows a saved random visitor nickname. Each onShow requests account info,
 * loads an image ad when ads are allowed, and resets the status bar. The account response fills
 * groupQq, the avatar, the nickname and the invite-code entry. onClick then routes by view id, and
 * groupQq is used by the copy and unregister actions.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.annotation.SuppressLint
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.application.BaseApp
import com.android.base.controller.ViewBindingFragment
import com.android.base.helper.Pref
import com.android.base.net.exception.ApiException
import com.bumptech.glide.request.RequestOptions
import com.bytedance.embedapplog.AppLog
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.application.App
import com.bravatro.wennuanxiaozhen.application.User
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.bravatro.wennuanxiaozhen.controller.user.Login
import com.bravatro.wennuanxiaozhen.databinding.HomeProfileBinding
import com.bravatro.wennuanxiaozhen.game.model.VmAccountInfo
import com.bravatro.wennuanxiaozhen.remote.model.VmCheckVersion
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserManor
import d4.AdAvailability
import com.bumptech.glide.Glide
import d4.PermissionHelper
import d4.UrlBuilder
import tracker.EventTracker
import f4.ApiObserver
import app.zenvenor.api.ApiService
import h0.Action
import h0.ResultCallback
import common.StatusBarUtils
import common.StringUtils
import app.ad.view.AdImageLoader
import java.io.File
import java.util.Random
import l0.CacheCleaner
import effect.ViewFlasher
import r4.LoginGuard
import x.CacheManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.ShareHelper
import util.ThreadHelper
import util.ThreadTask
import y.ToastUtil
import util.ViewVisibilityUtils
import z.CachePaths
import z3.AdConfig
import z3.ClickGuard

class HomeProfile : ViewBindingFragment<HomeProfileBinding>(), View.OnClickListener {

    /**
     * The last ad loader created, kept so it can be destroyed when loadAd replaces it or when the
     * view is destroyed.
     */
    private var adLoader: AdImageLoader? = null
    /**
     * Set from each successful account response; until then it keeps its initial value, which is
     * what the copy and unregister actions receive.
     */
    private var groupQq: String? = ""
    /**
     * Assigned only in onInit when ads are disabled; otherwise it stays null, and onSuccess may
     * pass that null to setNickName.
     */
    private var visitorName: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeProfileBinding {
        return HomeProfileBinding.inflate(inflater, container, false)
    }

    override fun layoutId(): Int {
        return R.layout.home_profile
    }

    @SuppressLint("DefaultLocale")
    override fun onInit() {
        EventTracker.track("我的")
        binding?.apply {
            toolbar.tvTitle.setText("个人中心")
            toolbar.btnBack.setOnClickListener(this@HomeProfile)
            ivAvatar.setOnClickListener(this@HomeProfile)
            tvNickName.setOnClickListener(this@HomeProfile)
            ivCopy.setOnClickListener(this@HomeProfile)
            tvInvite.setOnClickListener(this@HomeProfile)
            tvFillCode.setOnClickListener(this@HomeProfile)
            tvGroupCopy.setOnClickListener(this@HomeProfile)
            tvClearCache.setOnClickListener(this@HomeProfile)
            tvCheckUpdate.setOnClickListener(this@HomeProfile)
            tvPrivacy.setOnClickListener(this@HomeProfile)
            tvAgreement.setOnClickListener(this@HomeProfile)
            tvAbout.setOnClickListener(this@HomeProfile)
            tvUnregister.setOnClickListener(this@HomeProfile)
            ivLogout.setOnClickListener(this@HomeProfile)
            tvVersion.text = "v1.0.3"

            // 游客模式显示
            if (!AdAvailability.isAdDisabled()) {
                tvNickName.setOnClickListener(this@HomeProfile)
            } else {
                panelAd.visibility = View.GONE
                visitorName = Pref.getString("VISITOR", "")
                // 首次进入时生成随机游客昵称并保存
                if (StringUtils.isBlank(visitorName)) {
                    // nextInt(100) gives 0 to 99, so names run from 游客42300 to 游客42399. For
                    // example, 57 gives 游客42357. The name is saved under VISITOR, so later visits
                    // reuse it.
                    val randomNumber: Int = Random().nextInt(100)
                    visitorName = String.format("游客%d", 42300 + randomNumber)
                    Pref.edit().putString("VISITOR", visitorName).apply()
                }
                tvNickName.text = visitorName
            }
        }
    }

    /**
     * Runs every time the screen is shown. The login views are refreshed immediately from local
     * state and again when the account request finishes, whether it succeeds or fails.
     */
    override fun onShow() {
        super.onShow()
        loadUserInfo()
        if (!AdAvailability.isAdDisabled()) {
            loadAd()
        }
        StatusBarUtils.reset(activity)
        StatusBarUtils.setLightMode(activity, true)
        updateLoginViews()
    }

    fun loadAd() {
        // The screen width is passed through dimenOf and reduced by 74. The ad height is 0.703 of
        // that width, truncated. For example, a width of 300 gives 210.9, which becomes 210.
        val width: Int = ViewVisibilityUtils.dimenOf(BaseApp.instance().resources, ViewVisibilityUtils.screenWidth()) - 74
        val adLoader: AdImageLoader =
            AdImageLoader.create(
                this,
                "我的_静态图",
                0,
                binding.adContainer.nativeAdContainer,
                AdConfig.profileImagePosId(),
                width,
                (width * 0.703f).toInt()
            )
        // A failed load hides both the ad panel and its container; a successful load shows them
        // again.
        adLoader.setFailCallback(object : ResultCallback<String?> {
            override fun back(s: String?) {
                ViewVisibilityUtils.hide(binding?.panelAd, binding?.adContainer?.nativeAdContainer)
            }
        })
        adLoader.setSuccessCallback(object : ResultCallback<CAdData<*>?> {
            override fun back(aData: CAdData<*>?) {
                ViewVisibilityUtils.show(binding?.panelAd, binding?.adContainer?.nativeAdContainer)
            }
        })
        // The new loader starts loading before the previous one is destroyed, and then it replaces
        // the field.
        adLoader.load()
        this.adLoader?.destroyAd()
        this.adLoader = adLoader
    }

    //加载账户信息
    fun loadUserInfo() {
        // The subscription is tied to disposables, so it can be released together with the
        // fragment's other requests.
        ApiService.accountInfo()
            .subscribe(object : ApiObserver<VmAccountInfo>(disposables) {
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    updateLoginViews()
                }

                @SuppressLint("DefaultLocale")
                override fun onSuccess(vm: VmAccountInfo) {
                    binding?.progressBar?.apply {
                        ViewFlasher.hide(this)
                    }
                    // The fill-code entry is shown only when showInvite is exactly true. A missing
                    // userData or a null flag hides it.
                    if (vm.userData?.showInvite == true) {
                        binding?.tvFillCode?.apply {
                            ViewVisibilityUtils.show(this)
                        }
                    } else {
                        binding?.tvFillCode?.apply {
                            ViewFlasher.hide(this)
                        }
                    }
                    groupQq = vm.userData?.qqCode
                    binding?.tvQqGroup?.apply {
                        text = "官方QQ群：$groupQq"
                    }

                    // The photo URL is stored on the current user before loadAvatar runs. No user
                    // means no avatar or nickname update.
                    val user: User? = App.currentUser()
                    user?.apply {
                        setAvatarUrl(vm.userData?.photoUrl)
                        loadAvatar(binding!!.tvUserId)
                    }
                    // Nickname rules: with ads disabled, a logged-in user gets visitorName and
                    // anyone else gets the server nickname. With ads allowed, a blank token shows
                    // the 点击登录 prompt and otherwise the server nickname is shown.
                    user?.apply {
                        if (AdAvailability.isAdDisabled()) {
                            if (App.isLoggedIn()) {
                                setNickName(visitorName)
                            } else {
                                setNickName(vm.userData?.nickName)
                            }
                        } else {
                            if (StringUtils.isBlank(token())) {
                                setNickName("点击登录")
                            } else {
                                setNickName(vm.userData?.nickName)
                            }
                        }
                        bindNickName(binding!!.tvNickName)
                    }

                    // Loads the photo with 48-pixel rounded corners and no animation; a missing
                    // URL is passed as an empty string.
                    Glide.with(this@HomeProfile).load(vm.userData?.photoUrl?:"")?.apply(RequestOptions().transform(RoundedCorners(48)).dontAnimate())?.into(binding!!.ivAvatar)


                    updateLoginViews()
                }
            })
    }

    override fun onClick(v: View?) {
        // Repeated taps that ClickGuard counts as too fast are dropped before any action runs.
        if (ClickGuard.isFastClick()) {
            return
        }
        val id = v?.id
        // Without a token, the Login screen opens and nothing is copied. Otherwise the code is
        // copied and the permission request runs after the toast.
        if (id == R.id.mine_invitation_code) {
            val user: User? = App.currentUser()
            if (TextUtils.isEmpty(user?.token())) {
                open(Login.newInstance())
                return
            }
            ShareHelper.copy(App.inviteCode())
            ToastUtil.show("已复制我的邀请码")
            PermissionHelper.request(this, PermissionHelper.permissions())
        } else if (id == R.id.myinv_copy_btn) {
            ShareHelper.copy(App.inviteCode())
            ToastUtil.show("已复制我的邀请码")
        } else if (id == R.id.qq_copy) {
            ShareHelper.copy(groupQq)
            ToastUtil.show("官方QQ号已复制")
        } else if (id == R.id.showFillCode) {
            // The fill-code screen receives a callback that does nothing, so finishing there
            // triggers no action here.
            open(FillCodeFragment.newInstance(NoOpCallback))
        } else if (id == R.id.setting_update_app) {
            checkUpdate()
        } else if (id == R.id.clear_storage) {
            clearCache()
        } else if (id == R.id.unregister) {
            open(FragmentUnregistered.newInstance(groupQq))
        } else if (id == R.id.setting_unlock_password) {
            close()
        } else if (id== R.id.user_agreements){
            open(BrowserManor.open(UrlBuilder.build("agreement.html")))
            EventTracker.track("设置","用户协议")
        } else if (id== R.id.privacy_policy){
            open(BrowserManor.open(UrlBuilder.build("privacy.html")))
            EventTracker.track("设置","隐私政策")
        } else if (id == R.id.iv_back) {
            // The iv_back id leads to the logout flow, not to a simple back navigation.
            logout()
        } else if (id == R.id.login_root) {
            val user: User? = App.currentUser()
            if (TextUtils.isEmpty(user?.token())) {
                open(Login.newInstance())
            }
        } else if (id == R.id.about_us) {
            open(AboutFragment.newInstance())
        } else if (id == R.id.login_or_out) {
            // Login opens only while isLoggedIn returns true; otherwise the tap does nothing.
            if (App.isLoggedIn()) {
                open(Login.newInstance())
            }
        }
    }

    /**
     * The host activity must be a MainActivity, because the cast throws a ClassCastException
     * otherwise.
     */
    fun checkUpdate() {
        ApiService.checkVersion().subscribe(object : ApiObserver<VmCheckVersion>(disposables) {
            override fun onSuccess(vm: VmCheckVersion) {
                // A force value of -1 means no update: a toast is shown and nothing else happens.
                // Any other value renders the upgrade prompt.
                if (vm.force == -1 ){
                    ToastUtil.show("已经是最新版本！")
                    return
                }
                vm.renderUpgrade(hostActivity() as MainActivity)
            }
        })
    }
    /**
     * Clears the in-memory and store caches on this thread and schedules the external directory
     * deletion in the background. The success toast is shown without waiting for that deletion to
     * finish.
     */
    fun clearCache() {
        CacheManager.clear()
        ThreadHelper.execute(ClearCacheTask())
        CacheCleaner.clean(BaseApp.instance().applicationContext, false)
        d4.CacheStore.clear()
        d4.CacheStore.trim()
        ToastUtil.show("清除成功")
        EventTracker.track("设置","清除缓存")
    }
    /**
     * When isLoggedIn is true, the Login screen opens. Otherwise LoginGuard receives logoutAction,
     * which clears the session, clears the AppLog user id, pops every screen and opens Login with
     * false. The event is tracked in both cases.
     */
    fun logout() {
        val logoutAction = object : Action {
            override fun run() {
                App.clearSession()
                AppLog.setUserUniqueID(null)
                hostActivity()?.popAll()
                open(Login.newInstance(false))
            }
        }
        if (App.isLoggedIn()) {
            open(Login.newInstance())
        } else {
            LoginGuard.requireLogin(this,logoutAction)
        }
        EventTracker.track("设置","登出")
    }

    /**
     * 更新登录相关UI
     */
    private fun updateLoginViews() {
        // The logout and unregister controls are hidden while isLoggedIn is true and shown
        // otherwise.
        if (App.isLoggedIn()) {
            binding?.ivLogout?.apply {
                ViewFlasher.hide(this)
            }
            binding?.tvUnregister?.apply {
                ViewFlasher.hide(this)
            }
        } else {
            binding?.ivLogout?.apply {
                ViewVisibilityUtils.show(this)
            }
            binding?.tvUnregister?.apply {
                ViewVisibilityUtils.show(this)
            }
        }
    }
    /**
     * The ad is destroyed and its reference dropped before the base class tears down the view.
     */
    override fun onDestroyView() {
        adLoader?.destroyAd()
        adLoader = null
        super.onDestroyView()
    }

    /**
     * Deletes the ROOT_DIR folder under external storage on a ThreadHelper worker, passing false
     * to CacheManager.delete.
     */
    private class ClearCacheTask : ThreadTask() {
        override fun execute() {
            //异步执行
            //删除外部存储中的缓存目录
            CacheManager.delete(
                Environment.getExternalStorageDirectory().toString() + File.separator + CachePaths.ROOT_DIR,
                false
            )
        }
    }

    companion object {

        fun newInstance(): HomeProfile {
            return HomeProfile()
        }
    }

    /**
     * An Action with an empty body, used where a callback is required but nothing should happen.
     */
    private object NoOpCallback : Action {
        override fun run() {}
    }
}
