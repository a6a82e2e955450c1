/*
 * Keeps the process in the foreground during a walking tour by posting an ongoing notification as
 * soon as the service is created. It ignores start intents, is not restarted by the system after
 * being killed, and stops itself when the user removes the app's task.
 */
package com.dordelor.triptranslator

import B0.ChannelHelper
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

class WalkingTourForegroundService : Service() {
    val notificationId = 42001
    val channelId = "tripapp_travel_guide_active"

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The channel is created before startForeground, because on Android 8 and later the
     * notification must name a channel that already exists.
     */
    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.prepare()
            val channel = ChannelHelper.createTourChannel(channelId)
            ChannelHelper.describeTourChannel(channel)
            ChannelHelper.finishTourChannel(channel)
            manager.createNotificationChannel(channel)
        }
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        // Without a launch intent, contentIntent is null and tapping the notification does
        // nothing.
        val contentIntent = launchIntent?.let {
            PendingIntent.getActivity(
                this,
                0,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.tourBuilder(this, channelId)
        } else {
            Notification.Builder(this)
        }
        val notification = builder
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle("沿途提醒进行中")
            .setContentText("点此返回；后台会继续定位和提醒")
            .setOngoing(true)
            .setContentIntent(contentIntent)
            .build()
        startForeground(notificationId, notification)
    }

    /**
     * With START_NOT_STICKY, a killed service is not recreated until something starts it again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }
}
