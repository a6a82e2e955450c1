/*
 * Covers push-related channels and services: walking-suggestion notifications, device registration
 * state kept in the "tripapp_push" preferences, token retrieval, incoming messages and the token
 * sync job. Incoming data and new tokens are delivered straight to a freshly set-up
 * TripFirebaseMessagingService. A new token stores itself and schedules job 91721, which
 * runHost.runScheduledJobs executes against a local PushBackend. Each case reads back
 * notifications, preferences or the job's finish and reschedule flags.
 */
package com.dordelor.triptranslator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import U2.IncomingMessage;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import backend.PushBackend;
import com.google.firebase.messaging.FirebaseMessaging;
import core.CoreApp;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * ID is 32 lowercase hex characters. TOKEN has 32 characters, which is accepted, while 31 or
     * 4097 characters are refused.
     */
    static final String ID = "0123456789abcdef0123456789abcdef", TOKEN = "t".repeat(32);
    final AppHost host = new AppHost();
    final NotificationManager nm = host.activity.getSystemService(NotificationManager.class);
    /**
     * Mode 0 is MODE_PRIVATE, and this is the same preference file the channels read and write.
     */
    final SharedPreferences prefs = host.activity.getSharedPreferences("tripapp_push", 0);

    static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    AppHost.Reply push(String method, Object... kv) { return host.call("tripapp/push", method, args(kv)); }

    String suggest(String title, String body) { return host.call("tripapp/notifications", "showWalkingSuggestion", args("title", title, "body", body)).code; }

    @Test
    public void walkingSuggestion() throws Exception {
        // The permission check runs before any text is validated.
        assertEquals("notification_permission_denied", suggest("Park", "Turn left"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The cases are a blank title, a null body, a 101-character title and a 301-character
        // body. A 100-character title and a 300-character body are accepted.
        for (String[] bad : new String[][] {{" ", "b"}, {"t", null}, {"x".repeat(101), "b"}, {"t", "x".repeat(301)}}) {
            assertEquals("invalid_tour_notification", suggest(bad[0], bad[1]));
        }
        assertNull(suggest("x".repeat(100), "x".repeat(300)));
        Thread.sleep(2);
        assertNull(suggest("Park", "Turn left"));
        StatusBarNotification[] posted = nm.getActiveNotifications();
        // Both posts remain active, so the second suggestion does not replace the first.
        assertEquals(2, posted.length);
        Notification n = posted[0].getNotification();
        // The order of active notifications is not assumed, so the entry with the 100-character
        // title is skipped.
        if (n.extras.getString(Notification.EXTRA_TITLE).length() == 100) n = posted[1].getNotification();
        assertEquals("Park", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Turn left", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void registration() {
        // With no device ID the state is "waiting". With an ID and a token that is not yet
        // registered it is "connecting". After markRegistered with the stored token it is "ready".
        assertEquals("waiting", push("registrationState").value);
        // Uppercase hex, 31 characters and a non-hex dash are all refused, and nothing is written
        // to preferences.
        for (String bad : new String[] {ID.toUpperCase(), ID.substring(1), "0123456789abcdef-123456789abcdef"}) {
            assertEquals("invalid_device_id", push("setDeviceId", "deviceId", bad).code);
        }
        assertNull(prefs.getString("device_id", null));
        assertNull(push("setDeviceId", "deviceId", ID).code);
        assertEquals(ID, prefs.getString("device_id", null));
        prefs.edit().putString("fcm_token", TOKEN).apply();
        assertEquals("connecting", push("registrationState").value);
        // markRegistered accepts only the token currently stored. A different or missing token is
        // reported as changed.
        assertEquals("push_token_changed", push("markRegistered", "token", "old").code);
        assertEquals("push_token_changed", push("markRegistered").code);
        assertNull(push("markRegistered", "token", TOKEN).code);
        assertEquals("ready", push("registrationState").value);
    }

    @Test
    public void getToken() {
        FirebaseMessaging fm = FirebaseMessaging.getInstance(CoreApp.getDefault());
        String token = (String) push("getToken").value;
        // getToken answers the same token the messaging instance returns directly.
        assertEquals(fm.blockingGetToken(), token);
        assertNull(push("markRegistered", "token", token).code);
        assertEquals("ready", push("registrationState").value);
        // While the flag is set, getToken fails with push_token_unavailable and a message
        // beginning "API disabled". It is restored in finally whether or not the asserts pass.
        fm.d.setDisabled(true);
        try {
            AppHost.Reply r = push("getToken");
            assertEquals("push_token_unavailable", r.code);
            assertTrue(r.message.startsWith("API disabled"));
        } finally {
            fm.d.setDisabled(false);
        }
    }

    void message(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        // Each message goes to a freshly set-up service, and the Bundle's string pairs become the
        // message data.
        Robolectric.setupService(TripFirebaseMessagingService.class).onMessageReceived(new IncomingMessage(b));
    }

    @Test
    public void familyFindPush() {
        // A family_find in the foreground and a chat in the background both post nothing, as the
        // zero count confirms.
        message("type", "family_find", "session_id", "s1");
        host.controller.pause().stop();
        message("type", "chat", "session_id", "s1");
        assertEquals(0, nm.getActiveNotifications().length);
        // In the background, family_find posts under id "s1".hashCode() & 0x7fffffff, which is
        // never negative. It uses the call category, a full-screen intent equal to the content
        // intent, and a request code of "s1".hashCode().
        message("type", "family_find", "session_id", "s1", "gcm.n.e", "1", "gcm.n.title", "Find", "gcm.n.body", "Mum looks");
        // With no session id, the notification still has a title and uses id 1, with an empty
        // session extra.
        message("type", "family_find");
        Notification n = shadowOf(nm).getNotification("s1".hashCode() & 0x7fffffff);
        assertEquals("Find", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Mum looks", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.CATEGORY_CALL, n.category);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertSame(n.contentIntent, n.fullScreenIntent);
        assertEquals("s1", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("tripapp_find_session_id"));
        assertEquals("s1".hashCode(), shadowOf(n.contentIntent).getRequestCode());
        Notification empty = shadowOf(nm).getNotification(1);
        assertNotNull(empty.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("", shadowOf(empty.contentIntent).getSavedIntent().getStringExtra("tripapp_find_session_id"));
    }

    /**
     * "old" is seeded as the registered token to show that a new token always clears it while
     * storing the new one. The job with id 91721 is returned, or null if none is pending.
     */
    JobInfo newToken(String token) {
        prefs.edit().putString("registered_fcm_token", "old").apply();
        Robolectric.setupService(TripFirebaseMessagingService.class).onNewToken(token);
        assertEquals(token, prefs.getString("fcm_token", null));
        assertNull(prefs.getString("registered_fcm_token", null));
        return host.activity.getSystemService(JobScheduler.class).getPendingJob(91721);
    }

    @Test
    public void newTokenSchedulesSync() {
        // Tokens of 31 and 4097 characters are stored but schedule no job. A 32-character token
        // schedules PushTokenSyncJobService carrying the token.
        assertNull(newToken("t".repeat(31)));
        assertNull(newToken("t".repeat(4097)));
        JobInfo job = newToken(TOKEN);
        assertEquals(PushTokenSyncJobService.class.getName(), job.getService().getClassName());
        assertEquals(TOKEN, job.getExtras().getString("token"));
    }

    /**
     * A null device ID removes the key. The sync job runs to completion, and its reschedule flag
     * is returned: true means retry later.
     */
    boolean sync(String deviceId) throws Exception {
        prefs.edit().putString("device_id", deviceId).apply();
        newToken(TOKEN);
        JobService job = host.runScheduledJobs().get(0);
        assertTrue(shadowOf(job).getIsJobFinished());
        return shadowOf(job).getIsRescheduleNeeded();
    }

    @Test
    public void tokenSyncJob() throws Exception {
        PushBackend backend = new PushBackend();
        String base = backend.start();
        backend.trustInClient();
        try {
            // The backend learns the device ID together with the public key taken from the
            // device_key channel.
            backend.registerDevice(ID, (byte[]) ((Map<?, ?>) host.call("tripapp/device_key", "getOrCreatePublicKey", null).value).get("publicKey"));
            // Each step checks whether the job asks to retry. A wrong URL path retries. An unknown
            // device finishes without retry and leaves nothing registered. The matching device
            // stores the token and makes the state "ready". A stopped backend retries. A missing
            // or uppercase ID, or a deleted signing key, finishes without retry.
            System.setProperty("tripapp.api.baseUrl", base + "/other");
            assertTrue(sync(ID));
            System.setProperty("tripapp.api.baseUrl", base);
            assertFalse(sync(ID.replace('0', 'f')));
            assertNull(prefs.getString("registered_fcm_token", null));
            assertFalse(sync(ID));
            assertEquals(TOKEN, backend.tokenOf(ID));
            assertEquals("ready", push("registrationState").value);
            backend.stop();
            assertTrue(sync(ID));
            assertFalse(sync(null));
            assertFalse(sync(ID.toUpperCase()));
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            ks.deleteEntry("tripapp-device-signing-v1");
            assertFalse(sync(ID));
            PushTokenSyncJobService stopped = Robolectric.buildService(PushTokenSyncJobService.class).create().get();
            // onStopJob is called before onStartJob on the same parameters. After 300 ms, that job
            // has still not reported finished.
            JobParameters params = AppHost.jobParameters(91721, newToken(TOKEN).getExtras());
            stopped.onStopJob(params);
            stopped.onStartJob(params);
            Thread.sleep(300);
            assertFalse(shadowOf(stopped).getIsJobFinished());
        } finally {
            // The property is cleared so later cases fall back to the default base URL.
            System.clearProperty("tripapp.api.baseUrl");
        }
    }
}
