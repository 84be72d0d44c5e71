package d4

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import util.ShareHelper
import y.ToastUtil

/** Runtime permissions of the invite screens, and shares aimed at one app. */
object PermissionHelper {
    private const val CODE = 3001

    fun permissions(): Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Asks for the permissions not yet granted. */
    @Suppress("DEPRECATION")
    fun request(fragment: Fragment, perms: Array<String>) {
        val ctx = fragment.context ?: return
        val missing = perms.filter {
            ContextCompat.checkSelfPermission(ctx, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty() && fragment.isAdded) fragment.requestPermissions(missing.toTypedArray(), CODE)
    }

    fun wechatChannel() = "wechat"
    fun momentsChannel() = "moments"
    fun qqChannel() = "qq"
    fun qzoneChannel() = "qzone"

    /** Shares a web page; scene 0 goes to a WeChat chat, any other to the moments. */
    fun shareWeb(fragment: Fragment, url: String?, title: String?, desc: String?, scene: Int) {
        val text = listOf(title, desc, url).filter { !it.isNullOrEmpty() }.joinToString("\n")
        send(fragment, if (scene == 0) wechatChannel() else momentsChannel(), text)
    }

    /** Shares the invite text with the user's invite code. */
    fun shareToChannel(fragment: Fragment, channel: String) {
        send(fragment, channel, ShareHelper.inviteText())
    }

    private fun send(fragment: Fragment, channel: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        when (channel) {
            momentsChannel() -> intent.component =
                ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
            qqChannel() -> intent.setPackage("com.tencent.mobileqq")
            qzoneChannel() -> intent.setPackage("com.qzone")
            else -> intent.setPackage("com.tencent.mm")
        }
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show("未安装该应用")
        } catch (e: IllegalStateException) {
            // the fragment is no longer attached
        }
    }
}
