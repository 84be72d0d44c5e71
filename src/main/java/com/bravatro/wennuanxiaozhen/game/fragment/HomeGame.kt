/*
 * Hosts a home-screen WebView that loads a bundled web page in production or a test-server page
 * otherwise, and talks to that page through named JSON bridge messages. loadHomeUrl, run when view
 * state is restored, sets the client, download and default handlers and then loads the page.
 * Visibility changes drive the page: onShow resumes it and asks it to refresh, and onHide tells it
 * the user left and then pauses it. A float overlay is removed once the page reports it has
 * loaded, and showGameAd loads an image ad into adContainer, replacing any earlier one.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import jsbridge.BridgeViewClient
import a0.JsCallback
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ad.view.AdImageLoader
import app.zenvenor.api.ApiService
import com.android.base.jsbridge.BridgeWebView
import com.android.base.net.exception.ApiException
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.bravatro.wennuanxiaozhen.controller.base.HomeBase
import com.bravatro.wennuanxiaozhen.controller.task.BrowserReadTask
import com.bravatro.wennuanxiaozhen.remote.model.VmCheckVersion
import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import com.bravatro.wennuanxiaozhen.support_tech.browser.js.JsBridgeData
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import env.AppEnv
import router.UrlFactory
import router.UrlRouter
import tracker.EventTracker
import f4.ApiObserver
import h0.ResultCallback
import common.StatusBarUtils
import common.StringUtils
import notify.ResidentNotification
import adload.AdPreloader
import adsize.AdSizeConfig
import util.Network
import y.ToastUtil
import util.ViewVisibilityUtils
import download.DownloadHelper
import z3.AdConfig
import java.net.URLDecoder

class HomeGame : HomeBase(), BrowserReadTask.TaskListener {
    private var webView: BridgeWebView? = null
    private var adContainer: ViewGroup? = null
    private var floatView: RelativeLayout? = null
    /**
     * Each JsBridgeData names one handler in the page, and callHandler sends its toJson form;
     * readCompleteData is a single instance that onTaskFinished changes on every call rather than
     * building a new one.
     */
    private val updateHomeData = JsBridgeData("callH5UpdateHomeUI")
    private val leaveData = JsBridgeData("webLeave")
    private val reloadData = JsBridgeData("webReload")
    private val readCompleteData = JsBridgeData("readComplete")
    private var adController: AdImageLoader? = null
    /**
     * True until the first onShow, so that first show skips resuming and refreshing the page.
     */
    private var firstResume = true

    private fun sendReloadToWeb() {
        if (webView == null) return
        webView!!.callHandler(reloadData.toJson())
    }

    override fun layoutId(): Int {
        return R.layout.v2_fm_home_game
    }

    override fun onInit() {
        EventTracker.track("加载页")
        setShowLoading(false)
        // Views are looked up as nullable, and later code reaches them through null checks.
        adContainer = findView(R.id.ad_container) as ViewGroup?
        webView = findView(R.id.bridge_web_view) as BridgeWebView?
        floatView = findView(R.id.float_view) as RelativeLayout?

        checkVersion()
        ResidentNotification.show(
            context,
            "resident_notification_id", 12
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Every restore of view state sets up the WebView handlers again and reloads the URL from
        // scratch.
        loadHomeUrl()
    }

    // region setup WebView, BridgeWebView
    private var pendingData: JsBridgeData? = null

    private fun setupWebView() {
        // set webview supported plugin/handler
        webView?.setWebViewClient(object : BridgeViewClient(webView) {
            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                // The overlay is removed 5000 ms after any page finishes loading, even if the page
                // never sends pageLoaded; removeFloatView does nothing once the field is null, so
                // both paths can run.
                if (null != floatView && null != view) {
                    view.postDelayed({
                        removeFloatView()
                    }, 5000)
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any SSL error cancels the load instead of proceeding.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                Log.e("HomeGame", "====" + URLDecoder.decode(url))
                if (UrlRouter.handleUrl(this@HomeGame, url, true)) {
                    return true
                }
                return if (UrlRouter
                        .isSchemeUrl(url) || url.startsWith("ne://")
                ) {
                    super.shouldOverrideUrlLoading(view, url)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returns true even when no activity could open the URL, so the WebView never
                    // navigates to it itself.
                    true
                }
            }
        })

        webView?.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            if (!isAdded) {
                return@setDownloadListener
            }
            // Only a URL that ends exactly in .apk goes to DownloadHelper; for example, one ending
            // in .apk?v=2 falls through to the view intent.
            if (url.endsWith(".apk")) {
                ToastUtil.show("开始下载")
                DownloadHelper.download(url)
            } else {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }

        webView?.setDefaultHandler { data: String?, function: JsCallback? ->
            val jsBridgeData = JsBridgeData.parse(data)
            // pageLoaded is handled here to drop the overlay, and any other function name is
            // dispatched along with the JS callback and pendingData.
            if (StringUtils.isEquals(jsBridgeData.func, "pageLoaded")) {
                removeFloatView()
            } else {
                jsBridgeData.dispatch(this, function!!, pendingData)
            }
        }
    }

    private fun loadHomeUrl() {
        setupWebView()

        // Any environment value other than production loads the test-server page.
        if (StringUtils.isEquals(AppEnv.environment(), "production")) {
            // The time parameter carries the current milliseconds, so each load's URL is
            // different.
            webView?.loadUrl(
                UrlFactory
                    .build("file:////android_asset/web-mobile/index.html")
                    .apply { addParam("time", System.currentTimeMillis()) }
                    .toUrl()
            )
        } else {
            val url =
                UrlFactory.build("http://www.game-test.example:8009/wennuanxiaozhen/web-mobile/index.html")
                    .apply { addParam("time", System.currentTimeMillis()) }
                    .toUrl()
            webView?.loadUrl(url)
        }
    }

    private fun checkNetworkView() {
        // The retry box appears only when offline; a tap while still offline does nothing, and a
        // tap once connected hides the box and reloads the WebView.
        if (!Network.with(context).isConnected()) {
            val sendBox: View? = findView(R.id.send_box)
            if (sendBox != null) {
                ViewVisibilityUtils.show(sendBox)
                sendBox.setOnClickListener {
                    if (Network.with(context).isConnected()) {
                        ViewVisibilityUtils.hide(sendBox)
                        reloadPage()
                    }
                }
            }
        }
    }

    private fun reloadPage() {
        if (webView == null) return
        webView!!.reload()
    }
    // endregion

    // region version check
    private fun checkVersion() {
        // The observer is registered with disposables, which ties the request to this fragment's
        // subscriptions; errors get only the default ApiObserver handling.
        ApiService.checkVersion()
            .subscribe(object : ApiObserver<VmCheckVersion>(disposables) {
                override fun onError(e: ApiException?) {
                    super.onError(e)
                }

                override fun onSuccess(vm: VmCheckVersion) {
                    // hostActivity is cast to a nullable MainActivity before it is handed to
                    // renderUpgrade.
                    vm.renderUpgrade(hostActivity() as MainActivity?)
                }
            })
    }
    // endregion

    // region game ad

    fun showGameAd() {
        // When AppEnv.isEnabled() is false, the ad needs showInsertAd set and AdPreloader ready,
        // and if it is not ready a preload starts and nothing is shown this time; when it is true,
        // both checks are skipped.
        if (!AppEnv.isEnabled() && !showInsertAd) {
            return
        }
        if (!AppEnv.isEnabled() && !AdPreloader.isReady()) {
            AdPreloader.preload()
            return
        }
        val controller = AdImageLoader.create(
            this, "游戏主页", 0,
            adContainer, AdConfig.gameHomePosId(), 335, AdSizeConfig.height()
        )

        controller.setSuccessCallback(NoOpCallback)
        // The fail callback reads adController when it fires, so it destroys whichever controller
        // is stored at that moment.
        controller.setFailCallback(object : ResultCallback<String?> {
            override fun back(msg: String?) {
                adController?.destroyAd()
            }
        })
        controller.load()
        // The previous controller is destroyed only after the new one starts loading; then the
        // field is replaced and the preloader is marked as shown.
        adController?.destroyAd()
        adController = controller
        AdPreloader.markShown()
    }

    /**
     * Shared success callback that ignores the loaded ad data.
     */
    internal object NoOpCallback : ResultCallback<CAdData<*>?> {
        override fun back(data: CAdData<*>?) {}
    }

    // endregion

    companion object {
        fun newInstance(): HomeGame {
            return HomeGame()
        }

        /**
         * Read once from the remembered config when the companion is initialised, then shared by
         * all instances and writable by any of them.
         */
        var showInsertAd: Boolean = VmConf.rememberedNN().showInsertAd
    }

    /**
     * Synchronized because it is reached both from the delayed post and from the bridge handler;
     * the overlay is removed through adContainer, and clearing floatView turns later calls into
     * no-ops.
     */
    @Synchronized
    private fun removeFloatView() {
        try {
            if (null != floatView) {
                adContainer?.removeView(floatView)
                floatView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onShow() {
        super.onShow()
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity, true)
        // Later shows resume the WebView and then send the update message before the reload
        // message.
        if (!firstResume) {
            if (webView != null) {
                webView?.onResume()
                webView?.callHandler(updateHomeData.toJson())
                webView?.callHandler(reloadData.toJson())
            }
        }
        firstResume = false
        // The offline check runs on every show, including the first.
        checkNetworkView()
    }

    override fun onHide() {
        super.onHide()
        if (webView != null) {
            // The leave message is sent before the WebView is paused.
            webView?.callHandler(leaveData.toJson())
            webView?.onPause()
        }
    }

    override fun onTaskFinished(taskId: Int) {
        // Sends readComplete to the page with the finished task's id set on the shared instance.
        webView?.callHandler(readCompleteData.apply { putParam("taskId", taskId) }.toJson())
    }

    override fun onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the base class's onDestroy runs.
            webView?.destroy()
        }
        super.onDestroy()
    }
}
