/*
 * Adds a headless PermissionFragment that either asks for both calendar permissions (code 0) or
 * opens the app's settings screen (any other code). It reports once to the PermissionListener and
 * then removes itself. When both permissions are already granted, onGranted runs at once and no
 * fragment is added. A null or finishing activity gets no answer at all.
 */
package f0

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.android.base.controller.BaseActivity

/**
 * Calendar permission. request asks the user; requestWithCode sends the user to the app's
 * settings screen (for result, under code) and checks again on return.
 */
object CalendarPermissionHelper {
    val PERMS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    fun request(activity: BaseActivity?, listener: PermissionListener) = start(activity, 0, listener)

    fun requestWithCode(activity: BaseActivity?, code: Int, listener: PermissionListener) =
        start(activity, code, listener)

    private fun start(activity: BaseActivity?, code: Int, listener: PermissionListener) {
        if (activity == null || activity.isFinishing) return
        if (granted(activity)) return listener.onGranted()
        val fragment = PermissionFragment()
        fragment.code = code
        fragment.listener = listener
        // commitAllowingStateLoss does not throw when the activity's state is already saved.
        activity.supportFragmentManager.beginTransaction().add(fragment, "calendar_permission")
            .commitAllowingStateLoss()
    }

    /**
     * Both permissions must be granted; holding only one counts as not granted.
     */
    internal fun granted(activity: android.content.Context) = PERMS.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }
}

/** Headless fragment that holds one request until its answer arrives. */
@Suppress("DEPRECATION")
class PermissionFragment : Fragment() {
    /**
     * 0 means asking in the system dialog; any other value is the request code for the settings
     * screen, so requestWithCode with 0 acts like request.
     */
    var code = 0
    var listener: PermissionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment recreated by the system has no listener, so it removes itself without asking.
        if (listener == null) return done()
        if (code == 0) {
            requestPermissions(CalendarPermissionHelper.PERMS, REQUEST)
        } else {
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri), code)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST) return
        val l = listener
        val ok = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // never is true when the request was denied and no permission wants a rationale, which
        // Android reports after "don't ask again"; a plain denial gives a rationale and so never
        // is false.
        val never = !ok && permissions.none { shouldShowRequestPermissionRationale(it) }
        // done clears the field first, so a late second result cannot report again; the local copy
        // keeps the listener for this call.
        done()
        if (ok) l?.onGranted() else l?.onDenied(never, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code are ignored.
        if (requestCode != code) return
        val l = listener
        // The settings screen gives no answer of its own, so the permission is checked again, and
        // resultCode is not read.
        val ok = CalendarPermissionHelper.granted(requireContext())
        done()
        if (ok) l?.onGranted() else l?.onDenied(false, true)
    }

    private fun done() {
        listener = null
        // Removal allows state loss, so removing after the state is saved does not throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        /**
         * Matches only the dialog results; the settings path uses code instead.
         */
        private const val REQUEST = 3001
    }
}
