/*
 * Robolectric tests of the about page and its policy links, and of the friends, profit record and
 * rule lists filled from GameServer. They also cover the rank page with its rules dialog, and the
 * browsers' bar and bridge. The bridge helper plays the web side of BridgeWebView and reads the
 * native reply from the last JavaScript evaluated.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserManor
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoActionBar
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoBarLeadApp
import com.google.gson.Gson
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import u.AppInfo

@RunWith(RobolectricTestRunner::class)
class PagesTest : PageTest() {
    /**
     * Reads the texts of a list's rows; a child that is not a TextView makes the cast throw.
     */
    private fun rows(id: Int = R.id.llRows) = (v(id) as LinearLayout).run { (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } }

    /** The top page's web page calls [func] through the bridge; the native answer (backslashes dropped). */
    private fun bridge(func: String, params: Map<String, Any> = emptyMap()) = (v(R.id.browser_web) as BridgeWebView).run {
        val data = Gson().toJson(mapOf("func" to func, "params" to params))
        handleMessage("yy://message/" + Uri.encode(Gson().toJson(mapOf("data" to data, "callbackId" to "c1"))))
        idle()
        // Dropping backslashes unescapes the JSON nested in the reply so checks can match it as
        // plain text; null when nothing was evaluated.
        shadowOf(this).lastEvaluatedJavascript?.replace("\\", "")
    }

    @Test
    fun aboutShowsCompanyAndVersionAndOpensThePolicies() {
        profile(); tap(R.id.about_us)
        assertEquals(AppInfo.company + "\n@All Rights Reserved.", text(R.id.tvCompany))
        assertEquals("版本号v1.0.3", text(R.id.tvVersion))
        for ((id, page) in mapOf(R.id.llPrivacy to "privacy.html", R.id.llAgreement to "agreement.html")) {
            tap(id); assertTrue(top() is BrowserManor && url().endsWith(page)); back()
        }
        tap(R.id.ivBack)
        assertTrue(top() is HomeProfile)
    }

    @Test
    fun listPagesShowTheirData() {
        home(); homeTap(R.id.ivInviteWithdraw)
        tap(R.id.tv_friends_count)
        waitFor("friends") { rows(R.id.llRows2).size > 1 && rows().size > 1 }
        // The server filters friends by status, so the active ones (Cid, Eve) come before Dee, who
        // is not yet active.
        assertEquals(listOf("我的徒弟（3人）", "Cid  ID:20003  贡献1.20  已激活", "Eve  ID:20005  贡献0.80  已激活",
            "Dee  ID:20004  贡献0.50  未激活"), rows()) // active and not yet active
        assertEquals(listOf("我的徒孙（1人）", "Fay  ID:30001  贡献0.35  已激活"), rows(R.id.llRows2))
        back(); tap(R.id.tv_total_profit)
        waitFor("records") { rows().size == 2 }
        // One row per server record, each followed by its time text.
        assertTrue(rows()[0].startsWith("Cid  +1.20  ") && rows()[1].startsWith("Fay  +0.35  "))
        back(); tap(R.id.tv_profit_desc)
        assertEquals(4, rows().size)
        back(); back(); homeTap(R.id.ivRank)
        assertTrue(top() is FragmentRank && url(R.id.rankWebView).endsWith("rank.html"))
        tap(R.id.tvRules)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun browsersLoadTheirUrlAndAnswerTheBridge() {
        profile(); tap(R.id.user_agreements)
        assertEquals(View.VISIBLE, v(R.id.browser_bar).visibility)
        back(); back(); homeTap(R.id.ivWithdraw)
        assertTrue(top() is BrowserNoActionBar && url().endsWith("mall.html"))
        assertEquals(View.GONE, v(R.id.browser_bar).visibility)
        // goto_daoliu opens the lead-app browser over the mall.
        bridge("goto_daoliu"); idle()
        assertTrue(top() is BrowserNoBarLeadApp && url().endsWith("leadApp.html"))
        val pkg = main.packageName
        // The packages go as a JSON array inside a string; this app's own package counts as
        // installed, no.such does not.
        val answer = bridge("checkAppInstall", mapOf("data" to "[\"$pkg\",\"no.such\"]"))!!
        assertTrue(answer, answer.contains("\"c1\"") && answer.contains("{\"$pkg\":true,\"no.such\":false}"))
        // Closes only the lead-app page, leaving the mall on top.
        bridge("closeCurPage")
        assertTrue(top() is BrowserNoActionBar)
    }
}
