package u

import com.android.base.application.BaseApp

object AppInfo {
    /** The rights holder shown on the about page: the app's own label. */
    val company: String
        get() = BaseApp.instance().let { it.applicationInfo.loadLabel(it.packageManager).toString() }
}
