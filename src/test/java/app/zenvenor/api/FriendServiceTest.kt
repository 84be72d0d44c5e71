/*
 * Covers FriendService: binding a master by invite code, paged apprentice and disciple lists,
 * cooperation figures and coin exchange. Each test changes the shared game state and checks both
 * the answer and the state left behind. Refusals must leave that state untouched, as the
 * masterCode null check after the refused binds shows.
 */
package app.zenvenor.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendServiceTest : ApiTestBase() {

    @Test
    fun bindMasterRefusesBadCodesThenBinds() {
        // Empty and null codes get the same refusal with code 1. An unknown code gets 3, and the
        // player's own invite code gets 2.
        refused(FriendService.bindMaster(""), 1, "请输入邀请码")
        refused(FriendService.bindMaster(null), 1, "请输入邀请码")
        refused(FriendService.bindMaster("NOPE"), 3, "邀请码不存在")
        refused(FriendService.bindMaster(game.inviteCode), 2, "不能填写自己的邀请码")
        assertNull(game.masterCode)
        assertEquals("Ann", ok(FriendService.bindMaster("B20001")).result)
        assertEquals("B20001", game.masterCode)
    }

    @Test
    fun listsAndCooperationComeFromState() {
        // With one entry per page, pages 1 and 2 of the first list give Cid and then Eve, out of a
        // total of 2. A last argument of 0 instead lists only Dee.
        val page = ok(FriendService.getApprenticeList(1, 1, 1))
        assertEquals(2, page.total); assertEquals("Cid", page.list!!.single().nickName)
        assertEquals("Eve", ok(FriendService.getApprenticeList(2, 1, 1)).list!!.single().nickName)
        assertEquals(listOf("Dee"), ok(FriendService.getApprenticeList(1, 10, 0)).list!!.map { it.nickName })
        assertEquals(listOf("Fay"), ok(FriendService.getDiscipleList(1, 10)).map { it.nickName })
        assertEquals(listOf("Fay"), ok(FriendService.getCooperationRecords(2, 1)).map { it.title })

        // With masterCode set to B20002, the master nickname reads Bob and isInvited is true. The
        // money figures are doubles, so they are compared with a 1e-9 tolerance.
        game.masterCode = "B20002"
        val m = ok(FriendService.getCooperationData())
        assertEquals(4, m.friendCount)
        assertEquals(2.5, m.apprenTribute, 1e-9); assertEquals(0.35, m.discipleTribute, 1e-9)
        assertEquals(1.55, m.income, 1e-9); assertEquals(1.2, m.yearIncome, 1e-9)
        assertEquals("Bob", m.masterNick); assertTrue(m.isInvited)
    }

    @Test
    fun exchangeNeedsTheBalance() {
        game.gold = 2000
        // 2000 gold is 1000 short for item 1, so its price is 3000. This is confirmed when 3500
        // gold leaves 500. The shortfall uses code -100, apart from code 1 for an unknown item.
        refused(FriendService.exchangeHarvest(1), -100, "余额不足，还差1000金币")
        refused(FriendService.exchangeHarvest(7), 1, "没有这个商品")
        game.gold = 3500
        assertEquals(0, ok(FriendService.exchangeHarvest(1)).code)
        // Only the successful exchange is recorded; the two refusals added nothing to exchanges.
        assertEquals(500, game.gold); assertEquals(listOf(1), game.exchanges)
    }
}
