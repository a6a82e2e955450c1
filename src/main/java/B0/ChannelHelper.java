/*
 * Makes two notification channels and gives builders bound to each id. The first has high
 * importance and a fixed id and is used for family-find alerts. The second has low importance and
 * a caller-chosen id and is used for the ongoing tour notice. A channel is created, described,
 * tuned and finished here, and the caller then registers it with the NotificationManager; only
 * after that can a builder's notification show.
 */
package B0;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** API-26 outlines for the family-find call channel and the walking-tour service channel. */
public final class ChannelHelper {
    static final String DEFAULT_CHANNEL_ID = "tripapp_family_find";

    private ChannelHelper() {}

    /** The id of the channel that {@link #createDefaultChannel()} makes and {@link #builderFor} posts to. */
    public static String prepare() {
        return DEFAULT_CHANNEL_ID;
    }

    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel(DEFAULT_CHANNEL_ID, "寻找家人", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void describeChannel(NotificationChannel channel) {
        channel.setDescription("家人发起寻找时的来电式提醒");
    }

    public static void enableVibration(NotificationChannel channel) {
        // Vibration and importance are fixed by the system once the channel is registered, so this
        // step must come before registration.
        channel.enableVibration(true);
    }

    /** Call-style alerts show in full on the lock screen. */
    public static void finishChannel(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static Notification.Builder builderFor(Context context) {
        return new Notification.Builder(context, DEFAULT_CHANNEL_ID);
    }

    public static NotificationChannel createTourChannel(String channelId) {
        return new NotificationChannel(channelId, "沿途提醒", NotificationManager.IMPORTANCE_LOW);
    }

    public static void describeTourChannel(NotificationChannel channel) {
        channel.setDescription("沿途提醒进行时的常驻通知");
    }

    /** The ongoing tour notification adds no launcher badge. */
    public static void finishTourChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /**
     * Pass the same id given to createTourChannel, or the notification points at a channel that
     * was never registered.
     */
    public static Notification.Builder tourBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
