/*
 * Starts and stops a blink: flash shows the view pulsing between full and one-fifth opacity, and
 * hide stops the pulse and removes the view.
 */
package effect

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object ViewFlasher {
    /** Shows the view blinking until hide(). */
    fun flash(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        view.startAnimation(AlphaAnimation(1f, 0.2f).apply {
            // Each fade takes 500 ms and then reverses, so one full blink lasts a second.
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    fun hide(view: View?) {
        view ?: return
        view.clearAnimation()
        view.visibility = View.GONE
    }
}
