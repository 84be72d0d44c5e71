package com.bravatro.wennuanxiaozhen.controller.base

import com.android.base.controller.BaseFragment
import com.bravatro.wennuanxiaozhen.controller.MainActivity

/** Base of the home tabs: back on a tab asks MainActivity to exit. */
open class HomeBase : BaseFragment() {
    override fun onBackPressed(): Boolean {
        (hostActivity() as? MainActivity)?.tryFinish()
        return true
    }
}
