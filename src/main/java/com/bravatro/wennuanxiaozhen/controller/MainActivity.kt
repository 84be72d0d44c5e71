/*
 * Entry activity. It fetches the remote config, then shows the splash ad in its container, or goes
 * straight home when ads are disabled. The splash's skip or failure also leads home. Home builds
 * two tab fragments once and switches them with show/hide, while tab-bar children with the same
 * index select them and dim the others. Pages opened on the back stack take back presses before
 * the tabs do.
 */
package com.bravatro.wennuanxiaozhen.controller

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.ad.view.SplashAdLoader
import app.zenvenor.api.ApiService
import com.android.base.controller.BaseActivity
import com.android.base.controller.BaseFragment
import com.android.base.net.exception.ApiException
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.game.fragment.FragmentHome
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import d4.AdAvailability
import f4.ApiObserver
import io.reactivex.disposables.CompositeDisposable
import splash.SplashCallback
import y.ToastUtil
import z3.AdConfig

/** Start: fetch the config, show the splash ad (none while ads are off), then the home (two tabs switched by show/hide). */
class MainActivity : BaseActivity() {
    private val disposables = CompositeDisposable()
    private val tabs = ArrayList<BaseFragment>()
    private var current = 0
    private var lastBack: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabBar = findViewById<ViewGroup>(R.id.tab_bar)
        // Child i of the tab bar selects tab i, so the children must follow the tabs' order.
        for (i in 0 until tabBar.childCount) tabBar.getChildAt(i).setOnClickListener { select(i) }
        // Success and error both go on to the splash; only success stores the config.
        ApiService.config().subscribe(object : ApiObserver<VmConf>(disposables) {
            override fun onSuccess(conf: VmConf) {
                VmConf.remember(conf)
                showSplash()
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                showSplash()
            }
        })
    }

    private fun showSplash() {
        // With ads disabled the splash is skipped and home is shown directly.
        if (AdAvailability.isAdDisabled()) return showHome()
        SplashAdLoader.create(this, "开屏", 0, findViewById(R.id.splash_container), AdConfig.splashPosId(),
            object : SplashCallback {
                override fun onClick() {}
                override fun onSkip() = showHome()
            }).setFailCallback { showHome() }.load()
    }

    private fun showHome() {
        // Guards against a second call, for example when both skip and failure arrive, so tabs are
        // built once.
        if (tabs.isNotEmpty() || isFinishing) return
        findViewById<ViewGroup>(R.id.splash_container).apply { removeAllViews(); visibility = View.GONE }
        tabs += listOf(HomeGame.newInstance(), FragmentHome())
        select(0)
    }

    private fun select(index: Int) {
        // Taps before home is built are ignored.
        if (tabs.isEmpty()) return
        current = index
        val tabBar = findViewById<ViewGroup>(R.id.tab_bar)
        val t = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            if (!tab.isAdded) t.add(R.id.home_container, tab)
            if (i == index) t.show(tab) else t.hide(tab)
            tabBar.getChildAt(i).alpha = if (i == index) 1f else 0.5f
        }
        t.commitAllowingStateLoss()
    }

    /** The second back press within 2 s finishes; the first one tells so. */
    fun tryFinish() {
        val now = SystemClock.elapsedRealtime()
        val last = lastBack
        lastBack = now
        // Presses at 10.0 s and 11.5 s finish, since 1500 < 2000. Presses at 10.0 s and 12.5 s
        // give the toast, and the 12.5 s press becomes the new reference.
        if (last != null && now - last < 2000) finish() else ToastUtil.show("再按一次退出")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With pages on the back stack, BaseActivity lets the top page act and then pops;
        // tryFinish runs only when no tab exists yet.
        if (supportFragmentManager.backStackEntryCount > 0) super.onBackPressed()
        else tabs.getOrNull(current)?.onBackPressed() ?: tryFinish()
    }

    override fun onDestroy() {
        // Clearing disposes whatever was added, including the config request's subscription.
        disposables.clear()
        super.onDestroy()
    }
}
