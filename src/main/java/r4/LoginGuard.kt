package r4

import com.android.base.controller.BaseFragment
import com.bravatro.wennuanxiaozhen.application.App
import com.bravatro.wennuanxiaozhen.controller.user.Login
import h0.Action
import w.LoginResult

object LoginGuard {
    /** Runs action for a signed-in user with a token, else after a successful login. */
    fun requireLogin(fragment: BaseFragment, action: Action) {
        if (!App.currentUser()?.token().isNullOrEmpty()) return action.run()
        val login = Login.newInstance()
        login.setResultListener(object : LoginResult.Listener {
            override fun onResult(result: LoginResult.Result?) {
                if (result?.isLoggedIn == true) action.run()
            }
        })
        fragment.open(login)
    }
}
