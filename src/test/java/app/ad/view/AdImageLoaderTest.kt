/*
 * Robolectric tests of AdImageLoader, run through the app's pages. SdkAdLoader.answer chooses what
 * the ad SDK returns, and SdkAdLoader.lastAd holds the ad it delivered. The first test reloads the
 * profile page's ad with several ad types and checks the card's title, icon, padding and image; it
 * then checks that leaving the page destroys the ad. The second builds feed loaders by hand. It
 * checks padding, margins, main-thread callbacks, resume, dislike, destroy, a no-fill failure, and
 * that market review loads nothing.
 */
package app.ad.view

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.`R$mipmap`
import com.bravatro.wennuanxiaozhen.game.fragment.FragmentHome
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import com.bravatro.wennuanxiaozhen.game.fragment.HomeProfile
import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import util.ViewVisibilityUtils.dp
import z3.AdConfig

@RunWith(RobolectricTestRunner::class)
class AdImageLoaderTest : AppTest() {
    @Before
    fun resetSdk() {
        // Each test starts with the default answer and no delivered ad, so an ad from an earlier
        // test cannot satisfy a wait.
        SdkAdLoader.answer = SdkAdLoader.Answer()
        SdkAdLoader.lastAd = null
    }

    @Test
    fun profileAdCardIsFilledByAdTypeAndDestroyedWithThePage() {
        val main = launch()
        main.findViewById<View>(R.id.tab_home).performClick()
        idle()
        // 1002 and 1011 get their network's icon, others none
        for ((adType, icon) in listOf(1002 to `R$mipmap`.ad_icon_tt_new, 1011 to `R$mipmap`.ad_icon_gdt_new, 1050 to 0)) {
            SdkAdLoader.answer = SdkAdLoader.Answer(adType, 1, "android.resource://${main.packageName}/${`R$mipmap`.ic_launcher}")
            val profile = main.page<HomeProfile>()
            // The first pass opens the profile page through the avatar; later passes reload the ad
            // on the page already shown.
            if (profile == null) main.page<FragmentHome>()!!.binding.ivAvatar.performClick() else profile.loadAd()
            // Matching both the type and the title makes each pass wait for its own ad, not the
            // previous one.
            waitFor("profile ad $adType") { SdkAdLoader.lastAd.let { it?.adType == adType && it.title == "我的_静态图" } }
            val box = main.page<HomeProfile>()!!.binding.adContainer.nativeAdContainer
            assertEquals(View.VISIBLE, main.page<HomeProfile>()!!.binding.panelAd.visibility)
            assertEquals(View.VISIBLE, box.findViewById<View>(R.id.ad_root).visibility)
            assertEquals("我的_静态图", box.findViewById<TextView>(R.id.id_tv_title).text.toString())
            val iv = box.findViewById<ImageView>(R.id.id_iv_icon)
            assertEquals(if (icon == 0) View.GONE else View.VISIBLE, iv.visibility)
            if (icon != 0) assertEquals(icon, shadowOf(iv.drawable).createdFromResId)
            assertEquals(View.VISIBLE, box.findViewById<View>(R.id.id_tv_action).visibility)
            assertEquals(dp(10), box.paddingLeft) // not the feed position
            waitFor("image") { box.findViewById<ImageView>(R.id.id_iv_image).drawable is BitmapDrawable }
        }
        // Taken before leaving the page, because the back press is what should destroy it.
        val ad = SdkAdLoader.lastAd!!
        main.onBackPressed()
        idle()
        assertTrue(ad.destroyed)
    }

    @Test
    fun feedAdPaddingCallbacksDislikeResumeAndTheAvailabilitySwitch() {
        val main = launch()
        val home = main.page<HomeGame>()!!
        val box = home.findView(R.id.ad_container) as ViewGroup
        val got = mutableListOf<String>()
        fun loader() = AdImageLoader.create(home, "信息流", 0, box, AdConfig.feedPosId(), 335, 200)
            .setSuccessCallback { got += "ok ${Looper.myLooper() == Looper.getMainLooper()}" }
            .setFailCallback { got += "$it ${Looper.myLooper() == Looper.getMainLooper()}" }
        val loader = loader().load()!!
        waitFor("feed ad") { got.isNotEmpty() }
        assertEquals(listOf("ok true"), got)
        assertEquals(dp(5), box.paddingTop)
        val lp = box.findViewById<View>(R.id.ad_title).layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(dp(15), lp.topMargin)
        // The bottom margin depends on game.multiAdDistance.
        assertEquals(dp(16 - game.multiAdDistance), lp.bottomMargin)
        val ad = SdkAdLoader.lastAd!!
        loader.resumeAd()
        assertEquals(1, ad.resumed)
        // Choosing a dislike reason hides the whole container.
        ad.dislikeListener!!.onSelected(0, "不感兴趣")
        assertEquals(View.GONE, box.visibility)
        loader.destroyAd()
        assertTrue(ad.destroyed)

        SdkAdLoader.answer = SdkAdLoader.Answer(error = "no fill")
        loader().load()
        // got only reaches 2 when the fail callback adds its entry, which carries the error text.
        waitFor("fail") { got.size == 2 }
        assertEquals("no fill true", got[1])

        // With market review on, loading must not reach the SDK: lastAd stays null and no callback
        // adds to got.
        VmConf.remember(VmConf(marketReview = true))
        SdkAdLoader.answer = SdkAdLoader.Answer()
        SdkAdLoader.lastAd = null
        loader().load()
        idle()
        assertNull(SdkAdLoader.lastAd)
        assertEquals(2, got.size)
    }
}
