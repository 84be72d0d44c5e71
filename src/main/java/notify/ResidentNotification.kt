/*
 * Posts an ongoing, low-importance notification titled with the app label that opens the launch
 * activity when tapped. From Android 8 its channel is created first, because the builder there
 * takes a channel id. Calling show again with the same id replaces the notification.
 */
package notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

/** The ongoing notification that keeps the app one tap away. */
object ResidentNotification {
    fun show(context: Context?, channelId: String, id: Int) {
        // The application context keeps no activity referenced; a null context shows nothing.
        val ctx = context?.applicationContext ?: return
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val label = ctx.applicationInfo.loadLabel(ctx.packageManager)
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, label, NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(ctx, channelId)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(ctx)
        }
        // Null when the package has no launcher activity; the notification then has no tap action.
        val launch = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
        builder.setSmallIcon(ctx.applicationInfo.icon)
            .setContentTitle(label)
            .setContentText("金币正在累积，快来领取吧")
            .setOngoing(true)
        if (launch != null) {
            // The notification id is also the request code, so each id gets its own PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(ctx, id, launch, PendingIntent.FLAG_IMMUTABLE))
        }
        manager.notify(id, builder.build())
    }
}
