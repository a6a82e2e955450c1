/*
 * Runs the app in an AppHost against a local PushBackend and drives it from the script file named
 * by the replay system property, one command per line, printing what the app does to standard
 * output. A line's first word picks a command that plays the device or user side: permissions,
 * location, pushes, lifecycle, jobs or ranging. Any other first word is taken as a method channel
 * name, followed by a method and optional JSON arguments. After every line the main looper is
 * idled, and finished replies, opened activities, started or stopped services and new
 * notifications are printed.
 */
package com.dordelor.triptranslator;

import static org.robolectric.Shadows.shadowOf;

import U2.IncomingMessage;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.ranging.RangingCapabilities;
import android.ranging.RangingManager;
import android.ranging.uwb.UwbRangingCapabilities;
import android.util.Base64;
import backend.PushBackend;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The UI side of the README's start command: replays the file named by -Dreplay=FILE (see README). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImage.class)
@RunWith(RobolectricTestRunner.class)
public class ReplayExample {
    @Test
    public void replay() throws Exception {
        // Installed as the "ranging" system service, so capabilities and measure lines reach the
        // app through it.
        RangingManager ranging = new RangingManager();
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService("ranging", ranging);
        PushBackend backend = new PushBackend();
        System.setProperty("tripapp.api.baseUrl", backend.start());
        backend.trustInClient();
        AppHost host = new AppHost();
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // matches a started intent, which is why the permission and settings screens are
        // registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String stream : new String[] {"tripapp/location_updates", "tripapp/ranging_events"}) {
            host.activity.messenger.listen(stream, null, e -> System.out.println("event " + stream + " " + e));
        }
        // The device's permission screen and notification settings.
        addActivity(host, host.activity.getPackageManager().getPermissionControllerPackageName(), "android.content.pm.action.REQUEST_PERMISSIONS");
        addActivity(host, "com.android.settings", "android.settings.APP_NOTIFICATION_SETTINGS");
        // Services built from start intents are kept even after they stop, so a later taskremoved
        // line still reaches every one of them.
        List<Service> services = new ArrayList<>();
        // Open calls with their "channel method" labels, in script order; an entry leaves once its
        // reply has been printed.
        Map<AppHost.Reply, String> pending = new LinkedHashMap<>();
        NotificationManager notifications = (NotificationManager) host.activity.getSystemService(NotificationManager.class);
        // getAllNotifications lists every active notification on each pass, so this set keeps each
        // posted object from being printed twice.
        Set<Notification> seen = new HashSet<>();
        for (String line : Files.readAllLines(Path.of(System.getProperty("replay")))) {
            // Splits into at most three words: command, first argument and the rest of the line,
            // so "fix gps 48.1 11.5" gives w[2] = "48.1 11.5".
            String[] w = line.trim().split("\\s+", 3);
            // A blank line trims and splits to a single empty word, so it is skipped along with
            // the comment lines.
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            // Everything after the command word, spaces kept, so JSON arguments that contain
            // spaces survive intact.
            String rest = line.trim().substring(w[0].length()).trim();
            switch (w[0]) {
                case "grant":
                    // "grant PERM..." grants the named permissions outright, while a bare "grant"
                    // answers the request the app has open.
                    if (w.length > 1) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(rest.split("\\s+"));
                    else host.answerPermissionRequest(true, false);
                    break;
                // Only "deny rationale" passes true as the second argument.
                case "deny": host.answerPermissionRequest(false, rest.equals("rationale")); break;
                // "provider NAME on|off": any word other than "on" disables the provider.
                case "provider": shadowOf((LocationManager) host.activity.getSystemService(LocationManager.class)).setProviderEnabled(w[1], w[2].equals("on")); break;
                case "taskremoved":
                    for (Service service : services) {
                        service.onTaskRemoved(null);
                        if (shadowOf(service).isStoppedBySelf()) System.out.println("service " + service.getClass().getSimpleName() + " stopped itself");
                    }
                    break;
                case "fix": {
                    Location fix = new Location(w[1]);
                    String[] ll = w[2].split("\\s+");
                    fix.setLatitude(Double.parseDouble(ll[0]));
                    fix.setLongitude(Double.parseDouble(ll[1]));
                    // Fixes come seconds apart on a device: move its clock past the longest interval the app asks for (4000 ms).
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5000));
                    fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                    fix.setTime(System.currentTimeMillis());
                    shadowOf((LocationManager) host.activity.getSystemService(LocationManager.class)).simulateLocation(fix);
                    break;
                }
                case "push": {
                    Bundle data = new Bundle();
                    JSONObject json = new JSONObject(rest);
                    // Every JSON value is stored in the Bundle as a string, read through
                    // getString.
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) { String k = keys.next(); data.putString(k, json.getString(k)); }
                    Robolectric.setupService(TripFirebaseMessagingService.class).onMessageReceived(new IncomingMessage(data));
                    break;
                }
                // "activity PKG ACTION [SCHEME]": w[2] holds both the action and the scheme, and
                // addActivity splits them.
                case "activity": addActivity(host, w[1], w[2]); break;
                // Pause comes before stop, and start before resume, the order in which Android
                // drives the lifecycle.
                case "background": host.controller.pause().stop(); break;
                case "foreground": host.controller.start().resume(); break;
                case "music": shadowOf((AudioManager) host.activity.getSystemService(AudioManager.class)).setIsMusicActive(w[1].equals("on")); break;
                case "token": Robolectric.setupService(TripFirebaseMessagingService.class).onNewToken(rest); break;
                // "register NAME" fetches the app's public key over the device_key channel and
                // registers it with the backend under NAME. The reply's value must be a map with a
                // byte[] publicKey.
                case "register": backend.registerDevice(rest, (byte[]) ((Map<?, ?>) host.call("tripapp/device_key", "getOrCreatePublicKey", null).value).get("publicKey")); break;
                case "jobs":
                    for (android.app.job.JobService job : host.runScheduledJobs()) {
                        System.out.println("job " + job.getClass().getSimpleName() + " finished, reschedule=" + shadowOf(job).getIsRescheduleNeeded());
                    }
                    break;
                case "capabilities": {
                    JSONObject c = new JSONObject(rest);
                    // "enabled" defaults to true, while "distance" and "azimuth" default to false,
                    // so {"azimuth": true} gives an enabled UWB with azimuth and without distance.
                    ranging.supplyCapabilities(new RangingCapabilities(Map.of(RangingManager.UWB, c.optBoolean("enabled", true) ? RangingCapabilities.ENABLED : 0),
                            new UwbRangingCapabilities(c.optBoolean("distance"), c.optBoolean("azimuth"))));
                    break;
                }
                case "measure": {
                    JSONObject m = new JSONObject(rest);
                    // Absent keys become null and the timestamp defaults to now, so {"distance":
                    // 1.2} feeds (1.2, null, null, current millis).
                    ranging.feedMeasurement(m.has("distance") ? m.getDouble("distance") : null, m.has("azimuth") ? m.getDouble("azimuth") : null,
                            m.has("elevation") ? m.getDouble("elevation") : null, m.optLong("timestamp", System.currentTimeMillis()));
                    break;
                }
                default: {
                    // Waits for the reply unless the app now waits for a permission answer (a later line).
                    Object asked = shadowOf(host.activity).getLastRequestedPermission();
                    AppHost.Reply reply = new AppHost.Reply();
                    // Labelled before the call, so the reply can be printed even if it arrives
                    // after this line.
                    pending.put(reply, w[0] + " " + w[1]);
                    host.activity.messenger.invokeMethod(w[0], w[1], w.length > 2 ? arguments(new JSONObject(w[2])) : null, reply);
                    // Polls the main looper every 5 ms for up to 10 s. A reply that is still
                    // unanswered stays in pending for a later line or for the final await.
                    for (long end = System.currentTimeMillis() + 10_000; !reply.done && System.currentTimeMillis() < end
                            && shadowOf(host.activity).getLastRequestedPermission() == asked; Thread.sleep(5)) {
                        shadowOf(android.os.Looper.getMainLooper()).idle();
                    }
                }
            }
            // Runs the work the line posted before the results below are read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // print always returns true and runs only for finished replies, so each one is printed
            // once and removed, while open ones stay.
            pending.entrySet().removeIf(p -> p.getKey().done && print(p.getValue() + " -> " + p.getKey()));
            for (Intent opened; (opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // The package printed is that of the resolved activity, or the intent's own
                // package when no activity resolves.
                ComponentName target = opened.resolveActivity(host.activity.getPackageManager());
                print("activity started " + opened.getAction() + " " + (target == null ? opened.getPackage() : target.getPackageName())
                        + (opened.getData() == null ? "" : " " + opened.getData()));
            }
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                // Each start intent becomes a live service of the named class, which is created
                // and then given startCommand with flags 0 and start id 1.
                services.add(Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1).get());
                System.out.println("service started " + started.getComponent().getShortClassName());
            }
            for (Intent stopped; (stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
                System.out.println("service stopped " + stopped.getComponent().getShortClassName());
            }
            for (Notification posted : shadowOf(notifications).getAllNotifications()) {
                if (seen.add(posted)) print("notification " + posted.extras.get(Notification.EXTRA_TITLE) + ": " + posted.extras.get(Notification.EXTRA_TEXT));
            }
        }
        // Replies still open after the last line are awaited one at a time in script order; any
        // that never finish print "no reply".
        pending.forEach((reply, call) -> { AppHost.await(reply); print(call + " -> " + (reply.done ? reply : "no reply")); });
        backend.stop();
    }

    static boolean print(String line) {
        System.out.println(line);
        return true;
    }

    /** An app on the device with an activity for ACTION [SCHEME]. */
    static void addActivity(AppHost host, String pkg, String actionAndScheme) throws Exception {
        // The component is PKG/PKG.Main. CATEGORY_DEFAULT is added because implicit startActivity
        // intents match only filters that carry it. The optional second word becomes a data
        // scheme.
        String[] parts = actionAndScheme.split("\\s+");
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(parts[0]);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (parts.length > 1) filter.addDataScheme(parts[1]);
        shadowOf(host.activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(host.activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** JSON to call arguments: "@FILE" and "b64:..." strings become bytes. */
    static Map<String, Object> arguments(JSONObject json) throws Exception {
        Map<String, Object> args = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof String && ((String) value).startsWith("@")) value = Files.readAllBytes(Path.of(((String) value).substring(1)));
            else if (value instanceof String && ((String) value).startsWith("b64:")) value = Base64.decode(((String) value).substring(4), Base64.DEFAULT);
            else if (value == JSONObject.NULL) value = null;
            args.put(key, value);
        }
        return args;
    }
}
