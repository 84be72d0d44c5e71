/*
 * Checks home data, gold claims from the bank and from bubbles, item production and wheel spins
 * against the game state. The first test zeroes goldPerSecond before setting the bank, so that the
 * bank amounts it reads back are the ones it set.
 */
package app.zenvenor.api

import api.HomeApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameApiTest : ApiTestBase() {

    @Test
    fun homeShowsStateAndClaimGoldEmptiesTheBank() {
        game.goldPerSecond = 0; game.bank = 40; game.gold = 5
        val home = ok(HomeApi.fetchHome())
        assertEquals(5, home.amount); assertEquals(40, home.curGold)
        assertEquals(game.maxGold, home.maxGold); assertEquals(game.adLine, home.adLine)
        val bubbles = home.bubbleData!!
        // There are four bubbles worth 10 to 40 gold. The first is ripe, with countdown 0, and the
        // last is still counting down.
        assertEquals(listOf(10, 20, 30, 40), bubbles.map { it.gold })
        assertEquals(0L, bubbles[0].countdown); assertTrue(bubbles[3].countdown > 0)

        // Claiming 30 of the 40 banked moves 30 into gold (5 + 30 = 35) and leaves 10. Asking for
        // 99 then pays only the 10 left. An empty bank is refused with code 1.
        assertEquals(30, ok(HomeApi.claimGold(30)).result)
        assertEquals(35, game.gold); assertEquals(10, game.bank)
        assertEquals(10, ok(HomeApi.claimGold(99)).result) // no more than the bank holds
        refused(HomeApi.claimGold(5), 1, "金库里还没有金币")
    }

    @Test
    fun bubblesPayWhenRipe() {
        assertEquals(10, ok(HomeApi.claimBubble(1)).result)
        assertEquals(10, game.gold)
        // Bubble 1 has already paid once, so a second claim is refused with the same code 2 as the
        // unripe bubble 4. A bubble number that does not exist gets code 1.
        refused(HomeApi.claimBubble(1), 2, "气泡还没成熟") // refilling
        refused(HomeApi.claimBubble(4), 2, "气泡还没成熟")
        refused(HomeApi.claimBubble(9), 1, "没有这个气泡")
    }

    @Test
    fun produceCostsCoinsOrAVideo() {
        game.coins = 250
        // Item 2 costs 200 coins (250 down to 50), so item 1 is then refused for lack of coins.
        // Item 3 with the flag true takes no coins but is still recorded in produced.
        ok(ShopService.produceItem(2, false))
        assertEquals(50L, game.coins)
        refused(ShopService.produceItem(1, false), 1, "金币不足")
        ok(ShopService.produceItem(3, true))
        assertEquals(50L, game.coins); assertEquals(listOf(2, 3), game.produced)
    }

    @Test
    fun wheelSpinsPayUntilNoneLeft() {
        game.wheelLeft = 2
        val a = ok(WheelService.getWheelData())
        // Each spin reports an index into prizes and pays the prize at that index. Two spins left
        // count down to 1 and then 0, gold grows by both prizes, and a third spin is refused.
        assertEquals(game.wheelPrizes, a.prizes); assertEquals(a.prizes!![a.index], a.gold); assertEquals(1, a.left)
        val b = ok(WheelService.getWheelData())
        assertEquals(a.gold + b.gold, game.gold); assertEquals(0, b.left)
        refused(WheelService.getWheelData(), 1, "今天的次数用完了")
    }
}
