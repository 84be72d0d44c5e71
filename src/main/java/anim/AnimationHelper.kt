/*
 * Starts and stops a view's endless rotation: createAnimator returns an animator already turning
 * the view through a full circle every four seconds at a steady speed, and release drops its
 * listeners before cancelling it.
 */
package anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object AnimationHelper {
    /** Starts an endless rotation of the view (the light behind a reward). */
    fun createAnimator(view: View): Animator =
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }

    fun release(animator: Animator?) {
        animator?.removeAllListeners()
        animator?.cancel()
    }
}
