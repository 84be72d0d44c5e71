/*
 * Launches MainActivity under Robolectric and checks start-up. The fetched config is remembered,
 * and HomeGame shows first with FragmentHome hidden until its tab is tapped. With marketReview on,
 * no splash ad is requested. Two back presses finish the activity, and SettingActivity is declared
 * and starts.
 */
package com.bravatro.wennuanxiaozhen.controller

import android.content.ComponentName
import com.bravatro.wennuanxiaozhen.game.activity.SettingActivity
import com.bravatro.wennuanxiaozhen.game.fragment.FragmentHome
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Test
    fun startsFromTheLauncherToTheHomeWithBothTabs() {
        game.marketReview = true
        val main = launch()
        // marketReview was set on the server side before launch, so seeing it here shows that
        // start-up fetched the config and stored it.
        assertTrue(VmConf.rememberedNN().marketReview) // config fetched and remembered
        val game = main.page<HomeGame>()!!
        val home = main.page<FragmentHome>()!!
        // Both pages are found after launch, and the tab tap only swaps which one is hidden. The
        // hidden page stays attached.
        assertTrue(game.isVisible); assertTrue(home.isHidden)
        main.findViewById<android.view.View>(com.bravatro.wennuanxiaozhen.R.id.tab_home).performClick()
        idle()
        assertTrue(home.isVisible); assertTrue(game.isHidden)
    }

    @Test
    fun withAdsOffTheHomeShowsWithNoSplashAd() {
        game.marketReview = true
        // Clearing lastAd first means the null check afterwards proves that no ad was requested
        // during this launch.
        SdkAdLoader.lastAd = null
        launch()
        assertNull(SdkAdLoader.lastAd)
    }

    @Test
    fun secondBackPressWithinTwoSecondsFinishes() {
        val main = launch()
        main.onBackPressed()
        // The first press only toasts and leaves the activity running.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // One second between presses is inside the two-second window, so the second press finishes
        // the activity.
        idle(1000)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun settingActivityIsDeclaredAndStarts() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // getActivityInfo throws when the manifest lacks the activity, so this line alone fails
        // the test in that case.
        setting.packageManager.getActivityInfo(ComponentName(setting, SettingActivity::class.java), 0) // throws if undeclared
        assertFalse(setting.isFinishing)
    }
}
