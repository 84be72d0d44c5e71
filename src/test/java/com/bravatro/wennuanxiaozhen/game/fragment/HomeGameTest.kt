package com.bravatro.wennuanxiaozhen.game.fragment

import adload.AdPreloader
import android.app.*
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoActionBar
import com.google.gson.Gson
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import jsbridge.BridgeViewClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog as alert
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import testsupport.AppTest

/** Keeps every script sent to the page, not only the last. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    /**
     * Scripts are appended in call order. Tests clear the list to watch only the scripts sent
     * after a given point.
     */
    val sent = mutableListOf<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        // Calling super keeps ShadowWebView's own handling of the script and callback.
        sent += script; super.evaluateJavascript(script, callback)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class HomeGameTest : AppTest() {
    private val HomeGame.web get() = view!!.findViewById<BridgeWebView>(R.id.bridge_web_view)
    /**
     * The client installed on the WebView, cast so that tests can call its URL, page-finished and
     * SSL entry points directly.
     */
    private val HomeGame.client get() = shadowOf(web).webViewClient as BridgeViewClient
    /**
     * Builds a bridge message URL from URL-encoded JSON. data holds a JSON string naming func, and
     * callbackId is c1, so any answer should carry responseId c1.
     */
    private fun msg(func: String) = "yy://message/" + Uri.encode(Gson().toJson(mapOf("data" to "{\"func\":\"$func\"}", "callbackId" to "c1")))

    @Test
    fun loadsTheGameAndTalksWithIt() {
        val main = launch()
        val page = main.page<HomeGame>()!!
        val sent = Shadow.extract<RecordingWebView>(page.web).sent
        // The game loads from the app's assets with a numeric time query. The query changes from
        // run to run, so it is matched by pattern. No alert means no upgrade is offered.
        assertTrue(shadowOf(page.web).lastLoadedUrl.matches(Regex("file:////android_asset/web-mobile/index.html\\?time=\\d+")))
        assertNull(alert()) // up to date
        val float = page.view!!.findViewById<View>(R.id.float_view)
        // pageLoaded is consumed (true) and detaches the float view.
        assertTrue(page.client.shouldOverrideUrlLoading(page.web, msg("pageLoaded")))
        assertNull(float.parent)
        page.client.shouldOverrideUrlLoading(page.web, msg("hasImproveInstall")) // answers through the callback
        // Prints the last script on failure. The answer to hasImproveInstall must go back with the
        // message's callback id.
        assertTrue(sent.last(), sent.last().contains("\"responseId\":\"c1\""))
        sent.clear()
        main.findViewById<View>(R.id.tab_home).performClick(); idle()
        main.findViewById<View>(R.id.tab_game).performClick(); idle()
        // Leaving the game tab sends webLeave; coming back sends callH5UpdateHomeUI and then
        // webReload. The regex takes the first word after func in each script.
        assertEquals(listOf("webLeave", "callH5UpdateHomeUI", "webReload"), sent.map { Regex("func\\W+(\\w+)").find(it)!!.groupValues[1] })
        page.onTaskFinished(7)
        // onTaskFinished(7) sends readComplete with taskId 7 inside escaped JSON, which is why the
        // match includes a backslash before the quote.
        assertTrue(sent.last(), sent.last().contains("readComplete") && sent.last().contains("taskId\\\":7"))
    }

    @Test
    fun theRetryBoxShowsOfflineAndItsTapReloadsOnceOnline() {
        val main = launch()
        val page = main.page<HomeGame>()!!
        val box = page.view!!.findViewById<View>(R.id.send_box)
        // With a network present the retry box stays hidden.
        assertEquals(View.GONE, box.visibility) // connected: no box
        val cm = main.getSystemService(ConnectivityManager::class.java)
        val online = cm.activeNetworkInfo
        // Clearing the active network means the page finds no connection when the game tab comes
        // back, so the box appears.
        shadowOf(cm).setActiveNetworkInfo(null)
        main.findViewById<View>(R.id.tab_home).performClick(); idle()
        main.findViewById<View>(R.id.tab_game).performClick(); idle()
        assertEquals(View.VISIBLE, box.visibility)
        val reloads = shadowOf(page.web).reloadInvocations
        box.performClick()
        // A tap while offline must not reload. Once the network is restored, the tap sets the box
        // to INVISIBLE (not GONE) and reloads exactly once.
        assertEquals(reloads, shadowOf(page.web).reloadInvocations) // still offline
        shadowOf(cm).setActiveNetworkInfo(online)
        box.performClick()
        assertEquals(View.INVISIBLE, box.visibility)
        assertEquals(reloads + 1, shadowOf(page.web).reloadInvocations)
    }

    @Test
    fun otherAppsLinksOpenThroughAnIntent() {
        val main = launch()
        val page = main.page<HomeGame>()!!
        // A scheme the WebView does not handle is consumed and passed on as an ACTION_VIEW intent
        // with the same URI.
        assertTrue(page.client.shouldOverrideUrlLoading(page.web, "weixin://dl/business/?t=1"))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("weixin://dl/business/?t=1"), intent.data)
    }

    @Test
    fun theFloatViewGoesFiveSecondsAfterThePageFinished() {
        val page = launch().page<HomeGame>()!!
        val float = page.view!!.findViewById<View>(R.id.float_view)
        page.client.onPageFinished(page.web, "file:///x")
        // The float view is still attached at 4.9 s and gone by 5.1 s after onPageFinished, which
        // brackets a five-second delay.
        idle(4900); assertNotNull(float.parent)
        idle(200); assertNull(float.parent)
    }

    @Test
    fun offersAnUpgradeAtStart() {
        game.latestVersionCode = 104
        launch()
        // latestVersionCode 104, above the app's version, offers an upgrade in a dialog the user
        // can cancel.
        assertTrue(alert().isShowing); assertTrue(shadowOf(alert()).isCancelable)
    }

    @Test
    fun aRequiredUpgradeStaysAndDownloads() {
        game.latestVersionCode = 105; game.minVersionCode = 104; game.latestVersion = "1.0.5"
        val main = launch()
        // With minVersionCode 104 also above the app, the dialog cannot be cancelled. It stays
        // after its positive button is tapped, and that tap queues a download of
        // app-<latestVersion>.apk from the server's port.
        assertFalse(shadowOf(alert()).isCancelable)
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(alert().isShowing)
        val dm = shadowOf(main.getSystemService(DownloadManager::class.java))
        assertTrue(shadowOf(dm.getRequest(0)).uri.toString().endsWith(":${server.port}/app-1.0.5.apk"))
    }

    @Test
    fun showGameAdLoadsOnlyOnceThePreloaderIsReady() {
        val page = launch().page<HomeGame>()!!
        // Both flags are set first. The first showGameAd only preloads, so lastAd stays null; the
        // second shows the ad, and its title appears inside ad_container.
        AdPreloader.markShown(); HomeGame.showInsertAd = true
        SdkAdLoader.answer = SdkAdLoader.Answer(); SdkAdLoader.lastAd = null
        page.showGameAd(); idle()
        assertNull(SdkAdLoader.lastAd) // only preloads
        page.showGameAd(); idle()
        assertEquals("游戏主页", SdkAdLoader.lastAd!!.title)
        assertEquals("游戏主页", page.view!!.findViewById<View>(R.id.ad_container).findViewById<TextView>(R.id.id_tv_title).text)
    }

    @Test
    fun notificationLinksDownloadsAndSslErrors() {
        val main = launch()
        val page = main.page<HomeGame>()!!
        val n = shadowOf(main.getSystemService(NotificationManager::class.java)).getNotification(12)
        // The page's notification, id 12, must be marked ongoing.
        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val c = page.client; val web = page.web; val dm = shadowOf(main.getSystemService(DownloadManager::class.java))
        assertTrue(c.shouldOverrideUrlLoading(web, "wnxz://page?url=" + Uri.encode("http://127.0.0.1/a.html"))); idle()
        assertEquals("http://127.0.0.1/a.html", (main.topPage() as BrowserNoActionBar).arguments!!.getString("url"))
        assertFalse(c.shouldOverrideUrlLoading(web, "ne://x"))
        assertTrue(c.shouldOverrideUrlLoading(web, "https://example.com/p"))
        assertEquals(Uri.parse("https://example.com/p"), shadowOf(main).nextStartedActivity.data)
        // An .apk download is toasted and queued with DownloadManager, while a .pdf goes to an
        // ACTION_VIEW intent instead.
        shadowOf(web).downloadListener.onDownloadStart("http://127.0.0.1/g.apk", "", "", "", 0)
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        assertEquals(1, dm.requestCount)
        shadowOf(web).downloadListener.onDownloadStart("http://127.0.0.1/f.pdf", "", "", "", 0)
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        var cancelled = false
        // The lambda implements the handler's single abstract method, so cancelled becoming true
        // shows that the client called it on the SSL error.
        c.onReceivedSslError(web, SslErrorHandler { cancelled = true }, null)
        assertTrue(cancelled)
    }
}
