/*
 * Tests the reward video behind the accelerate overlay's action button, with SdkAdLoader.answer
 * choosing the SDK's result. The first test covers an SDK-played video: its prompt toast, no
 * second result when it closes before the reward, and the cool-down toast on an immediate second
 * click. The second covers an app-rendered ad page, a failed load and a download report.
 */
package app.ad.view

import android.view.ViewGroup
import adload.AdPreloader
import app.overlay.AccelerateOverlay
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.bravatro.wennuanxiaozhen.controller.other.AdFragment
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

/** The accelerate overlay's video button: its finish listener reports 0, its back callback 1. */
@RunWith(RobolectricTestRunner::class)
class RewardVideoControllerTest : AppTest() {
    /**
     * Values passed to the overlay's result callback, in order.
     */
    private val got = mutableListOf<Int?>()

    @After
    fun clearCooldown() = RewardVideoController.recordShowTime(0)

    @Before
    fun reset() {
        SdkAdLoader.answer = SdkAdLoader.Answer()
        SdkAdLoader.lastAd = null
        // A show time of 0 lets the first click past the cool-down.
        RewardVideoController.recordShowTime(0)
        AdPreloader.markShown() // the overlay's first close only primes the game ad, so lastAd stays the video
    }

    private fun clickVideo(main: MainActivity) {
        idle()
        // Opens the overlay over the home game page with a callback that appends to got, then
        // clicks its action button.
        AccelerateOverlay.create(main.page<HomeGame>()!!, 1, 150, 3, 0) { got += it }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnAction).performClick()
    }

    @Test
    fun sdkPlayedVideoFinishesOnRewardThenCoolsDown() {
        val main = launch()
        clickVideo(main)
        assertEquals("观看完整视频，可使用全局加速哦～", ShadowToast.getTextOfLatestToast())
        waitFor("played") { got.isNotEmpty() }
        assertEquals(listOf<Int?>(0), got)
        val ad = (SdkAdLoader.lastAd as CAdVideoData<*>)
        ad.rewardAdListener!!.run { onAdShow(); onAdClose() } // closed before the reward
        // Still one entry: closing after the finish listener's 0 adds nothing.
        assertEquals(1, got.size)

        SdkAdLoader.lastAd = null
        clickVideo(main)
        // The toast states the seconds left, so any value from 1 to 3 passes.
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("不能频繁观看视频，请于[1-3]秒后重试")))
        idle()
        // No ad is requested during the cool-down.
        assertNull(SdkAdLoader.lastAd)
        assertEquals(1, got.size)
    }

    @Test
    fun appRenderedVideoFailureAndDownloadReport() {
        val main = launch()
        SdkAdLoader.answer = SdkAdLoader.Answer(renderType = 2)
        clickVideo(main)
        waitFor("ad page") { main.page<AdFragment>()?.isResumed == true }
        // With renderType 2, the result arrives only when the ad page closes, not when it opens.
        assertTrue(got.isEmpty())
        (main.page<AdFragment>()!!.view as ViewGroup).getChildAt(1).performClick() // close
        idle()
        assertEquals(listOf<Int?>(0), got)
        assertNull(main.page<AdFragment>()) // closed

        RewardVideoController.recordShowTime(0)
        SdkAdLoader.answer = SdkAdLoader.Answer(error = "no fill")
        clickVideo(main)
        waitFor("back callback") { got.size == 2 }
        // A failed load reaches the back callback, which reports 1.
        assertEquals(1, got[1])

        RewardVideoController.recordShowTime(0)
        SdkAdLoader.answer = SdkAdLoader.Answer(adType = 1055)
        clickVideo(main)
        waitFor("played") { got.size == 3 }
        (SdkAdLoader.lastAd as CAdVideoData<*>).rewardAdListener!!.onDownloadStart()
        waitFor("report") { game.videoReports.isNotEmpty() }
        assertTrue(game.videoReports[0].matches(Regex("INNER_VIDEO \\S+ ad.app.p1002")))
    }
}
