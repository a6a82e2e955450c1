/*
 * Drives the app's "tripapp/ranging" method channel and "tripapp/ranging_events" stream through an
 * AppHost. A RangingManager is installed as the "ranging" system service, and each test feeds it
 * capabilities and measurements. Replies and events posted to the main looper show up only after
 * idle(), so each test feeds the device, idles and then inspects what arrived.
 */
package com.dordelor.triptranslator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.ranging.*;
import android.ranging.raw.*;
import android.ranging.uwb.UwbRangingCapabilities;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class RangingTest {
    /**
     * JUnit builds a new instance for every test, so each test gets a fresh device, and start()
     * reads back what the app handed to it.
     */
    final RangingManager device = new RangingManager();
    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Grants RANGING and installs the device, which gives the fully available case; the
     * unavailable cases build an AppHost directly instead.
     */
    AppHost host() {
        app.grantPermissions("android.permission.RANGING");
        app.setSystemService("ranging", device);
        return new AppHost();
    }

    /**
     * Distance support is always true here; only availability and azimuth vary.
     */
    static RangingCapabilities uwb(int availability, boolean azimuth) {
        return new RangingCapabilities(Map.of(RangingManager.UWB, availability), new UwbRangingCapabilities(true, azimuth));
    }

    static String capabilities(AppHost host) {
        return host.call("tripapp/ranging", "getCapabilities", null).value.toString();
    }

    /**
     * Asks for session 7 with a 2-byte local address, an 8-byte peer address and a 16-byte key. A
     * successful start replies with a null value, and the preference the app built is then read
     * back from the device.
     */
    RangingPreference start(AppHost host, String role) {
        assertNull(host.call("tripapp/ranging", "startRanging", Map.of("sessionId", 7, "localAddress", new byte[2],
                "peerAddress", new byte[8], "sessionKey", new byte[16], "role", role)).value);
        return device.startedPreferences().iterator().next();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void capabilitiesCallAnswersTheDevicesCapabilities() {
        device.supplyCapabilities(uwb(RangingCapabilities.ENABLED, false));
        assertEquals("{supported=true, permissionGranted=true, azimuthSupported=false}", capabilities(host()));
    }

    @Test
    public void startedSessionSendsResultsUntilStopped() {
        AppHost host = host();
        List<Object> events = host.listen("tripapp/ranging_events");
        RangingPreference p = start(host, "initiator");
        assertEquals(RangingPreference.DEVICE_ROLE_INITIATOR, p.getDeviceRole());
        assertTrue(p.getRangingParams() instanceof RawInitiatorRangingConfig);
        // Distance 1.5 m, azimuth 10°, no elevation and timestamp 42 become one map, in which the
        // missing elevation stays as a null entry.
        device.feedMeasurement(1.5, 10.0, null, 42L);
        idle();
        assertEquals("[{distanceMeters=1.5, azimuthDegrees=10.0, elevationDegrees=null, timestampMillis=42}]", events.toString());
        host.call("tripapp/ranging", "stopRanging", null);
        assertTrue(device.startedPreferences().isEmpty());
    }

    @Test
    public void capabilitiesTellCasesApartAndAnswerOnceThenUnregister() {
        AppHost host = new AppHost();
        assertEquals("{supported=false, permissionGranted=false, azimuthSupported=false}", capabilities(host));
        assertEquals("ranging_unavailable", host.call("tripapp/ranging", "startRanging", null).code);
        app.grantPermissions("android.permission.RANGING");
        // Permission is read at call time: granting it after the host exists changes the next
        // answer, while supported stays false without the service.
        assertEquals("{supported=false, permissionGranted=true, azimuthSupported=false}", capabilities(host));
        app.setSystemService("ranging", device);
        AppHost.Reply reply = new AppHost.Reply();
        // Invoked directly so that the Reply can be inspected once the device answers, which
        // happens only when capabilities are supplied.
        host.activity.messenger.invokeMethod("tripapp/ranging", "getCapabilities", null, reply);
        device.supplyCapabilities(uwb(RangingCapabilities.ENABLED, true));
        device.supplyCapabilities(uwb(0, false));
        idle();
        // The first callback wins: its azimuth=true answer stands even though an unavailable set
        // followed it.
        assertEquals("{supported=true, permissionGranted=true, azimuthSupported=true}", reply.value.toString());
        device.supplyCapabilities(uwb(0, false));
        // A later callback posts nothing to the main looper, which shows the listener was
        // unregistered after its first answer.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void responderResultsWithoutDistanceOrStreamAreDropped() {
        AppHost host = host();
        List<Object> events = host.listen("tripapp/ranging_events");
        RangingPreference p = start(host, "responder");
        assertEquals(RangingPreference.DEVICE_ROLE_RESPONDER, p.getDeviceRole());
        assertTrue(p.getRangingParams() instanceof RawResponderRangingConfig);
        // Without a distance the result is dropped, even though azimuth and elevation are present.
        device.feedMeasurement(null, 10.0, 2.0, 1L);
        idle();
        assertTrue(events.isEmpty());
        host.activity.messenger.cancel("tripapp/ranging_events", null);
        // Once the stream is cancelled, even a measurement that has a distance yields no event.
        device.feedMeasurement(1.0, null, null, 2L);
        idle();
        assertTrue(events.isEmpty());
    }
}
