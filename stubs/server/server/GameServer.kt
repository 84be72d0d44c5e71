// Stands in for the game's server (test scope): one player's state in memory, every path the API
// objects call answered from the request and that state. Calls typed with the envelope get
// {code, message, data}; calls typed bare get the bare value, and their refusals an HTTP 400
// carrying the envelope. Pages (*.html) get a plain page.
package server

import com.android.base.helper.Pref
import com.bravatro.wennuanxiaozhen.game.model.BubbleData
import com.bravatro.wennuanxiaozhen.game.model.HomeData
import com.bravatro.wennuanxiaozhen.game.model.TaskList
import com.bravatro.wennuanxiaozhen.game.model.VmAccountInfo
import com.bravatro.wennuanxiaozhen.remote.model.*
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.Random

class GameServer : Dispatcher() {
    class Bubble(val id: Int, var gold: Int, var readyAt: Long)
    /** status: 0 open, 1 finished, 2 reward received. */
    class Task(val id: Int, val title: String, val gold: Int, var status: Int = 0)
    private class Refused(val code: Int, msg: String, val http: Int) : Exception(msg)

    // The player
    var userId = "10001"
    var token = ""
    var nickName = "player"
    var photoUrl: String? = null
    var inviteCode = "A10001"
    var qqCode = "123456"
    /** The balance (HomeData.amount); bank, bubbles, tasks, box and wheel pay into it, exchange takes from it. */
    var gold = 0
    /** The bank fills by goldPerSecond up to maxGold; claimGold moves it into gold. */
    var bank = 50
    var maxGold = 300
    var goldPerSecond = 1
    private var bankAt = now()
    var adLine = 100
    val bubbles = mutableListOf(Bubble(1, 10, 0), Bubble(2, 20, 0), Bubble(3, 30, now() + 30_000), Bubble(4, 40, now() + 60_000))
    var bubbleRefillMs = 60_000L
    /** Game coins: produce costs costPerLevel * level of them, or nothing after a video. */
    var coins = 1000L
    var costPerLevel = 100L
    val produced = mutableListOf<Int>()
    /** Other players' invite codes and nicknames; masterCode is the one bound. */
    val inviteCodes = mutableMapOf("B20001" to "Ann", "B20002" to "Bob")
    var masterCode: String? = null
    /** Direct friends (status 1 active, 0 not yet) and their friends. */
    val apprentices = mutableListOf(VmDiscipleBean("20003", "Cid", null, 1.2, 1), VmDiscipleBean("20004", "Dee", null, 0.5, 0), VmDiscipleBean("20005", "Eve", null, 0.8, 1))
    val disciples = mutableListOf(VmDiscipleBean("30001", "Fay", null, 0.35, 1))
    val records = mutableListOf(VmCooperRecord("Cid", 1.2, now() - 86_400_000), VmCooperRecord("Fay", 0.35, now() - 400 * 86_400_000L))
    /** Exchange item id -> price in gold; exchanges lists the ids exchanged. */
    val exchangePrices = mutableMapOf(1 to 3000, 2 to 10000, 3 to 30000)
    val exchanges = mutableListOf<Int>()
    val tasks = mutableListOf(Task(1, "share", 50), Task(2, "video", 100), Task(3, "sign in", 30), Task(4, "try an app", 80))
    var limitBoxGold = 88
    var limitBoxReadyAt = 0L
    var limitBoxMs = 600_000L
    val wheelPrizes = mutableListOf(5, 10, 20, 50, 100, 200)
    var wheelLeft = 5
    var random = Random(7)
    var latestVersion = "1.0.3"
    var latestVersionCode = 103
    var minVersionCode = 100
    var marketReview = false
    var showInsertAd = true
    var multiAdDistance = 6
    val videoReports = mutableListOf<String>()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val path = url.encodedPath()
        if (path.endsWith(".html")) return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html><body><h1>${path.substringAfterLast('/')}</h1></body></html>")
        val q = { k: String -> url.queryParameter(k) ?: "" }
        val n = { k: String -> q(k).toIntOrNull() ?: 0 }
        return try {
            when (path.removePrefix("/shua-zenvenor/")) {
                "home/index" -> ok(HomeData(photoUrl, gold, maxGold, accrue(), adLine, bubbles.map { BubbleData(it.id, it.gold, maxOf(0, it.readyAt - now())) }))
                "home/claimGold" -> {
                    val claim = minOf(n("curGold"), accrue())
                    if (claim <= 0) refuse(1, "金库里还没有金币")
                    bank -= claim; gold += claim
                    ok(VmResultInt(claim))
                }
                "home/claimBubble" -> {
                    val b = bubbles.find { it.id == n("bubbleId") } ?: refuse(1, "没有这个气泡")
                    if (b.readyAt > now()) refuse(2, "气泡还没成熟")
                    gold += b.gold; b.readyAt = now() + bubbleRefillMs
                    ok(VmResultInt(b.gold))
                }
                "shop/produce" -> {
                    val level = n("id")
                    if (q("video") != "true") {
                        if (coins < costPerLevel * level) refuse(1, "金币不足")
                        coins -= costPerLevel * level
                    }
                    produced += level
                    ok(mapOf("level" to level, "coins" to coins))
                }
                "friend/bound" -> {
                    val code = q("masterId").trim()
                    if (code.isEmpty()) refuse(1, "请输入邀请码", 400)
                    if (code == inviteCode) refuse(2, "不能填写自己的邀请码", 400)
                    val nick = inviteCodes[code] ?: refuse(3, "邀请码不存在", 400)
                    masterCode = code
                    bare(VmResultString(nick))
                }
                "friend/myPrenticeList" -> apprentices.filter { it.status == n("status") }
                    .let { ok(VmApprentice(it.size, it.page(n("pageIndex"), n("pageSize")))) }
                "friend/myDiscipleList" -> ok(disciples.page(n("pageIndex"), n("pageSize")))
                "harvest/exchange" -> {
                    val price = exchangePrices[n("id")] ?: refuse(1, "没有这个商品", 400)
                    if (gold < price) refuse(-100, "余额不足，还差${price - gold}金币", 400)
                    gold -= price; exchanges += n("id")
                    ok(mapOf("id" to n("id"), "gold" to gold))
                }
                "cooperation/record" -> ok(records.page(n("index"), n("pageSize")))
                "cooperation/data" -> {
                    val a = apprentices.sumOf { it.tribute }
                    val d = disciples.sumOf { it.tribute }
                    val year = records.filter { it.time > now() - 365 * 86_400_000L }.sumOf { it.amount }
                    ok(VmProfitModel(apprentices.size + disciples.size, records.sumOf { it.amount }, year, a, d,
                        null, masterCode?.let { inviteCodes[it] }, masterCode != null))
                }
                "/alt/shua-zenvenor/task/common/list" -> ok(TaskList(tasks.map { vm(it) }))
                "task/common/share", "task/common/adVideo", "task/business/finish", "task/common/finish" ->
                    bare(VmResultString(finish(n("taskId")).title))
                "task/finish/dailyV2" -> bare(vm(finish(n("taskId"))))
                "task/daily/getReward" -> bare(VmResultString(receive(n("taskId")).toString()))
                "task/receive/common" -> bare(VmResultInt(receive(n("taskId"))))
                "receive/limit/box" -> {
                    if (now() < limitBoxReadyAt) refuse(1, "宝箱还没准备好", 400)
                    gold += limitBoxGold; limitBoxReadyAt = now() + limitBoxMs
                    bare(limitBoxGold)
                }
                "wheel/data" -> {
                    if (wheelLeft <= 0) refuse(1, "今天的次数用完了")
                    val i = random.nextInt(wheelPrizes.size)
                    wheelLeft--; gold += wheelPrizes[i]
                    ok(VmWheelData(wheelPrizes.toList(), i, wheelPrizes[i], wheelLeft))
                }
                "user/info" -> ok(VmAccountInfo(VmAccountInfo.UserData(masterCode == null, qqCode, photoUrl, nickName)))
                "user/login" -> {
                    if (q("code").isEmpty()) refuse(1, "登录失败")
                    token = "tk-" + q("code")
                    ok(VmUser(userId, token, nickName, photoUrl, inviteCode))
                }
                "app/version" -> {
                    val code = request.getHeader("versionCode")?.toIntOrNull() ?: 0
                    val force = if (code >= latestVersionCode) -1 else if (code < minVersionCode) 1 else 0
                    ok(VmCheckVersion(force, url.resolve("/app-$latestVersion.apk").toString(), latestVersion, "修复问题，提升体验"))
                }
                "app/config" -> ok(VmConf(marketReview, showInsertAd, multiAdDistance))
                "ad/video/report" -> {
                    videoReports += "${q("type")} ${q("pkg")} ${q("adPkg")}"
                    ok(VmResultString(videoReports.size.toString()))
                }
                else -> refuse(404, "no such path: $path", 404)
            }
        } catch (e: Refused) {
            json(mapOf("code" to e.code, "message" to e.message)).setResponseCode(e.http)
        }
    }

    private fun now() = System.currentTimeMillis()

    /** Fills the bank for the whole seconds passed; returns it. */
    private fun accrue(): Int {
        val s = (now() - bankAt) / 1000
        if (s > 0) { bank = minOf(maxGold.toLong(), bank + s * goldPerSecond).toInt(); bankAt += s * 1000 }
        return bank
    }

    private fun task(id: Int) = tasks.find { it.id == id } ?: refuse(1, "没有这个任务", 400)

    private fun finish(id: Int) = task(id).apply { if (status == 0) status = 1 }

    /** Pays a finished task's reward once. */
    private fun receive(id: Int): Int {
        val t = task(id)
        if (t.status == 0) refuse(2, "任务还没完成", 400)
        if (t.status == 2) refuse(3, "奖励已领取", 400)
        t.status = 2; gold += t.gold
        return t.gold
    }

    private fun vm(t: Task) = VmDailyTask(t.id.toString(), t.title, t.gold, t.status)

    /** Pages count from 1; size 0 means 20. */
    private fun <T> List<T>.page(index: Int, size: Int): List<T> {
        val s = if (size > 0) size else 20
        return drop(maxOf(0, index - 1) * s).take(s)
    }

    private fun refuse(code: Int, msg: String, http: Int = 200): Nothing = throw Refused(code, msg, http)

    private fun ok(data: Any) = json(mapOf("code" to 0, "message" to "ok", "data" to data))

    private fun bare(value: Any) = json(value)

    private fun json(value: Any) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(value))

    companion object {
        private val gson = Gson()

        /** Starts a fresh server on 127.0.0.1 and points the app's host settings at it. */
        fun start(): MockWebServer {
            val server = MockWebServer()
            server.dispatcher = GameServer()
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            val root = "http://127.0.0.1:${server.port}/"
            Pref.edit().putString("host_api", root).putString("host_alternate", root + "alt/").putString("host_h5", root).apply()
            return server
        }
    }
}
