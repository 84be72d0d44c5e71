package header

import com.android.base.application.BaseApp
import com.bravatro.wennuanxiaozhen.application.App

/** Headers sent with every call: the session token, the app version and package. */
object HeaderProvider {
    fun headers(): Map<String, Any> {
        val app = BaseApp.instance()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        @Suppress("DEPRECATION")
        return mapOf(
            "token" to (App.currentUser()?.token() ?: ""),
            "version" to (info.versionName ?: ""),
            "versionCode" to info.versionCode,
            "package" to app.packageName
        )
    }
}
