package testsupport

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.bravatro.wennuanxiaozhen.controller.MainActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.GameServer
import z3.ClickGuard
import java.time.Duration

/** Runs the app as its host does: the server stand-in on 127.0.0.1, MainActivity from the launcher intent. */
abstract class AppTest {
    lateinit var server: MockWebServer
    lateinit var game: GameServer

    @Before
    fun startServer() {
        server = GameServer.start()
        game = server.dispatcher as GameServer
        ClickGuard.isFastClick(); idle() // the looper clock restarts each test; the guard's last click is a past test's
    }

    @After
    fun stopServer() = server.shutdown()

    /** Starts the app and waits until the home's tabs are there (config fetched, splash passed). */
    fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor("home") { activity.supportFragmentManager.fragments.size >= 2 }
        return activity
    }

    /** Lets the main looper (and its clock, 50 ms a step) run until [done], for up to 10 s of real time. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue("waited for $what", done())
    }

    /** Runs the main looper for [ms] of its clock. */
    fun idle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    inline fun <reified T : Fragment> MainActivity.page(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
}
