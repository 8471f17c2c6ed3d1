/*
 * Turns a broadcast's extras into one local notification. It reads the message text, notification
 * id, badge count and launch URI, and wraps an ACTION_VIEW intent for that URI in a PendingIntent.
 * It then registers the local push channel and posts the notification on it. If the extras or the
 * launch URI are missing, the broadcast is dropped and nothing is shown.
 */
package com.calvotor.mage2.app.localpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.kodansha.kmanga.R

class LocalPushReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without extras carries nothing to show, so it is ignored.
        val extra = intent.extras ?: return
        val message = extra.getString(BUNDLE_KEY_MESSAGE)
        // A missing id defaults to 0, so every such broadcast shares id 0 and replaces the
        // previous one. A missing badge also becomes 0, which the check below treats as "no
        // count".
        val notificationId = extra.getInt(BUNDLE_KEY_PUSH_ID, INITIAL_VALUE)
        val badgeNumber = extra.getInt(BUNDLE_KEY_BADGE, INITIAL_VALUE)
        val launchUrl = extra.getString(BUNDLE_KEY_LAUNCH_URI) ?: return // ディープリンクは必須とする
        val deeplinkUri = Uri.parse(launchUrl)
        val launchIntent = Intent(Intent.ACTION_VIEW, deeplinkUri)
        // API 31 and above require an explicit mutability flag, hence FLAG_IMMUTABLE. The request
        // code is fixed at 0, so PendingIntents differ only by launch URI, and a repeated URI
        // updates the existing one.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            else PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // The app name is resolved by name in the running package, so the title comes from
        // whichever app_name that package defines.
        val applicationNameId = context.resources.getIdentifier(
            "app_name",
            "string",
            context.packageName
        )
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, context.resources.getString(R.string.local_push_channel_id))
        notificationBuilder.setSmallIcon(R.drawable.ic_status_bar)
        notificationBuilder.setContentTitle(context.getString(applicationNameId))
        notificationBuilder.setContentText(message)
        // This priority only applies below API 26. On newer systems the channel importance set
        // below decides instead.
        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setWhen(System.currentTimeMillis())

        // Only a positive count is shown. For example, badge 3 displays 3, while 0 or a missing
        // badge leaves the number unset.
        if (badgeNumber > 0) {
            notificationBuilder.setNumber(badgeNumber)
        }

        val channel: NotificationChannel?
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        // Recreating a channel with an existing id on every broadcast keeps the user's importance
        // setting and only refreshes the name.
        channel = NotificationChannel(
            context.resources.getString(R.string.local_push_channel_id),
            context.resources.getString(
                R.string.local_push_channel_name
            ),
            importance
        )
        channel.setShowBadge(true)
        channel.enableVibration(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Posting under an id that is already shown replaces that notification.
        notificationManagerCompat.notify(notificationId, notificationBuilder.build())
    }

    companion object {
        const val BUNDLE_KEY_MESSAGE = "message"
        const val BUNDLE_KEY_PUSH_ID = "push_id"
        const val BUNDLE_KEY_BADGE = "badge"
        const val BUNDLE_KEY_LAUNCH_URI = "launch_uri"
        const val INITIAL_VALUE = 0
    }
}
