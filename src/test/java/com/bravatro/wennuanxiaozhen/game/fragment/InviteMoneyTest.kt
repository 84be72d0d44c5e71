/*
 * Robolectric tests of the invite-money page against the GameServer state in game. They check the
 * figures that server derives from its friends and records, the master panel as game.masterCode
 * changes, where each click leads, and the fill-code page binding a code through the server.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.content.Intent
import android.view.View.*
import android.widget.EditText
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoActionBar
import h0.Action
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InviteMoneyTest : PageTest() {
    /**
     * The five profit figures, in the order of the values asserted below; each must also open the
     * profit detail page.
     */
    private val figures = listOf(R.id.tv_total_profit, R.id.tv_today_profit, R.id.tv_year_profit,
        R.id.tv_direct_friends_profit, R.id.tv_diffusion_friends_profit)

    private fun invite(): FragmentInviteMoney {
        home(); homeTap(R.id.ivInviteWithdraw)
        // The data comes from the server after the page shows. The server counts 3 direct friends
        // plus 1 of theirs, so the count reads 4.
        waitFor("data") { text(R.id.tv_friends_count) != "好友数：0" } // the layout says 0
        return top() as FragmentInviteMoney
    }

    @Test
    fun homeOpensInviteMoneyWithTheCooperationData() {
        val b = invite().binding
        assertEquals("好友数：4", text(R.id.tv_friends_count))
        // From the server's lists: total 1.55 = 1.20 + 0.35 of records; year 1.20, since Fay's
        // record is 400 days old; direct 2.50 = 1.2 + 0.5 + 0.8; diffusion 0.35. The second value,
        // 2.85, equals 2.50 + 0.35.
        assertEquals(listOf("1.55", "2.85", "1.20", "2.50", "0.35"), figures.map(::text))
        // No master is bound yet (masterCode is null), so the master panel is gone.
        assertEquals(listOf(VISIBLE, GONE, VISIBLE), listOf(b.ivAvatar1, b.panelMaster, b.tvEmpty).map { it.visibility })
    }

    @Test
    fun masterPanelFollowsTheMasterAndAvatarsTheFriends() {
        val page = invite(); val b = page.binding
        // Binds straight in the server state; the reloaded cooperation data then carries the nick
        // mapped to this code, Ann.
        game.masterCode = "B20001"
        page.loadData()
        waitFor("master") { b.tvMaster.text == "Ann" }
        assertEquals(listOf(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE),
            listOf(b.panelMaster, b.ivMaster, b.tvEmpty, b.ivMasterArrow).map { it.visibility })
        game.masterCode = "C0" // invited by a player whose nick is unknown
        // With both friend lists empty, the first avatar must be gone.
        game.apprentices.clear(); game.disciples.clear()
        page.loadData()
        waitFor("no nick") { b.tvEmpty.visibility == VISIBLE }
        assertEquals(listOf(VISIBLE, VISIBLE, GONE), listOf(b.panelMaster, b.ivMasterArrow, b.ivAvatar1).map { it.visibility })
        assertNotNull(b.tvMaster.animation) // flashing
    }

    @Test
    fun clicksShareAndOpenTheInvitePages() {
        invite()
        tap(R.id.iv_invite)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Reads started activities until none is left, so the chooser is found among any others.
        assertTrue(Intent.ACTION_CHOOSER in generateSequence { app.nextStartedActivity?.action }.toList())
        assertNotNull(shadowOf(main).lastRequestedPermission)
        listOf(R.id.iv_fill_code, R.id.tv_empty).forEach { assertTrue(opens(it) is FillCodeFragment) }
        assertTrue(opens(R.id.tv_friends_count) is FragmentFriends)
        assertTrue(opens(R.id.tv_profit_desc) is FragmentRuler)
        (figures + listOf(R.id.tv_11, R.id.tv_12, R.id.tv_13, R.id.tv_14)).forEach { assertTrue(opens(it) is FragmentProfitDetail) }
        tap(R.id.iv_withdraw)
        assertTrue(top() is BrowserNoActionBar && url().endsWith("inviteMall.html"))
        back(); tap(R.id.iv_back)
        assertNull(top())
    }

    @Test
    fun fillCodeSendsOnlyACodeAndBindsOnlyAGoodOne() {
        var done = 0
        home(); main.open(FillCodeFragment.newInstance(Action { done++ })); idle()
        val sent = server.requestCount
        tap(R.id.btnSubmit); Thread.sleep(300)
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        // An empty code is refused on the device: the toast shows and the server received no
        // request.
        assertEquals(sent, server.requestCount) // nothing sent
        val edit = v(R.id.editFillCode) as EditText
        edit.setText("B99999"); tap(R.id.btnSubmit)
        // The server knows no such code and refuses it with HTTP 400; its message becomes the
        // toast.
        toast("邀请码不存在")
        edit.setText("B20001"); tap(R.id.btnSubmit)
        toast("绑定成功！")
        // B20001 is one of the server's invite codes, so it binds and the page's Action ran
        // exactly once.
        assertEquals(1, done); assertEquals("B20001", game.masterCode)
    }
}
