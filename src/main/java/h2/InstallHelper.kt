package h2

import android.os.Build
import com.android.base.application.BaseApp

object InstallHelper {
    /** Whether the app may install packages (always so before Android 8). */
    fun hasImproved(): Boolean =
        Build.VERSION.SDK_INT < 26 || BaseApp.instance().packageManager.canRequestPackageInstalls()
}
