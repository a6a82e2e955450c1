/*
 * Covers runtime permission flows and location updates through the location, microphone and
 * notifications channels. ask sends a call and idles the main looper once without waiting, so a
 * permission request stays pending until answerPermissionRequest delivers the dialog result. The
 * location tests feed simulated fixes through the shadow LocationManager and compare the maps that
 * arrive on the update stream, and the background case runs the foreground service started by the
 * channel.
 */
package com.dordelor.triptranslator;

import static android.Manifest.permission.*;
import static android.location.LocationManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.location.*;
import com.dordelor.triptranslator.AppHost.Reply;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {
    final AppHost host = new AppHost();
    final MainActivity a = host.activity;
    /**
     * The application shadow grants and denies permissions and records started and stopped
     * services. The location manager shadow simulates fixes and provider state.
     */
    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    final ShadowLocationManager lm = shadowOf(a.getSystemService(LocationManager.class));

    /**
     * The call string is "channel method". With an argument, the map is {enabled: value}, and
     * otherwise the arguments are null. The looper is idled only once, so a reply waiting on a
     * permission dialog comes back with done still false.
     */
    Reply ask(String call, Object... enabled) {
        Reply r = new Reply();
        String[] c = call.split(" ");
        a.messenger.invokeMethod("tripapp/" + c[0], c[1], enabled.length > 0 ? Map.of("enabled", enabled[0]) : null, r);
        shadowOf(a.getMainLooper()).idle();
        return r;
    }

    void ok(String call, Object... enabled) {
        // "success null" is Reply's text for a success whose value is null.
        assertEquals("success null", ask(call, enabled).toString());
    }

    /** Answered by the result (busy meanwhile): denied, then granted; once held, granted at once. */
    void askAndAnswer(String call, String busy, String... permissions) {
        // A second request while the dialog is open is refused with the busy code. Denying with
        // the rationale flag set gives "denied", granting later gives "granted", and once the
        // permission is held the answer is immediate with no dialog.
        Reply r = ask(call);
        assertFalse(r.done);
        assertEquals(busy, ask(call).code);
        assertArrayEquals(permissions, host.answerPermissionRequest(false, true));
        assertEquals("denied", r.value);
        r = ask(call);
        host.answerPermissionRequest(true, false);
        assertEquals("granted", r.value);
        assertEquals("granted", ask(call).value);
    }

    @Test
    public void locationPermission() {
        assertEquals("not_determined", ask("location permissionState").value);
        askAndAnswer("location requestWhenInUsePermission", "location_permission_busy", ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // The last answer left the rationale flag false, so a denial now reads as denied_forever
        // rather than denied.
        app.denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        assertEquals("denied_forever", ask("location permissionState").value);
    }

    @Test
    public void microphoneAndNotificationPermissions() {
        askAndAnswer("microphone requestPermission", "microphone_permission_busy", RECORD_AUDIO);
        assertEquals("not_determined", ask("notifications permissionState").value);
        askAndAnswer("notifications requestPermission", "notification_permission_busy", POST_NOTIFICATIONS);
        // Each of the three calls succeeds with null, and the first activity started is the app's
        // notification settings page for its own package.
        for (String m : new String[] {"clearActiveStatus", "showActiveStatus", "openSettings"}) ok("notifications " + m);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(a.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    /**
     * Each fix is simulated and delivered, and the map the stream should carry is returned. Speed
     * and heading read -1.0 when the location has none, and accuracy 5f arrives as 5.0.
     */
    Map<String, Object> fix(String provider, boolean moving) {
        Location l = new Location(provider);
        l.setLatitude(48.5);
        l.setLongitude(2.5);
        l.setAccuracy(5f);
        l.setTime(1000L);
        if (moving) { l.setSpeed(1.5f); l.setBearing(90f); }
        lm.simulateLocation(l);
        // Listener callbacks are posted to the main looper, so idling delivers the fix to the
        // stream.
        shadowOf(a.getMainLooper()).idle();
        return Map.of("latitude", 48.5, "longitude", 2.5, "accuracy", 5.0, "speed", moving ? 1.5 : -1.0, "heading", moving ? 90.0 : -1.0, "timestamp_ms", 1000L);
    }

    String request(String provider) {
        // Only the first request registered for the provider is read, formatted for example as
        // "3000 ms 10.0 m".
        LocationRequest q = lm.getLocationRequests(provider).get(0);
        return q.getIntervalMillis() + " ms " + q.getMinUpdateDistanceMeters() + " m";
    }

    void providers(boolean on) {
        lm.setProviderEnabled(GPS_PROVIDER, on);
        lm.setProviderEnabled(NETWORK_PROVIDER, on);
    }

    @Test
    public void locationUpdatesReachTheStreamUntilStopped() {
        List<Object> events = host.listen("tripapp/location_updates");
        // A missing permission is checked before provider state, and with both providers off the
        // start fails as location_unavailable.
        assertEquals("location_permission_denied", ask("location startWalkingUpdates").code);
        app.grantPermissions(ACCESS_FINE_LOCATION);
        providers(false);
        assertEquals("location_unavailable", ask("location startWalkingUpdates").code);
        providers(true);
        ok("location startWalkingUpdates");
        // Walking registers GPS at 3 s and 10 m and network at 4 s and 20 m. The GPS fix and then
        // the network fix both reach the stream in order.
        assertEquals("3000 ms 10.0 m", request(GPS_PROVIDER));
        assertEquals("4000 ms 20.0 m", request(NETWORK_PROVIDER));
        assertEquals(Arrays.asList(fix(GPS_PROVIDER, true), fix(NETWORK_PROVIDER, false)), events);
        ok("location stopUpdates");
        // After stopUpdates, a new fix is not delivered, so the count stays at 2.
        fix(GPS_PROVIDER, true);
        assertEquals(2, events.size());
        // With network disabled, driving mode registers only GPS, at 2 s and 25 m.
        lm.setProviderEnabled(NETWORK_PROVIDER, false);
        ok("location startDrivingUpdates");
        assertEquals("2000 ms 25.0 m", request(GPS_PROVIDER));
        assertTrue(lm.getLocationUpdateListeners(NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void backgroundUpdatesRunTheWalkingTourService() {
        // Without a location permission, nothing is started. Coarse permission alone is enough to
        // enable the service.
        assertEquals("location_permission_denied", ask("location setBackgroundUpdatesEnabled", true).code);
        assertNull(app.getNextStartedService());
        app.grantPermissions(ACCESS_COARSE_LOCATION);
        ok("location setBackgroundUpdatesEnabled", true);
        Intent started = app.getNextStartedService();
        // The service is built from the exact intent the channel started.
        WalkingTourForegroundService s = Robolectric.buildService(WalkingTourForegroundService.class, started).create().get();
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals("tripapp_travel_guide_active", n.getChannelId());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // START_NOT_STICKY means the system does not recreate the service after killing it, and
        // removing the task makes it stop itself.
        assertEquals(Service.START_NOT_STICKY, s.onStartCommand(started, 0, 1));
        s.onTaskRemoved(null);
        assertTrue(shadowOf(s).isStoppedBySelf());
        ok("location setBackgroundUpdatesEnabled", false);
        // Disabling stops the same component that enabling started.
        assertEquals(started.getComponent(), app.getNextStoppedService().getComponent());
    }
}
