/*
 * Signs the user in with WeChat from the login layout. A tap on the WeChat button gets an auth
 * code from WeChatSignIn and sends it to ApiService.login. On success the user is stored in App,
 * the id is passed to AppLog, the listener is told and the page closes; any failure is toasted.
 * The canBack argument, set by newInstance, decides whether the back button is shown and whether
 * system back is left alone or consumed.
 */
package com.bravatro.wennuanxiaozhen.controller.user

import android.os.Bundle
import android.view.View
import app.zenvenor.api.ApiService
import com.android.base.controller.BaseFragment
import com.android.base.net.exception.ApiException
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.application.App
import com.bravatro.wennuanxiaozhen.application.User
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.bravatro.wennuanxiaozhen.remote.model.VmUser
import com.bytedance.embedapplog.AppLog
import f4.ApiObserver
import w.LoginResult
import wechat.WeChatSignIn
import y.ToastUtil

/** WeChat login: the sign-in service's auth code is exchanged for the session at the server. */
class Login : BaseFragment() {
    private var listener: LoginResult.Listener? = null

    /**
     * Missing arguments or a missing key count as true, so a Login built without newInstance
     * allows back.
     */
    private val canBack get() = arguments?.getBoolean(CAN_BACK, true) ?: true

    fun setResultListener(listener: LoginResult.Listener?) {
        this.listener = listener
    }

    override fun layoutId() = R.layout.login

    override fun onInit() {
        findView(R.id.login_back)?.apply {
            visibility = if (canBack) View.VISIBLE else View.GONE
            setOnClickListener { close() }
        }
        findView(R.id.login_wechat)?.setOnClickListener { signIn() }
    }

    private fun signIn() {
        WeChatSignIn.authorize(requireContext(), "snsapi_userinfo", "login") { code ->
            ApiService.login(code).subscribe(object : ApiObserver<VmUser>(disposables) {
                override fun onSuccess(vm: VmUser) {
                    // A reply without a userId goes down the error path with code -1, so nothing
                    // is stored and the failure is toasted.
                    val id = vm.userId ?: return onError(ApiException(-1, "登录失败"))
                    App.signIn(User(id, vm.token, vm.nickName, vm.photoUrl, vm.inviteCode))
                    AppLog.setUserUniqueID(id)
                    listener?.onResult(LoginResult.Result(isLoggedIn = true))
                    close()
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    ToastUtil.show(e.displayMessage)
                }
            })
        }
    }

    /** Without a way back (after logout) back asks to exit, as on the home. */
    override fun onBackPressed(): Boolean {
        // Returning false leaves the press unconsumed; otherwise it is consumed even when the host
        // is not MainActivity.
        if (canBack) return false
        (hostActivity() as? MainActivity)?.tryFinish()
        return true
    }

    companion object {
        private const val CAN_BACK = "canBack"

        fun newInstance(canBack: Boolean = true) =
            Login().apply { arguments = Bundle().apply { putBoolean(CAN_BACK, canBack) } }
    }
}
