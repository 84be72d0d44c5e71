/*
 * Gets the vibrator service from the given context, or from BaseApp.instance() when the context is
 * null.
 */
package common

import android.content.Context
import android.os.Vibrator
import com.android.base.application.BaseApp

object SystemServices {
    fun vibrator(context: Context?): Vibrator =
        (context ?: BaseApp.instance()).getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
