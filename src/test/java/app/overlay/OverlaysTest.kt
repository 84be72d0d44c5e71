/*
 * Tests the game's popup overlays, which open in response to bridge messages from the home page.
 * home.send posts a popup call with its arguments, dialog() is the dialog on screen, and home
 * answers states the reply the page should get. Each test checks what an overlay shows for its
 * arguments and whether its buttons pay, play a reward video or close. Through restoresGameAd,
 * each test also checks that closing an overlay asks for the game ad again. VmConf with
 * marketReview turns ads off, so no video is requested.
 */
package app.overlay

import adload.AdPreloader
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.`R$mipmap`
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import com.bravatro.wennuanxiaozhen.support_tech.browser.js.BridgeTest
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OverlaysTest : BridgeTest() {

    /**
     * Resource id that the ImageView's drawable was created from, read through its Robolectric
     * shadow.
     */
    private fun Dialog.image(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /** [close] dismisses an overlay over HomeGame: the game ad is asked for again. */
    private fun restoresGameAd(close: () -> Unit) {
        HomeGame.showInsertAd = true
        // Marking the ad shown first means a true isReady afterwards can only come from the close
        // asking for it again.
        AdPreloader.markShown()
        close()
        assertTrue(AdPreloader.isReady())
    }

    private fun adsOff() {
        // Turns ads off and clears lastAd, so video() afterwards tells whether a video ran since.
        VmConf.remember(VmConf(marketReview = true))
        SdkAdLoader.lastAd = null
    }

    /**
     * Title of the last video ad; null when there is no last ad or it is not a video.
     */
    private fun video() = (SdkAdLoader.lastAd as? CAdVideoData<*>)?.title

    @Test
    fun produceOverlayPaysWithCoinsOrProducesFreeAfterAVideo() {
        val home = start()
        home.send("popup_3_0", "id" to 3, "cost" to 300, "total" to 200)
        val d = dialog()
        assertEquals("300", d.text(R.id.tvCost))
        assertEquals(R.drawable.drop_level_3, d.image(R.id.ivIcon))
        d.click(R.id.btnProduce) // coins short: no request
        assertEquals("金币不足，试试免费生产吧！", ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing)
        restoresGameAd { d.click(R.id.ivVideo); home answers "success" }
        assertEquals("店铺生产", video())
        assertEquals(listOf(3) to 1000L, game.produced to game.coins)
        for (coins in listOf(1000L, 0L)) { // paid; refused by the server: code 1
            game.coins = coins
            home.send("popup_3_0", "id" to 2, "cost" to 200, "total" to 500)
            dialog().click(R.id.btnProduce)
            home answers if (coins > 0) "success" else "fail"
        }
        // Shop 2 was bought in the first pass, but coins end at 0 because the second pass set them
        // to 0 before its refused request.
        assertEquals(listOf(3, 2) to 0L, game.produced to game.coins)
    }

    @Test
    fun accelerateOverlayShowsItsTypeAndAcceleratesAfterAVideo() {
        val home = start()
        for (t in listOf(listOf("popup_3_3", "使用后所有店铺立减2分钟", "", `R$mipmap`.icon_accelerate_all, `R$mipmap`.title_accelerate_all, `R$mipmap`.btn_accelerate_by_video, "火箭加速"),
                listOf("popup_3_4", "使用后立减2分钟", "x2", `R$mipmap`.icon_accelerator, `R$mipmap`.title_accelerate, `R$mipmap`.btn_get_by_video, "加速器"))) {
            home.send(t[0] as String, "reduceDuration" to 150, "laveTimes" to 3)
            val d = dialog()
            // The count is empty for popup_3_3 and x2 for popup_3_4.
            assertEquals(t.subList(1, 3) + "今日剩余3次", listOf(R.id.tvDesc, R.id.tvCount, R.id.tvLave).map { d.text(it) })
            assertEquals(t.subList(3, 6), listOf(R.id.ivIcon, R.id.ivTitle, R.id.btnAction).map { d.image(it) })
            restoresGameAd { d.click(R.id.btnAction); home answers "success" }
            assertEquals(t[6], video())
        }
        SdkAdLoader.answer = SdkAdLoader.Answer(error = "no fill") // no video: code 1
        home.send("popup_3_3", "reduceDuration" to 60, "laveTimes" to 1)
        dialog().click(R.id.btnAction)
        home answers "fail"
        adsOff()
        home.send("popup_3_3", "reduceDuration" to 60, "laveTimes" to 1)
        // With ads off, the button shows a different image and succeeds without playing a video.
        assertEquals(`R$mipmap`.btn_happy_receive, dialog().image(R.id.btnAction))
        dialog().click(R.id.btnAction)
        home answers "success"
        assertNull(video())
    }

    @Test
    fun repairOverlayRepairsByVideoOnlyWhenRepairableAndAdsAreOn() {
        val home = start()
        home.send("popup_3_5", "needWatchVideo" to true, "id" to 3)
        val d = dialog()
        assertEquals("您的汉堡店断电了，生产停止", d.text(R.id.tvDesc))
        assertEquals(listOf(`R$mipmap`.icon_store_3, `R$mipmap`.btn_fix_by_video), listOf(R.id.ivIcon, R.id.btnAction).map { d.image(it) })
        restoresGameAd { d.click(R.id.btnAction); home answers "success" }
        assertEquals("断电维修", video())
        home.send("popup_3_5", "needWatchVideo" to true, "id" to 3)
        // Closing instead of repairing answers fail.
        dialog().click(R.id.ivClose)
        home answers "fail"
        SdkAdLoader.lastAd = null
        for (off in listOf(false, true)) { // not repairable, then ads off: repaired at once
            if (off) adsOff()
            home.send("popup_3_5", "needWatchVideo" to off, "id" to 12)
            // Id 12 leaves the shop name empty and falls back to icon_store_1.
            assertEquals("您的断电了，生产停止", dialog().text(R.id.tvDesc))
            assertEquals(listOf(`R$mipmap`.icon_store_1, `R$mipmap`.btn_fix_now), listOf(R.id.ivIcon, R.id.btnAction).map { dialog().image(it) })
            dialog().click(R.id.btnAction)
            home answers "success"
            assertNull(video())
        }
    }

    @Test
    fun rewardOverlayShowsTheCountAndTheIconOfTheReward() {
        val home = start()
        // Each triple pairs a reward type and id with the expected icon; id 12 falls back to
        // drop_level_1, as in the repair overlay.
        for ((type, level, icon) in listOf(Triple(1, 0, R.drawable.drop_coin), Triple(3, 4, R.drawable.drop_level_4),
                Triple(3, 12, R.drawable.drop_level_1), Triple(4, 0, R.drawable.drop_chest), Triple(2, 0, R.drawable.hourglass))) {
            home.send("popup_3_7", "type" to type, "count" to 5, "id" to level)
            // The reward overlay hides its description.
            assertEquals(listOf("x5", View.GONE, icon), dialog().run { listOf(text(R.id.tvCount), findViewById<View>(R.id.tvDesc).visibility, image(R.id.ivIcon)) })
            restoresGameAd { dialog().click(R.id.ivClose) }
        }
        // popup_3_6 takes value rather than count, and it keeps the description visible.
        home.send("popup_3_6", "type" to 1, "value" to 7)
        assertEquals("x7", dialog().text(R.id.tvCount))
        assertEquals(View.VISIBLE, dialog().findViewById<View>(R.id.tvDesc).visibility)
    }

    @Test
    fun shopOverlayTellsNewShopFromUpgradeAndAnswersItsChoice() {
        val home = start()
        for ((func, title) in listOf("popup_3_1" to "开新店", "popup_3_2" to "店铺升级")) {
            // Either button closes the dialog and restores the game ad; 确定 answers success and 关闭
            // answers fail.
            for ((button, answer) in listOf("确定" to "success", "关闭" to "fail")) {
                home.send(func)
                // The title is searched for among all of the dialog's texts.
                assertTrue(title in dialog().texts())
                restoresGameAd { dialog().click(button) }
                home answers answer
            }
        }
    }
}
