/*
 * Makes the walking-suggestion channel under one fixed id, gives builders bound to that id, and
 * starts services the foreground-service way. The channel must be created, described and
 * registered with the NotificationManager before a builder's notification can show.
 */
package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** API-26 outlines for the walking-suggestion notifications and the foreground-service start. */
public final class Notifications {
    static final String CHANNEL_ID = "tripapp_walking_suggestions";

    private Notifications() {}

    /**
     * A service started this way must call startForeground shortly afterwards, as the platform
     * requires.
     */
    public static ComponentName startForegroundService(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }

    /** The id of the channel that {@link #createChannel()} makes and {@link #builder} posts to. */
    public static String prepare() {
        return CHANNEL_ID;
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, "沿途建议", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("游览途中的步行建议");
    }

    public static Notification.Builder builder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
