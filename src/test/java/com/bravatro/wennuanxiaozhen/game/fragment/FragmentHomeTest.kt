/*
 * Tests FragmentHome's views against the game state. The home helper launches MainActivity,
 * switches to the home tab, waits for data to bind and clears the last ad, so each test starts
 * from a loaded page. Claims go through the bank button, the gold icon or a bubble's dialog. idle
 * moves the looper clock so countdowns and the bank's ticking can be checked. The server's answer
 * decides whether the page updates, toasts or reloads.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.os.Vibrator
import android.view.*
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import app.ad.view.RewardVideoController
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.bravatro.wennuanxiaozhen.controller.homes.HomeTask
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoActionBar
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
import testsupport.AppTest

@RunWith(RobolectricTestRunner::class)
class FragmentHomeTest : AppTest() {

    private fun home(marketReview: Boolean = false): FragmentHome {
        game.marketReview = marketReview; game.goldPerSecond = 0
        val main = launch()
        main.findViewById<View>(R.id.tab_home).performClick()
        val home = main.page<FragmentHome>()!!
        // tvCapacity gets text only once home data is bound, so waiting on it means later reads
        // see server values.
        waitFor("home data") { home.binding.tvCapacity.text.isNotEmpty() }
        // Cleared after start-up, so each test's ad checks see only ads requested by its own taps.
        SdkAdLoader.lastAd = null
        return home
    }

    /**
     * Resource name of ivGold's drawable, read from Robolectric's record of the id it was created
     * from. Tests use it to tell the plain claim icon from the video one.
     */
    private fun FragmentHome.icon() = resources.getResourceEntryName(shadowOf(binding.ivGold.drawable).createdFromResId)

    /**
     * Depth-first search that returns the first TextView whose text equals s, or null when none
     * matches.
     */
    private fun View.withText(s: String): View? = if (this is TextView && text == s) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(s) } }

    /** Taps the bubble, then 领取 in its dialog. */
    private fun claim(bubble: View) {
        bubble.performClick(); idle()
        // Gold is set to 5 between opening the dialog and confirming, so a reload after the claim
        // shows 5 plus the payout. After the 10-gold bubble 1 that is 15.
        game.gold = 5
        ShadowDialog.getLatestDialog().window!!.decorView.withText("领取")!!.performClick()
    }

    @Test
    fun showsTheServersHomeData() {
        game.gold = 7; game.bank = 40
        with(home().binding) {
            // Gold and bank show the 7 and 40 set above. Capacity 300 and bubble 2's 20 come from
            // the default game state.
            assertEquals(listOf("7", "容量300金币", "40", "20"), listOf(tvGold, tvCapacity, tvBankGold, tvBubble2).map { it.text })
            // Bubbles 1 and 2 show while 3 and 4 are hidden. The withdraw icon shows here with
            // marketReview off; the review test sees it hidden.
            assertEquals(listOf(VISIBLE, VISIBLE, GONE, GONE, VISIBLE), listOf(tvBubble1, tvBubble2, tvBubble3, tvBubble4, ivWithdraw).map { it.visibility })
        }
    }

    @Test
    fun bankTicksToCapacityAndBubblesWaitTheirCountdown() {
        // Bank 299 is one under the capacity of 300. Bubble 4 is emptied and its readyAt moved
        // 240,000 ms later.
        game.bank = 299; game.bubbles[3].gold = 0; game.bubbles[3].readyAt += 240_000 // 5 min
        val b = home().binding
        waitFor("capacity") { b.tvBankGold.text == "300" }
        // More than a second of real time after reaching 300, the bank must still read 300, so
        // ticking stops at capacity.
        Thread.sleep(1200); idle(100)
        assertEquals("300", b.tvBankGold.text)
        game.gold = 99
        idle(30_000)
        // After 30 s bubble 3's countdown has ended and it shows 30. Gold still shows the 0 from
        // start-up rather than the 99 set since, so no reload has happened yet.
        assertEquals(listOf(VISIBLE, "30", "0"), listOf(b.tvBubble3.visibility, b.tvBubble3.text, b.tvGold.text))
        idle(300_000) // bubble 4 ends still empty: the page reloads
        // The reload brings in the 99. Bubble 4, still empty on the server, is then hidden.
        waitFor("reload") { b.tvGold.text == "99" }
        assertEquals(GONE, b.tvBubble4.visibility)
    }

    @Test
    fun marketReviewHidesLegacyEntriesAndClaimsWithoutVideo() {
        game.bank = 150
        val home = home(marketReview = true)
        with(home.binding) {
            // With marketReview every legacy entry is hidden and the icon is the plain claim.
            // Tapping it pays the whole 150 with no video, as the null lastAd confirms.
            assertTrue(listOf(ivWithdraw, labelWithdraw, ivRank, labelRank, ivPunch, labelPunch, tvPunch, ivInviteWithdraw, ivLucky, ivGame).all { it.visibility == GONE })
            assertEquals("btn_get_gold", home.icon())
            ivGold.performClick()
            waitFor("claim") { tvGold.text == "150" }
        }
        assertNull(SdkAdLoader.lastAd)
    }

    @Test
    fun claimsTheBankAtOnceBelowTheAdLine() {
        game.bank = 50
        val home = home()
        // A bank of 50 gets the plain icon, and ivBank pays the bank straight into gold.
        assertEquals("btn_get_gold", home.icon())
        home.binding.ivBank.performClick()
        waitFor("claim") { home.binding.tvGold.text == "50" }
        // the coins fly (to their end within one idle here), then the phone buzzes
        assertArrayEquals(longArrayOf(0, 100, 100, 100), shadowOf(home.activity!!.getSystemService(Vibrator::class.java)).pattern)
        assertEquals("恭喜获得50金币", toast())
        // The server moved all 50 from bank to gold.
        assertEquals(listOf(50, 0), listOf(game.gold, game.bank))
        assertNull(SdkAdLoader.lastAd) // no video
    }

    @Test
    fun fromTheAdLineAVideoPlaysFirst() {
        game.bank = 150
        SdkAdLoader.answer = SdkAdLoader.Answer()
        RewardVideoController.recordShowTime(0)
        val home = home()
        // A bank of 150 gets the video icon. The claim lands only after a CAdVideoData ad is
        // requested, with the SDK set to fill by the default Answer.
        assertEquals("btn_get_byvideo", home.icon())
        home.binding.ivGold.performClick()
        waitFor("claim") { home.binding.tvGold.text == "150" }
        assertTrue(SdkAdLoader.lastAd is CAdVideoData<*>)
    }

    @Test
    fun claimsABubbleThenReloads() {
        val b = home().binding
        claim(b.tvBubble1)
        // Bubble 1 pays 10 on top of the 5 set inside claim, giving 15 both in state and on
        // screen.
        waitFor("claimed") { game.gold == 15 && b.tvGold.text == "15" }
        assertEquals("恭喜获得10金币", toast())
        assertEquals(GONE, b.tvBubble1.visibility)
    }

    @Test
    fun anUnripeBubbleStaysAndThePageReloads() {
        val b = home().binding
        idle(30_000) // bubble 3's countdown ends here, not yet on the server
        claim(b.tvBubble3)
        // The page lets bubble 3 be tapped once its own countdown ends. The server refuses it, the
        // refusal is toasted, and the page reloads to gold 5 with the bubble still shown.
        waitFor("reload") { b.tvGold.text == "5" }
        assertEquals("气泡还没成熟", toast())
        assertEquals(VISIBLE, b.tvBubble3.visibility)
    }

    @Test
    fun opensItsPagesAndBackAsksMainToFinish() {
        val b = home().binding
        val main = b.root.context as MainActivity
        // Taps a view, takes the page now on top, then presses back, so the next check starts from
        // home again.
        fun open(v: View) = main.run { idle(); v.performClick(); idle(); topPage()!!.also { onBackPressed(); idle() } }
        fun url(v: View) = (open(v) as BrowserNoActionBar).arguments!!.getString("url")
        assertTrue(open(b.ivAvatar) is HomeProfile)
        // Withdraw and punch open the in-app browser on pages served at the test server's port.
        assertEquals("http://127.0.0.1:${server.port}/mall.html", url(b.ivWithdraw))
        assertTrue(open(b.ivRank) is FragmentRank)
        assertEquals("http://127.0.0.1:${server.port}/punchCard.html", url(b.ivPunch))
        assertTrue(open(b.ivInviteWithdraw) is FragmentInviteMoney)
        // The task page is opened without going back, so its transaction is the last entry on the
        // back stack.
        idle(); b.ivTask.performClick(); idle()
        assertTrue(main.topPage() is HomeTask)
        val tx = main.supportFragmentManager.run { getBackStackEntryAt(backStackEntryCount - 1) }
        // Reads the private mOps list of that transaction by reflection and takes its last op. The
        // op's enter and pop-exit animation fields are then compared with the slide resources.
        val op = FragmentTransaction::class.java.getDeclaredField("mOps").run { isAccessible = true; (get(tx) as List<*>).last()!! }
        val anim = { f: String -> op.javaClass.getDeclaredField(f).run { isAccessible = true; getInt(op) } }
        assertEquals(listOf(R.anim.slide_in_right, R.anim.slide_out_left), listOf(anim("mEnterAnim"), anim("mPopExitAnim")))
        main.onBackPressed(); idle()
        assertNull(main.topPage())
        // Back from the task page leaves no page on top. The next back at home only toasts, as the
        // first of the two presses needed to exit.
        main.onBackPressed()
        assertEquals("再按一次退出", toast())
    }
}
