/*
 * Copies text to the clipboard and shares an invitation naming the app label and the user's invite
 * code.
 */
package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.android.base.application.BaseApp
import com.bravatro.wennuanxiaozhen.application.App

object ShareHelper {
    fun copy(text: String?) {
        val clipboard = BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Null text is copied as an empty clip rather than skipped.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** Shares an invitation with the user's invite code through the system chooser. */
    fun shareApp(context: Context) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, inviteText())
        // NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun inviteText(): String {
        val name = BaseApp.instance().applicationInfo.loadLabel(BaseApp.instance().packageManager)
        // A missing invite code leaves an empty slot in the text.
        return "快来和我一起玩「$name」，填写我的邀请码 ${App.inviteCode().orEmpty()} 一起领金币！"
    }
}
