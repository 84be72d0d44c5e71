/*
 * Checks the account, version, config, login and video-report calls. Each test first sets fields
 * on the shared game state, then checks that the answer reflects them.
 */
package app.zenvenor.api

import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppApiTest : ApiTestBase() {

    @Test
    fun accountVersionConfigAndLogin() {
        game.qqCode = "42"; game.nickName = "Kay"
        val info = ok(ApiService.accountInfo()).userData!!
        assertTrue(info.showInvite); assertEquals("42", info.qqCode); assertEquals("Kay", info.nickName)

        // force is -1 with no newer version. Raising latestVersionCode to 104, above the app's
        // 103, gives 0. Raising minVersionCode to 104 as well gives 1.
        assertEquals(-1, ok(ApiService.checkVersion()).force) // the app is version 103
        game.latestVersionCode = 104
        val v = ok(ApiService.checkVersion())
        assertEquals(0, v.force); assertTrue(v.url!!.endsWith(".apk"))
        game.minVersionCode = 104
        assertEquals(1, ok(ApiService.checkVersion()).force)

        game.marketReview = true; game.multiAdDistance = 3
        val conf = ok(ApiService.config())
        assertEquals(VmConf(true, true, 3), conf)
        // remember followed by rememberedNN must give back a value equal to the fetched VmConf.
        VmConf.remember(conf)
        assertEquals(conf, VmConf.rememberedNN())

        val user = ok(ApiService.login("wx-code"))
        // The token echoes the login code after a tk- prefix. An empty code is refused with code
        // 1.
        assertEquals("tk-wx-code", user.token); assertEquals(game.userId, user.userId)
        refused(ApiService.login(""), 1, "登录失败")
    }

    @Test
    fun videoAdReportsAreCounted() {
        assertEquals("1", ok(VideoAdRepository.reportVideoAd("INNER_VIDEO", "app", "ad.pkg")).result)
        assertEquals(listOf("INNER_VIDEO app ad.pkg"), game.videoReports)
    }
}
