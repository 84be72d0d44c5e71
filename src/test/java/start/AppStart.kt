package start

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.AppTest
import java.io.File

/**
 * The start (not a *Test, so `mvn test` skips it): does the host's part — the server stand-in on
 * 127.0.0.1, MainActivity from the launcher intent — then prints the texts on the home screen and
 * writes target/screen.png. Run: mvn -q -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false test
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        val main = launch()
        idle(2000)
        show(main.window.decorView, "game tab", "target/screen.png")
        main.findViewById<View>(com.bravatro.wennuanxiaozhen.R.id.tab_home).performClick()
        waitFor("home data") { main.findViewById<TextView>(com.bravatro.wennuanxiaozhen.R.id.tvCapacity).text.isNotEmpty() }
        show(main.window.decorView, "home tab", "target/screen-home.png")
    }

    private fun show(root: View, name: String, file: String) {
        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        println("Screen ($name): " + texts.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to $file (${bitmap.width}x${bitmap.height})")
    }
}
