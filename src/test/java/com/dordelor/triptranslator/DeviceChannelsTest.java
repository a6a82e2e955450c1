/*
 * Exercises the update, text-to-speech, maps, audio and device-key channels against Robolectric's
 * package manager, audio manager and keystore. Each case fakes which activities or audio devices
 * exist, calls the channel through AppHost and inspects the error code and any started activity.
 */
package com.dordelor.triptranslator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.media.*;
import android.net.Uri;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class DeviceChannelsTest {
    final AppHost host = new AppHost();

    /**
     * Arguments come as key, value pairs, and values may be null. For example, ("maps",
     * "openPlace", "address", "Kyoto") calls tripapp/maps with {address=Kyoto}, while an odd count
     * throws.
     */
    AppHost.Reply call(String channel, String method, Object... kv) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) args.put((String) kv[i], kv[i + 1]);
        return host.call("tripapp/" + channel, method, args);
    }

    String code(String channel, String method, Object... kv) { return call(channel, method, kv).code; }

    /**
     * getNextStartedActivity consumes one started intent, taking the oldest first, and returns
     * null once none are left.
     */
    Intent started() { return shadowOf(host.activity).getNextStartedActivity(); }

    /**
     * This registers a fake activity whose filter matches the action and, if given, the scheme.
     * CATEGORY_DEFAULT is needed for implicit intents to resolve to it.
     */
    void addActivity(String pkg, String action, String scheme) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) f.addDataScheme(scheme);
        shadowOf(host.activity.getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(host.activity.getPackageManager()).addIntentFilterForActivity(c, f);
    }

    @Test
    public void installApkRefusesUpdatesItCannotTrust() throws Exception {
        File cache = host.activity.getCacheDir();
        // Each file begins with the ZIP signature. One sits outside the cache, one has the wrong
        // extension, and one is a cache .apk.
        for (File f : new File[] {new File(host.activity.getFilesDir(), "u.apk"), new File(cache, "u.txt"), new File(cache, "u.apk")})
            Files.write(f.toPath(), new byte[] {'P', 'K', 3, 4});
        // A null path, a missing file, a path that climbs out of the cache, and a non-.apk file
        // are all rejected as invalid_update.
        for (String path : new String[] {null, "/missing.apk", "/../files/u.apk", "/u.txt"})
            assertEquals("invalid_update", code("update", "installApk", "path", path == null ? null : cache + path));
        // Even the well-formed cache .apk is refused as untrusted, a NUL in the name fails during
        // install, and no installer activity is ever started.
        assertEquals("untrusted_update", code("update", "installApk", "path", cache + "/u.apk"));
        assertEquals("update_install_failed", code("update", "installApk", "path", cache + "/\0.apk"));
        assertNull(started());
    }

    @Test
    public void openInstallerStartsFirstResolvableTtsPage() {
        // With no settings activity registered, there is nothing to open.
        assertEquals("tts_settings_unavailable", code("tts", "openInstaller"));
        for (String action : new String[] {"com.android.settings.TTS_SETTINGS", "android.speech.tts.engine.INSTALL_TTS_DATA"}) {
            // Package names differ by action length, so each pass adds a new activity. The second
            // pass shows that the install-data page is chosen once both actions resolve.
            addActivity("p" + action.length(), action, null);
            assertEquals(true, call("tts", "openInstaller").value);
            assertEquals(action, started().getAction());
        }
    }

    @Test
    public void openPlaceUsesMapsAppThenWebThenFails() {
        // checkActivities(true) makes startActivity fail when nothing resolves, so with no browser
        // or maps app the call reports map_unavailable.
        shadowOf(host.activity.getApplication()).checkActivities(true);
        assertEquals("map_unavailable", code("maps", "openPlace", "address", "Kyoto"));
        addActivity("com.android.browser", Intent.ACTION_VIEW, "https");
        // With only an https browser, the trimmed address becomes a web search URL.
        assertNull(code("maps", "openPlace", "address", " Kyoto "));
        assertEquals("https://www.google.com/maps/search/?api=1&query=Kyoto", started().getDataString());
        addActivity("com.google.android.apps.maps", Intent.ACTION_VIEW, "geo");
        // With a maps app present, valid coordinates win over the address, the title is trimmed,
        // and the integer 139 becomes 139.0. The query "35.0,139.0(Temple)" is URI-encoded, so the
        // comma becomes %2C, and the intent is pinned to the maps package.
        assertNull(code("maps", "openPlace", "title", " Temple ", "address", "Kyoto", "latitude", 35.0, "longitude", 139));
        Intent geo = started();
        assertEquals("com.google.android.apps.maps geo:35.0,139.0?q=35.0%2C139.0(Temple)", geo.getPackage() + " " + geo.getDataString());
        assertNull(code("maps", "openPlace", "title", " ", "latitude", -1.5, "longitude", 2.0));
        // A blank title is replaced by the fixed fallback label in the query.
        assertEquals("geo:-1.5,2.0?q=" + Uri.encode("-1.5,2.0(\u884c\u7a0b\u5730\u70b9)"), started().getDataString());
        // Latitude 95 is out of range, so the coordinates are dropped and the address is sent as
        // geo:0,0?q=Kyoto.
        assertNull(code("maps", "openPlace", "address", "Kyoto", "latitude", 95, "longitude", 139));
        assertEquals("geo:0,0?q=Kyoto", started().getDataString());
        // With bad coordinates and no address, a title alone is not enough.
        assertEquals("missing_place", code("maps", "openPlace", "title", "T", "latitude", 95, "longitude", 139));
    }

    @Test
    public void audioChannelReportsMusicAndRoutes() {
        AudioManager audio = host.activity.getSystemService(AudioManager.class);
        // Types 1 and 2 are AudioDeviceInfo's built-in earpiece and speaker.
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(2).build(), earpiece = AudioDeviceInfoBuilder.newBuilder().setType(1).build();
        shadowOf(audio).setAvailableCommunicationDevices(List.of(earpiece, speaker));
        assertEquals(false, call("audio", "isOtherAudioPlaying").value);
        shadowOf(audio).setIsMusicActive(true);
        // The other-audio check follows the audio manager's music-active flag.
        assertEquals(true, call("audio", "isOtherAudioPlaying").value);
        // The speaker mode switches to MODE_IN_COMMUNICATION and routes to the speaker device, and
        // the earpiece mode then reroutes within that mode.
        assertNull(code("audio", "setMode", "mode", "speaker"));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertSame(speaker, audio.getCommunicationDevice());
        assertNull(code("audio", "setMode", "mode", "earpiece"));
        assertSame(earpiece, audio.getCommunicationDevice());
        // The speaker is set before each reset, so both "system" and a missing mode are seen to
        // return to MODE_NORMAL and clear the routed device.
        for (Object mode : new Object[] {"system", null}) {
            assertNull(code("audio", "setMode", "mode", "speaker"));
            assertNull(code("audio", "setMode", "mode", mode));
            assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
            assertNull(audio.getCommunicationDevice());
        }
    }

    @Test
    public void deviceKeySignsAndVerifies() {
        Map<?, ?> first = (Map<?, ?>) call("device_key", "getOrCreatePublicKey").value;
        byte[] key = (byte[]) first.get("publicKey"), data = "hello".getBytes();
        // A second call returns the same key bytes, so the key is created once and reused.
        assertArrayEquals(key, (byte[]) ((Map<?, ?>) call("device_key", "getOrCreatePublicKey").value).get("publicKey"));
        assertEquals("spki", first.get("format"));
        // The key reports itself as not hardware-backed under the provider the host installs.
        assertEquals(false, first.get("hardwareBacked"));
        byte[] sig = (byte[]) call("device_key", "sign", "data", data).value;
        assertEquals(true, call("device_key", "verifyContentSignature", "publicKey", key, "data", data, "signature", sig).value);
        // A single changed byte makes verification answer false, not an error.
        assertEquals(false, call("device_key", "verifyContentSignature", "publicKey", key, "data", "hellp".getBytes(), "signature", sig).value);
        // Missing data, a missing signature and an unparseable two-byte key each give their own
        // error code.
        assertEquals("invalid_signing_data", code("device_key", "sign"));
        assertEquals("invalid_verification_data", code("device_key", "verifyContentSignature", "publicKey", key, "data", data));
        assertEquals("device_key_failed", code("device_key", "verifyContentSignature", "publicKey", new byte[] {1, 2}, "data", data, "signature", sig));
    }
}
