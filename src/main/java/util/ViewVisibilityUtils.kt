/*
 * Sets the visibility of several views at once, skipping nulls, and converts dp to px using the
 * app's display density.
 */
package util

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.android.base.application.BaseApp

object ViewVisibilityUtils {
    fun show(vararg views: View?) = views.forEach { it?.visibility = View.VISIBLE }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike gone.
     */
    fun hide(vararg views: View?) = views.forEach { it?.visibility = View.INVISIBLE }

    fun gone(vararg views: View?) = views.forEach { it?.visibility = View.GONE }

    private fun density() = BaseApp.instance().resources.displayMetrics.density

    /**
     * Adding 0.5 rounds to the nearest px: 3 dp at density 2.75 is 8.25, plus 0.5 is 8.75, which
     * becomes 8.
     */
    fun dp(dp: Int): Int = (dp * density() + 0.5f).toInt()

    /** Margins in dp. */
    fun setMargin(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        // Views whose layout params carry no margins are left unchanged.
        val lp = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.setMargins(dp(left), dp(top), dp(right), dp(bottom))
        // Assigning the params again makes the view request a new layout.
        view.layoutParams = lp
    }

    /** In px. */
    fun screenWidth(): Int = BaseApp.instance().resources.displayMetrics.widthPixels

    /** px to dp. */
    fun dimenOf(res: Resources, px: Int): Int = (px / res.displayMetrics.density).toInt()
}
