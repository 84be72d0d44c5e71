package anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/** The home page's animations; each is returned already started. */
object HomeAnimations {
    /** Endless up-and-down float of a gold bubble. */
    fun floatBubble(view: View): Animator {
        val dy = -8f * view.resources.displayMetrics.density
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, dy, 0f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** Endless gentle pulse in size. */
    fun breathe(view: View): Animator {
        val sx = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f)
        val sy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f)
        return ObjectAnimator.ofPropertyValuesHolder(view, sx, sy).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** One short shake; the caller restarts it for later claims. */
    fun shakeGold(view: View): Animator =
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -12f, 12f, -8f, 8f, 0f).apply {
            duration = 600
            start()
        }

    fun cancel(vararg animators: Animator?) {
        animators.forEach { it?.cancel() }
    }
}
