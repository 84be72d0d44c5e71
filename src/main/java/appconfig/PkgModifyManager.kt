package appconfig

import com.android.base.application.BaseApp

object PkgModifyManager {
    /** The name the app reports itself under: its package. */
    fun appEngName(): String = BaseApp.instance().packageName
}
