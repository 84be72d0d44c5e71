/*
 * Listener for the login page that wechatlogin opens. After a logged-in result it refreshes the
 * caller only if that fragment is a BrowserManor, and otherwise does nothing.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import com.android.base.controller.BaseFragment
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserManor
import w.LoginResult

class WechatLoginCallback(private val fragment: BaseFragment) : LoginResult.Listener {
    override fun onResult(result: LoginResult.Result?) {
        if (result != null && result.isLoggedIn) {
            if (fragment is BrowserManor){
                fragment.refresh()
            }
        }
    }
}
