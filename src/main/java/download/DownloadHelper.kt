/*
 * Enqueues the url with DownloadManager and returns the download id; the file goes to the app's
 * external Downloads folder.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.android.base.application.BaseApp

/** Hands a file download to the system's DownloadManager. */
object DownloadHelper {
    fun download(url: String): Long {
        val ctx = BaseApp.instance()
        val uri = Uri.parse(url)
        // Names the file after the url's last path segment, so a url ending in app.apk gives
        // app.apk; a url without a path uses "download".
        val name = uri.lastPathSegment ?: "download"
        val request = DownloadManager.Request(uri)
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(ctx, Environment.DIRECTORY_DOWNLOADS, name)
        val manager = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }
}
