/*
 * Handles incoming FCM messages and token refreshes. A message must carry data, and the Karte
 * handler gets the first chance to consume it. After that, the message is shown only if
 * notifications are allowed and the remote channel is not blocked. Pushes of type "comic" have
 * their reservation and release id lists parsed, and titles are loaded on the application's IO
 * scope, which calls showTitleNotification once per title. Every other push is posted directly
 * with its deep link or MainActivity as target. A new token is registered with Karte, reported
 * with device info when a cached hash exists, and followed by topic subscription.
 */
package com.calvotor.mage2.app.remotepush

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.mage.util.MageUtils
import app.push.NotificationPermissionStore
import app.push.PendingIdParser
import app.state.NetworkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import io.karte.android.KarteApp
import io.karte.android.notifications.MessageHandler
import io.karte.android.notifications.registerFCMToken
import java.util.TimeZone
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class RemotePushReceiver: FirebaseMessagingService() {
    /**
     * Notification ids are random, so successive pushes normally get separate slots and separate
     * PendingIntent request codes rather than replacing each other.
     */
    private val random = Random

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages with an empty data map are dropped, even if they carry a notification block.
        if (remoteMessage.data.isEmpty()) {
            return
        }

        // Karte関連のPush通知
        if (MessageHandler.handleMessage(this, remoteMessage)) {
            return
        }

        val channelId = getString(R.string.remote_push_channel_id)
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        var isGrant = false
        // Below API 33 there is no runtime notification permission, so the app-level notification
        // toggle acts as the gate.
        isGrant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
        } else {
            notificationManagerCompat.areNotificationsEnabled()
        }

        // A missing channel yields null and counts as not blocked. Only an explicit
        // IMPORTANCE_NONE stops delivery.
        val importance = notificationManagerCompat.getNotificationChannel(channelId)?.importance
        val channelBlock = importance != null && importance == NotificationManagerCompat.IMPORTANCE_NONE

        if (!isGrant || channelBlock) {
            return
        }

        // This local function captures remoteMessage and is used only for pushes that are not
        // "comic".
        fun notificationFallback() {
            val notificationId = random.nextInt()
            val remotePushChannelId = getString(R.string.remote_push_channel_id)
            // The data key is itself read from a string resource.
            val deeplinkUrl =
                remoteMessage.data[getString(R.string.push_notification_deeplink_schema)]
            // An absent or empty deep link falls back to opening MainActivity. NEW_TASK is set
            // because the intent is launched from outside an activity.
            val intent: Intent = if (!deeplinkUrl.isNullOrEmpty()) {
                Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl))
                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            } else {
                Intent(this@RemotePushReceiver, MainActivity::class.java)
                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            }

            // Using notificationId as the request code keeps each notification's PendingIntent
            // distinct. Otherwise FLAG_UPDATE_CURRENT would rewrite the target of earlier
            // notifications that have an equal intent.
            val contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            val notificationCompat =
                NotificationCompat.Builder(this@RemotePushReceiver, remotePushChannelId).apply {
                    setSmallIcon(R.drawable.ic_status_bar)
                    setContentTitle(remoteMessage.notification?.title)
                    setContentText(remoteMessage.notification?.body)
                    setContentIntent(contentIntent)
                    setAutoCancel(true)
                }

            // Posting is further gated on POST_NOTIFICATIONS being granted to the application
            // context.
            if (ContextCompat.checkSelfPermission(
                    MageApplication.instance,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                NotificationManagerCompat.from(this@RemotePushReceiver)
                    .notify(notificationId, notificationCompat.build())
            }
        }

        // Only the exact value "comic" takes the title path. A missing key gives null, which goes
        // to the fallback.
        if (remoteMessage.data[getString(R.string.push_notification_push_type_schema)] == "comic") {

            // Missing id lists become empty strings before PendingIdParser reads them.
            val reservationStart =
                remoteMessage.data[getString(R.string.push_notification_reservation_start_schema)] ?: ""
            val releaseStart =
                remoteMessage.data[getString(R.string.push_notification_release_start_schema)] ?: ""

            // Each lambda fixes isReleasePush (0 for reservation start, 1 for release start), so
            // loadPushTitles only supplies id, title and message.
            val showReservationStartNotification = { titleId: Int, title: String, message: String ->
                showTitleNotification(titleId, 0, title, message)
            }
            val showReleaseStartNotification = { titleId: Int, title: String, message: String ->
                showTitleNotification(titleId, 1, title, message)
            }
            // String lookup is passed in as a lambda, so the repository resolves text through this
            // service's context.
            val getStringResource = { resId: Int -> getString(resId) }

            val repositories = MageApplication.instance.repositories
            val reservationRepository = repositories.reservationRepository
            val dataSource = repositories.dataSource
            val reservationStartIds = PendingIdParser.parseIds(reservationStart)
            val releaseStartIds = PendingIdParser.parseIds(releaseStart)

            // 作品情報を取得してから通知する
            MageApplication.instance.applicationScope.launch(Dispatchers.IO) {
                // The work runs on the application-wide scope, so it can continue after
                // onMessageReceived returns. The permission is checked again when each
                // notification is posted.
                reservationRepository.loadPushTitles(
                    releaseStartIds,
                    getStringResource,
                    dataSource,
                    reservationStartIds,
                    showReservationStartNotification,
                    showReleaseStartNotification
                )
            }
        } else {
            notificationFallback()
        }
    }

    override fun onMessageSent(msgId: String) {
        "onMessageSent:$msgId"
    }

    override fun onNewToken(token: String) {
        KarteApp.registerFCMToken(token)
        // Device info is sent only when NetworkManager.cachedHash is non-blank. Karte registration
        // and topic subscription happen either way.
        if (!NetworkManager.cachedHash.isNullOrBlank()) {
            // runBlocking holds the calling thread until the stored permission state has loaded.
            val notificationPermission = runBlocking { NotificationPermissionStore.load() }
            val application = MageApplication.instance
            // Only the push token is filled in. The other identifier fields are sent as empty
            // strings.
            MageApplication.instance.repositories.adjustHelper.sendDeviceInfo(
                deviceModel = application.deviceInfo.model,
                locale = application.deviceInfo.getLocale(),
                osVersion = application.deviceInfo.osVersion,
                isTablet = application.deviceInfo.isTablet(),
                timeZone = TimeZone.getDefault(),
                notificationPermission = notificationPermission,
                iftttTokenId = "",
                adjustPushTokenId = token,
                adjustPushUdId = "",
                firebaseAppInstanceId = ""
            )
        }

        MageUtils.subscribeToTopics()
    }

    fun showTitleNotification(titleId: Int, isReleasePush: Int, title: String?, body: String) {
        val notificationId = random.nextInt()
        val remotePushChannelId = getString(R.string.remote_push_channel_id)

        val deeplinkUri =
            Uri.parse("exampleapp://title").buildUpon()
                .appendQueryParameter("title_id", titleId.toString())
                .appendQueryParameter(
                    "transition_from_reservation_push_notification",
                    (isReleasePush != 0).toString()
                )
                .appendQueryParameter("tab_id", 2.toString())
                .build()

        val intent = Intent(Intent.ACTION_VIEW, deeplinkUri)
        // A per-notification request code keeps each title's PendingIntent separate, so tapping
        // one notification opens its own title.
        val contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // A null title leaves the notification without a title line.
        val notification =
            NotificationCompat.Builder(this, remotePushChannelId)
                .setSmallIcon(R.drawable.ic_status_bar)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build()

        if (ContextCompat.checkSelfPermission(
                MageApplication.instance,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(this)
                .notify(notificationId, notification)
        }
    }
}
