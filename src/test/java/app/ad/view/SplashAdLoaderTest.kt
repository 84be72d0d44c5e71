/*
 * Tests the splash ad. On a launcher start, MainActivity shows the ad in its splash container
 * before adding any fragment, and the ad's skip button opens the home. A loader built by hand
 * reports a click, a time-out and a missing container as SplashCallback events, and reports a
 * no-fill through its fail callback.
 */
package app.ad.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import splash.SplashCallback
import testsupport.AppTest
import z3.AdConfig

@RunWith(RobolectricTestRunner::class)
class SplashAdLoaderTest : AppTest() {

    @Test
    fun startSplashRendersAndItsSkipOpensTheHome() {
        SdkAdLoader.answer = SdkAdLoader.Answer()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The launcher intent makes the activity show the splash instead of going straight to the
        // home.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val box = main.findViewById<ViewGroup>(R.id.splash_container)
        waitFor("splash") { box.childCount > 0 }
        // No fragment is added while the splash is showing.
        assertTrue(main.supportFragmentManager.fragments.isEmpty())
        ((box.getChildAt(0) as ViewGroup).getChildAt(1)).performClick() // skip
        idle()
        // Two fragments after the skip show that the home was opened.
        assertEquals(2, main.supportFragmentManager.fragments.size)
        assertEquals(View.GONE, box.visibility)
    }

    @Test
    fun clickTimeOverErrorAndFailReachTheirCallbacks() {
        val main = launch() // the start's splash timed out into the home
        val got = mutableListOf<String>()
        val callback = object : SplashCallback {
            override fun onClick() { got += "click" }
            override fun onSkip() { got += "skip" }
        }
        fun load(box: ViewGroup?) = SplashAdLoader.create(main, "开屏", 0, box, AdConfig.splashPosId(), callback)
            .setFailCallback { got += "fail $it" }.load()
        val box = FrameLayout(main)
        load(box)
        idle(100)
        box.getChildAt(0).performClick()
        assertEquals(listOf("click"), got)
        idle(3000)
        assertEquals(listOf("click", "skip"), got) // time over
        load(null) // nothing to render into: an error
        idle(100)
        // A null container is reported as a skip, not as a failure.
        assertEquals(listOf("click", "skip", "skip"), got)
        SdkAdLoader.answer = SdkAdLoader.Answer(error = "no fill")
        load(box)
        // Even past the 3000 ms window, a no-fill load adds only its fail entry and no skip.
        idle(3100)
        assertEquals(listOf("click", "skip", "skip", "fail no fill"), got)
        // Restores the default answer for later tests.
        SdkAdLoader.answer = SdkAdLoader.Answer()
    }
}
