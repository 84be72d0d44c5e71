/*
 * Switches an activity between content drawn under a transparent status bar and the theme's own
 * bar with content below it, and toggles dark status icons. setTransparent and reset add and
 * remove the same two layout flags, so reset undoes setTransparent. Each call does nothing for a
 * null activity.
 */
package common

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

@Suppress("DEPRECATION")
object StatusBarUtils {
    private const val LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    /** Content draws under a transparent status bar. */
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or LAYOUT_FLAGS
    }

    /** light: dark icons for a light background. */
    fun setLightMode(activity: Activity?, light: Boolean) {
        // The light status bar flag needs API 23; on older versions nothing changes.
        if (Build.VERSION.SDK_INT < 23) return
        val decor = activity?.window?.decorView ?: return
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Only the light flag is set or cleared; every other visibility flag keeps its state.
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }

    /** Back to the theme's status bar, content below it. */
    fun reset(activity: Activity?) {
        val window = activity?.window ?: return
        // Reads the theme's statusBarColor and falls back to black when the theme has none.
        val a = activity.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
        window.statusBarColor = a.getColor(0, Color.BLACK)
        a.recycle()
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and LAYOUT_FLAGS.inv()
    }
}
