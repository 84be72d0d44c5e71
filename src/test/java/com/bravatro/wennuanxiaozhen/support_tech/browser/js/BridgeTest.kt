package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ad.view.RewardVideoController
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import com.bravatro.wennuanxiaozhen.game.fragment.HomeGame
import com.google.gson.Gson
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** Drives a page's bridge as its H5 side does; reads the answers and the overlays. */
abstract class BridgeTest : AppTest() {
    lateinit var main: MainActivity

    private val insertAd = HomeGame.showInsertAd

    @Before @After
    fun resetAds() { // the ad stand-in and the game's insert ad are process-wide
        SdkAdLoader.answer = SdkAdLoader.Answer()
        SdkAdLoader.lastAd = null
        HomeGame.showInsertAd = insertAd
    }

    fun start(): HomeGame {
        main = launch()
        return main.page<HomeGame>()!!
    }

    fun Fragment.web() = all(requireView()).filterIsInstance<BridgeWebView>().first()

    /** The page sends [func] with [params] (through its bridge script's url). */
    fun Fragment.send(func: String, vararg params: Pair<String, Any?>, wait: Long = 600) {
        val data = Gson().toJson(mapOf("func" to func, "params" to params.toMap()))
        val url = "yy://message/" + Uri.encode(Gson().toJson(mapOf("data" to data, "callbackId" to "c1")))
        RewardVideoController.recordShowTime(0) // no video cooldown between messages
        shadowOf(web()).webViewClient.shouldOverrideUrlLoading(web(), url)
        idle(wait)
    }

    /** Checks the page's next answer (waits for it), or that none came (null). */
    infix fun Fragment.answers(expected: String?) {
        var a: String? = null
        val read = {
            val js = shadowOf(web()).lastEvaluatedJavascript.orEmpty().substringAfter("_handle(", "{}").removeSuffix(")")
            web().evaluateJavascript("", null)
            Gson().fromJson(js, Map::class.java)["responseData"] as String?
        }
        if (expected == null) a = read() else waitFor("answer $expected") { a = a ?: read(); a != null }
        assertEquals(expected, a)
    }

    fun dialog() = ShadowDialog.getLatestDialog() // null before the first

    /** Clicks as a user does: past ClickGuard's 500 ms (its last click may be another test's). */
    fun View.click() { idle(); performClick(); idle() }

    fun Fragment.click(id: Int) = requireView().findViewById<View>(id).click()

    fun Activity.click(id: Int) = findViewById<View>(id).click()

    fun Dialog.click(id: Int) = findViewById<View>(id).click()

    fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Dialog.texts() = all(window!!.decorView).mapNotNull { (it as? TextView)?.text?.toString() }

    /** Clicks the card's button showing [text]. */
    fun Dialog.click(text: String) = all(window!!.decorView).first { (it as? TextView)?.text == text }.click()

    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: listOf())
}
