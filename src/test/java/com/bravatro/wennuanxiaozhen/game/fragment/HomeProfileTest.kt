/*
 * Tests the profile page and the pages and tools it opens. PageTest supplies helpers that launch
 * MainActivity, switch to the home tab, tap views and go back, idling the looper around each step.
 * profile() opens the page from the home avatar and waits for account data. The tests then check
 * account text, the ad panel, visitor and signed-in states, clipboard copies, browser pages,
 * update checks, cache clearing and logout. adsBack restores the ad answer after each test, since
 * one test sets it to fail.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.content.ClipboardManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.application.App
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.bravatro.wennuanxiaozhen.controller.user.Login
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserManor
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest
import java.io.File

/** Pages reached from the home's second tab, tapped as a user taps. */
abstract class PageTest : AppTest() {
    /**
     * Set by home(), and every other helper reads it, so home() or profile() must run first in
     * each test.
     */
    lateinit var main: MainActivity

    fun home() { main = launch(); main.findViewById<View>(R.id.tab_home).performClick() }
    /**
     * Looks the view up in FragmentHome found by type, not in the top page.
     */
    fun homeTap(id: Int) = tap(main.page<FragmentHome>()!!.view!!.findViewById(id))
    fun profile(): HomeProfile {
        home(); homeTap(R.id.ivAvatar)
        // The QQ group text ends with game.qqCode only after account data has arrived, so later
        // reads see loaded values.
        waitFor("account") { text(R.id.tvQqGroup).endsWith(game.qqCode) }
        return top() as HomeProfile
    }

    fun top() = main.topPage()
    /**
     * Looks views up in whatever page is on top at the time, so after a tap or back it follows the
     * new page.
     */
    fun v(id: Int): View = top()!!.view!!.findViewById(id)
    fun text(id: Int) = (v(id) as TextView).text.toString()
    /**
     * Idles before the click so pending work settles first, and after it so the click's effects
     * have run.
     */
    fun tap(view: View) { idle(); view.performClick(); idle() }
    fun tap(id: Int) = tap(v(id))
    fun back() { main.onBackPressed(); idle() }
    /** The page a tap on [id] opens; goes back from it. */
    fun opens(id: Int) = tap(id).let { top() }.also { back() }
    fun clip() = main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
    fun url(id: Int = R.id.browser_web) = shadowOf(v(id) as WebView).lastLoadedUrl
    /**
     * Waits instead of reading once, because some toasts come only after a server answer.
     */
    fun toast(t: String) = waitFor(t) { ShadowToast.getTextOfLatestToast() == t }
}

@RunWith(RobolectricTestRunner::class)
class HomeProfileTest : PageTest() {
    @After
    fun adsBack() { SdkAdLoader.answer = SdkAdLoader.Answer() }

    @Test
    fun homeAvatarOpensTheProfileWithAccountAndAd() {
        val p = profile().binding
        assertEquals("官方QQ群：123456", text(R.id.tvQqGroup))
        assertEquals(View.VISIBLE, p.tvFillCode.visibility) // no master yet: showInvite
        assertEquals("点击登录", text(R.id.login_or_out)) // ads on, no token
        assertEquals("ID：" + App.currentUser()!!.userId(), text(R.id.tvUserId))
        assertEquals(View.GONE, p.ivLogout.visibility) // a visitor
        waitFor("ad") { p.panelAd.visibility == View.VISIBLE }
        assertTrue(p.adContainer.nativeAdContainer.childCount > 0)
        // The profile's ad loads again each time the page shows. After the failing answer, coming
        // back from about_us must hide the panel.
        SdkAdLoader.answer = SdkAdLoader.Answer(error = "no fill") // shown again: the load fails
        opens(R.id.about_us)
        waitFor("ad hidden") { p.panelAd.visibility != View.VISIBLE }
    }

    @Test
    fun adsOffHidesThePanelAndKeepsOneVisitorName() {
        game.marketReview = true
        game.masterCode = "B20001"
        val p = profile().binding
        assertEquals(View.GONE, p.panelAd.visibility)
        assertEquals(View.GONE, p.tvFillCode.visibility)
        val name = text(R.id.login_or_out)
        // The visitor name has a generated part. It is read once and must be the same when the
        // profile is opened again.
        assertTrue(name, name.matches(Regex("游客423\\d\\d")))
        // setting_unlock_password leaves no page on top, so the avatar tap below opens the profile
        // again.
        tap(R.id.setting_unlock_password)
        assertNull(top())
        homeTap(R.id.ivAvatar)
        assertEquals(name, text(R.id.login_or_out))
    }

    @Test
    fun clicksOpenTheirPagesAndTools() {
        profile()
        // Each of these needs a signed-in user, so a visitor is sent to Login every time.
        listOf(R.id.mine_invitation_code, R.id.login_root, R.id.login_or_out, R.id.iv_back)
            .forEach { assertTrue(opens(it) is Login) } // a visitor has no token
        assertTrue(opens(R.id.showFillCode) is FillCodeFragment)
        tap(R.id.qq_copy)
        assertEquals("123456", clip()); toast("官方QQ号已复制")
        tap(R.id.myinv_copy_btn)
        assertEquals("", clip()); toast("已复制我的邀请码") // a visitor has no code
        // unregister opens a page whose copy button copies the same QQ number; back() returns to
        // the profile.
        tap(R.id.unregister); tap(R.id.copyQqButton)
        assertEquals("123456", clip()); toast("官方QQ号已复制")
        back()
        for ((id, page) in mapOf(R.id.user_agreements to "agreement.html", R.id.privacy_policy to "privacy.html")) {
            tap(id); assertTrue(top() is BrowserManor && url().endsWith(page)); back()
        }
        // With no newer version the update check only toasts. After raising latestVersionCode to
        // 104, the same tap shows the upgrade dialog, which is dismissed so later taps reach the
        // page.
        tap(R.id.setting_update_app)
        toast("已经是最新版本！")
        game.latestVersionCode = 104
        tap(R.id.setting_update_app)
        waitFor("upgrade") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // A file written into cacheDir must be gone after clear_storage.
        val cached = File(main.cacheDir, "x").apply { writeText("x") }
        tap(R.id.clear_storage)
        toast("清除成功"); assertFalse(cached.exists())
        tap(R.id.setting_unlock_password)
        assertNull(top())
    }

    @Test
    fun signedInUserCopiesTheCodeAndLogsOut() {
        profile()
        tap(R.id.login_root); tap(R.id.login_wechat)
        // Signing in with the wechat button ends back on the profile once the current token
        // matches the server's. The nickname then reads player.
        waitFor("signed in") { App.currentUser()?.token() == game.token && top() is HomeProfile }
        waitFor("nick") { text(R.id.login_or_out) == "player" }
        assertEquals(View.VISIBLE, v(R.id.iv_back).visibility)
        tap(R.id.mine_invitation_code)
        assertEquals("A10001", clip()); toast("已复制我的邀请码")
        assertNotNull(shadowOf(main).lastRequestedPermission)
        // iv_back logs the user out: the current user is cleared, Login is left as the only
        // back-stack entry, and its own back button is hidden.
        tap(R.id.iv_back)
        assertNull(App.currentUser())
        assertTrue(top() is Login)
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        assertEquals(View.GONE, v(R.id.login_back).visibility)
    }
}
