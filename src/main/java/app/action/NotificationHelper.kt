/*
 * Posts a notification saying a file was saved; tapping it opens the file with a view intent. On
 * Android O and later the channel is created on first use, with an id built from the package name.
 * The PendingIntent always uses request code 0 with FLAG_CANCEL_CURRENT, and is immutable from M
 * onward. Each notification is keyed by the file name, with id 1, so saving a same-named file
 * replaces the earlier one.
 */
package app.action

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.webbridge.Notifications
import app.util.NetworkUtils
import com.prireren.snip.R
import java.io.File

class NotificationHelper(private val context: Context) {

    /**
     * For package "a.b" this is "a.b channel".
     */
    private val channelId: String
        get() = "${context.packageName} channel"

    fun showFileSavedNotification(file: File) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from O; the channel is created only when it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ) {
                Notifications.createChannel(channelId, context.getString(R.string.file_channel)).let {
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) .createNotificationChannel(it)
                }
            }
        }
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 0 before this
        // one is created.
        PendingIntent.getActivity(
            context,
            0,
            NetworkUtils.createFileIntent(context, Intent.ACTION_VIEW, file),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        ).run {
            val notification = NotificationCompat.Builder(context, channelId)
                .setContentTitle(file.name)
                .setSmallIcon(R.drawable.notif_icon)
                .setAutoCancel(true)
                .setContentText(context.getString(R.string.file_saved))
                .setContentIntent(this)
                .build()
            // The tag plus the fixed id identify the notification, so only the file name tells
            // saved files apart.
            notificationManager.notify(file.name, 1, notification)
        }
    }
}
