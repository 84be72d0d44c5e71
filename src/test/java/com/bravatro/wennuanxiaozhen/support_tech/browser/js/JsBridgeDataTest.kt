/*
 * Robolectric tests that call each bridge function as the H5 side does, through BridgeTest's send
 * on the home page or a browser page. They check what follows: the page opened, the reply read by
 * answers, toasts, dialogs, started activities and the GameServer state in game. Each test calls
 * start() first, which launches MainActivity and sets main. answers waits for the next reply, or
 * with null checks that none came. FakeCalendar serves the calendar provider's authority so sign
 * reminders can be written and removed.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.app.Activity
import android.app.DownloadManager
import android.content.*
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.application.App
import com.bravatro.wennuanxiaozhen.application.User
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserPage
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class JsBridgeDataTest : BridgeTest() {

    @Test
    fun navigationFunctionsOpenTheirPagesAndClosingOnesCloseThem() {
        val home = start()
        // The server root is also the app's H5 host, so loaded URLs can be compared by file name.
        val h5 = "http://127.0.0.1:${server.port}/"
        // Function -> expected top page's class name, plus, for browser pages, the URL it loaded
        // relative to h5; only the two open-web functions load the url sent.
        val table = mapOf("goRecord" to "BrowserManor record.html", "goto_cash_record" to "BrowserNoActionBar record.html",
            "goto_daoliu" to "BrowserNoBarLeadApp leadApp.html", "clickSoldRecord" to "BrowserNoActionBar soldRecord.html",
            "clickCultivateCalendar" to "BrowserNoActionBar punchCard.html", "open-web" to "BrowserManor x.html",
            "open-web-no-actionbar" to "BrowserNoActionBar x.html", "showInviteProfit" to "FragmentInviteMoney",
            "clickInviteMakingMoney" to "FragmentInviteMoney", "showProfile" to "HomeProfile", "clickAvatar" to "HomeProfile",
            "goto_invokeCode" to "FillCodeFragment")
        table.entries.forEachIndexed { i, (func, page) ->
            home.send(func, "url" to h5 + "x.html")
            val top = main.topPage()!!
            // Only a BrowserPage gets a URL part; for native pages url is null and listOfNotNull
            // leaves just the name.
            val url = (top as? BrowserPage)?.let { shadowOf(it.web()).lastLoadedUrl.removePrefix(h5) }
            assertEquals(page, listOfNotNull(top.javaClass.simpleName, url).joinToString(" "))
            // Browser pages are closed by rotating through the three closing functions: entry 0 by
            // closeMall, 1 by closeCurPage, 2 by backLastPage, 3 by closeMall again. Native pages
            // go by the back key.
            if (url != null) top.send(listOf("closeMall", "closeCurPage", "backLastPage")[i % 3]) else main.onBackPressed()
            idle()
            // Each function must leave home on top again; the function name is the failure
            // message.
            assertNull(func, main.topPage())
        }
    }

    @Test
    fun inviteCodeAnswersSuccessOnceTheCodeIsBound() {
        val home = start()
        home.send("goto_invokeCode")
        // No reply yet: the page answers only once a code is bound.
        home answers null
        val fill = main.topPage()!!
        fill.requireView().findViewById<EditText>(R.id.editFillCode).setText("B20001")
        fill.click(R.id.btnSubmit)
        // The server knows B20001 and binds it; the pending call from home then gets success.
        home answers "success"
        assertEquals("B20001", game.masterCode)
    }

    @Test
    fun videoFunctionsPlayTheVideoThenReportTheTaskAndAnswer() {
        val home = start()
        // callVideoTask: origin 1 reports the watched video, any other finishes the task by type
        for ((origin, path) in listOf(1 to "common/adVideo", null to "business/finish")) {
            // Task 2 is the server's video task.
            home.send("callVideoTask", "taskId" to 2, "taskType" to "video", "origin" to origin)
            home answers "success"
            assertEquals("看视频任务", SdkAdLoader.lastAd!!.title)
            // Drains every recorded request without waiting; takeRequest gives null when none is
            // queued. Then it checks the last path; last() throws if nothing was recorded.
            assertTrue(generateSequence { server.takeRequest(0, SECONDS) }.last().path.startsWith("/shua-zenvenor/task/$path?"))
        }
        for (func in listOf("watchAdVideo", "callNativeVideo")) {
            // These two show the toast text before the video and title the ad after origin.
            home.send(func, "origin" to "shop", "toast" to "tip")
            assertEquals("tip", ShadowToast.getTextOfLatestToast())
            home answers "success"
            assertEquals("shop", SdkAdLoader.lastAd!!.title)
        }
        // From here the ad fails to load, so both functions answer fail.
        SdkAdLoader.answer = SdkAdLoader.Answer(error = "no fill")
        for (func in listOf("callVideoTask", "watchAdVideo")) {
            home.send(func, "taskId" to 3, "taskType" to "video")
            home answers "fail"
        }
        VmConf.remember(VmConf(marketReview = true)) // ads off: "success" at once, no video
        SdkAdLoader.answer = SdkAdLoader.Answer()
        // Cleared, so the null check below proves no ad played while ads were off.
        SdkAdLoader.lastAd = null
        for (func in listOf("callVideoTask", "watchAdVideo", "callNativeVideo")) {
            home.send(func, "taskId" to 3, "taskType" to "video")
            home answers "success"
        }
        assertNull(SdkAdLoader.lastAd)
        // Task 2 was finished (1) by the first video pass; task 3 stays open (0) through its
        // failed and ads-off calls.
        assertEquals(listOf(1, 0), game.tasks.slice(1..2).map { it.status })
    }

    @Test
    fun sharesGoToTheirAppAndTheMomentsShareReportsTheTask() {
        val home = start()
        // Signed in, so shares can carry this user's invite code.
        App.signIn(User("1", "t", "n", null, "A10001"))
        // Gives the next started activity as target package (from its component when it names
        // none) and shared text; null once all are read.
        val started = { shadowOf(main).nextStartedActivity?.run { (`package` ?: component!!.packageName) to getStringExtra(Intent.EXTRA_TEXT) } }
        home.send("giveHelpShare", "url" to "http://h5/x", "title" to "T", "desc" to "D")
        // The text joins title, desc and url with newlines.
        assertEquals("com.tencent.mm" to "T\nD\nhttp://h5/x", started())
        for ((func, app) in listOf("callNativeShare" to "com.tencent.mm", "callShareChannel wechat" to "com.tencent.mm", "callShareChannel qq" to "com.tencent.mobileqq",
                "callShareChannel moments" to "com.tencent.mm", "callShareChannel qzone" to "com.qzone", "callNativeShareMoments" to "com.tencent.mm")) {
            // For a name with no space, both substring calls give the whole name, so
            // callNativeShare is sent with channel callNativeShare.
            home.send(func.substringBefore(' '), "channel" to func.substringAfter(' '), "taskId" to 1)
            // Each share goes to the expected app, and its text holds the invite code A10001; the
            // entry is the failure message.
            assertEquals(func, app to true, started()!!.let { it.first to ("A10001" in it.second!!) })
        }
        // One reply is read here: success, with task 1 now finished on the server.
        home answers "success"
        assertEquals(1, game.tasks[0].status)
        // An unknown channel starts no activity and is logged under ErrorLog.
        home.send("callShareChannel", "channel" to "sms")
        assertNull(started())
        assertEquals("share: channel_errorsms", ShadowLog.getLogsForTag("ErrorLog").last().msg)
    }

    @Test
    fun leadAppPageTellsInstallRightOpensAndDownloadsApps() {
        start().send("goto_daoliu")
        val lead = main.topPage()!!
        for (can in listOf(false, true)) {
            // hasImproveInstall answers the package manager's install permission, "false" then
            // "true".
            shadowOf(main.packageManager).setCanRequestPackageInstalls(can)
            lead.send("hasImproveInstall")
            lead answers "$can"
        }
        val me = main.packageName
        lead.send("openApp", "pkgName" to me)
        // openApp on this app's own package launches its MainActivity; a package not installed
        // gives a toast instead.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        lead.send("openApp", "pkgName" to "com.other")
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast())
        lead.send("downloadApk", "url" to "http://127.0.0.1/a.apk", "appName" to "A", "appLogo" to "", "pkgName" to "a", "pkgId" to 7)
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        // downloadApk enqueues exactly one DownloadManager request.
        assertEquals(1, shadowOf(main.getSystemService(DownloadManager::class.java)).requestCount)
    }

    @Test
    fun taskPageShowsTheGoldAndTheRewardOrTheDoubledOne() {
        start()
        main.click(R.id.tab_home)
        // From the home tab, the task icon opens the task browser page.
        main.click(R.id.ivTask)
        val task = main.topPage()!!
        task.send("clickSecond", "gold" to 120)
        task.send("clickSecond", "gold" to "x")
        // The non-numeric gold left the extra text at the last number set, 120.
        assertEquals("金币 120", task.requireView().findViewById<TextView>(R.id.browser_extra).text)
        task.send("taskOverlayComplete", "gold" to 50, "doubleReward" to 0, "isDiamond" to 0, "ppbReward" to 0)
        // No doubling requested: the dialog shows the gold as sent, x50.
        assertEquals("x50", dialog().text(R.id.tvCount))
        dialog().click(R.id.btnConfirm)
        assertEquals(1, shadowOf(task.web()).reloadInvocations) // the page shows the claimed task
        task.send("taskOverlayComplete", "gold" to 50, "doubleReward" to 1, "isDiamond" to 0, "child" to "c")
        // doubleReward 1 shows 50 * 2 = x100 after the video, hence the wait.
        waitFor("doubled reward") { dialog().isShowing && dialog().text(R.id.tvCount) == "x100" }
    }

    @Test
    fun whileAdsAreOffTheDoubledTaskRewardShowsWithNoVideo() {
        start()
        // Ads off through the config; with lastAd cleared, its null below shows no ad played,
        // while the count is still doubled at once.
        VmConf.remember(VmConf(marketReview = true))
        SdkAdLoader.lastAd = null
        main.click(R.id.tab_home)
        main.click(R.id.ivTask)
        main.topPage()!!.send("taskOverlayComplete", "gold" to 50, "doubleReward" to 1, "isDiamond" to 0, "child" to "c")
        assertEquals("x100", dialog().text(R.id.tvCount))
        assertNull(SdkAdLoader.lastAd)
    }

    @Test
    fun openSignAddsOrRemovesTheReminderOnceTheCalendarIsAllowed() {
        // FakeCalendar answers the calendar authority and records the writes.
        val calendar = Robolectric.setupContentProvider(FakeCalendar::class.java, "com.android.calendar")
        val home = start()
        val app = shadowOf(main.application)
        app.grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        home.send("openSign", "taskId" to 1)
        // The first call adds the event and its reminder and answers true; the second deletes
        // event 1 and answers false.
        home answers "true"
        home.send("openSign", "taskId" to 1)
        home answers "false"
        assertEquals(listOf("events", "reminders", "-events/1"), calendar.log)
        // denied: a toast, then the settings screen
        app.denyPermissions(READ_CALENDAR, WRITE_CALENDAR)
        // Denied with a rationale due, so the permission request starts; the result given below
        // denies both (-1 is PERMISSION_DENIED).
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(READ_CALENDAR, true)
        home.send("openSign", "taskId" to 1)
        val asked = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
            arrayOf(READ_CALENDAR, WRITE_CALENDAR)).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(-1, -1)))
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请在设置中打开"))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivityForResult.intent.action)
        // After the denial, nothing answers the page.
        home answers null
    }

    @Test
    fun showWithdrawExchangesAndShowsTheOutcome() {
        val home = start()
        // Item 1 costs 3000 and leaves 2000. Item 2 costs 10000, so the server refuses it as 10000
        // - 2000 = 8000 short.
        game.gold = 5000
        home.send("showWithdraw", "id" to 1)
        home answers "success"
        assertEquals(listOf(1), game.exchanges)
        assertTrue("兑换成功\n1-7个工作日到账" in dialog().texts())
        dialog().click("知道了")
        home.send("showWithdraw", "id" to 2)
        // The refusal comes back as HTTP 400 and shows in a failure dialog.
        waitFor("failure dialog") { dialog().isShowing && "兑换失败" in dialog().texts() }
        assertTrue("余额不足，还差8000金币" in dialog().texts())
        dialog().click("知道了")
        home.send("showWithdraw", "id" to 9)
        // An unknown item id is refused; its message shows only as a toast, with no dialog and no
        // reply.
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "没有这个商品" }
        assertFalse(dialog().isShowing)
        home answers null
    }

    @Test
    fun showLuckyShowsTheWheelOnceAndAnswersOnItsDismissal() {
        val home = start()
        home.send("showLucky", wait = 0)
        // Sent right after the first (wait 0), so the page must drop it as a fast repeat.
        home.send("showLucky") // a fast repeat: ignored
        waitFor("wheel") { "抽奖" in dialog()?.texts().orEmpty() }
        // The server's draws left fell from 5 to 4, so the two calls fetched the wheel data once.
        assertEquals(4, game.wheelLeft)
        val wheel = dialog()
        wheel.click("抽奖")
        idle(2000)
        assertTrue("恭喜获得 ${game.gold} 金币" in wheel.texts())
        // The wheel replies only on dismissal: nothing while it shows, success after closing.
        home answers null
        wheel.click("关闭")
        home answers "success"
    }

    @Test
    fun wechatLoginRefreshesTheBrowserPageAndUserInfoAnswersTheUser() {
        start().send("open-web", "url" to "http://127.0.0.1:${server.port}/a.html")
        val page = main.topPage()!!
        page.send("getUserInfo")
        // Before login, the reply has an empty nick and avatar.
        page answers """{"nickName":"","avatar":""}"""
        // Set on the server, so the user data fetched at login carries this photo.
        game.photoUrl = "http://127.0.0.1/p.png"
        page.send("wechatlogin")
        // The bridge call opened the login page; its button logs in and returns to the browser
        // page.
        main.topPage()!!.click(R.id.login_wechat) // the login page
        waitFor("login") { main.topPage() === page }
        // Logging in reloads the browser page once.
        assertEquals(1, shadowOf(page.web()).reloadInvocations)
        page.send("getUserInfo")
        page answers """{"nickName":"player","avatar":"http://127.0.0.1/p.png"}"""
    }
}

/** The system calendar: one calendar; logs the tables written to and the rows deleted. */
class FakeCalendar : ContentProvider() {
    /**
     * Entries in call order: the table path of each insert, or "-" and the path of each delete.
     */
    val log = mutableListOf<String>()
    override fun onCreate() = true
    /**
     * Every query, whatever its URI or selection, returns one row with _id 1, so a calendar is
     * always found.
     */
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(1)) }
    /**
     * Always returns id 1, so a later delete targets events/1; the logged path drops its leading
     * slash.
     */
    override fun insert(u: Uri, v: ContentValues?) = ContentUris.withAppendedId(u, 1).also { log += u.path!!.drop(1) }
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 1.also { log += "-" + u.path!!.drop(1) }
    /**
     * Updates change nothing and report 0 rows.
     */
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun getType(u: Uri): String? = null
}
