/*
 * Turns incoming push messages into a high-priority, full-screen notification, and keeps the
 * device's push token stored and queued for upload. Only family_find messages that arrive while
 * the main screen is not visible are shown. The message's session id keys both the notification
 * and its launch intent, so repeat messages for one session update the same entry. A new token is
 * saved to preferences and passed to PushTokenSyncJobService through a scheduled job.
 */
package com.dordelor.triptranslator

import B0.BundleContent
import B0.ChannelHelper
import U2.IncomingMessage
import U2.MessageContent
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.PersistableBundle
import com.google.firebase.messaging.FirebaseMessagingService

class TripFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: IncomingMessage) {
        // No notification is posted while MainActivity is between onStart and onStop.
        if (MainActivity.isActivityVisible) return
        if (message.data["type"] != "family_find") return
        val sessionId = message.data["session_id"].orEmpty()
        // Build the notification content from the message bundle on first access
        if (message.content == null && BundleContent.isNotification(message.bundle)) {
            message.content = MessageContent(BundleContent(message.bundle))
        }
        val title = message.content?.title
            ?: if (message.data["type"] == "family_find") "伴途寻找家人" else "伴途家人消息"
        val body = message.content?.body
            ?: if (message.data["type"] == "family_find") "打开伴途，同意后大家可以在同一张地图上查看位置。"
            else "你收到了一条家人消息。"
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // On Android 8 and later the channel uses the ringtone sound and a pattern of alternating
        // off and on times in milliseconds: wait 0, buzz 500, pause 250, buzz 500, pause 250, buzz
        // 800.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            ChannelHelper.prepare()
            val channel = ChannelHelper.createDefaultChannel()
            ChannelHelper.describeChannel(channel)
            ChannelHelper.enableVibration(channel)
            channel.vibrationPattern = longArrayOf(0, 500, 250, 500, 250, 800)
            channel.setSound(sound, attributes)
            ChannelHelper.finishChannel(channel)
            manager.createNotificationChannel(channel)
        }
        val launch = packageManager.getLaunchIntentForPackage(packageName) ?: Intent(this, MainActivity::class.java)
        // The request code is the session id's hash with the sign bit cleared, so each session
        // gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the session id extra when
        // the same session arrives again.
        val pending = PendingIntent.getActivity(
            this, sessionId.hashCode() and 0x7FFFFFFF,
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("tripapp_find_session_id", sessionId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ChannelHelper.builderFor(this)
        else Notification.Builder(this)
        builder
            .setSmallIcon(R.drawable.ic_stat_tripapp)
            .setContentTitle(title).setContentText(body)
            .setStyle(Notification.BigTextStyle().bigText(body))
            .setAutoCancel(true).setContentIntent(pending)
            .setCategory(Notification.CATEGORY_CALL)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
        @Suppress("DEPRECATION")
        builder.setPriority(Notification.PRIORITY_MAX)
        // The same PendingIntent is also the full-screen intent, so the alert opens the same
        // session screen as a tap does.
        builder.setFullScreenIntent(pending, true)
        // The mask keeps the id non-negative, and a zero result is replaced by 1.
        val notificationId = sessionId.hashCode() and 0x7FFFFFFF
        manager.notify(if (notificationId > 0) notificationId else 1, builder.build())
    }

    override fun onNewToken(token: String) {
        getSharedPreferences("tripapp_push", MODE_PRIVATE).edit()
            .putString("fcm_token", token)
            .remove("registered_fcm_token")
            .apply()
        // Tokens outside 32 to 4096 characters are stored but never queued. The fixed job id 91721
        // means a newer token's job replaces one still pending, and failed runs retry with
        // exponential backoff starting at 30 seconds.
        if (token.length in 32..4096) {
            val extras = PersistableBundle().apply { putString("token", token) }
            val job = JobInfo.Builder(
                91721,
                ComponentName(this, PushTokenSyncJobService::class.java)
            )
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setBackoffCriteria(30_000, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                .setExtras(extras)
                .build()
            (getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
        }
    }
}
