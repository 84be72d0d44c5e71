/*
 * Shows a short toast from any thread, posting it to the main thread when needed.
 */
package y

import android.widget.Toast
import com.android.base.application.BaseApp
import util.ThreadHelper

object ToastUtil {
    /** Null or empty text shows nothing. */
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        ThreadHelper.runOnUiThread { Toast.makeText(BaseApp.instance(), text, Toast.LENGTH_SHORT).show() }
    }
}
