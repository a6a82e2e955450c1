/*
 * Plays the user and the system against a live MainActivity. Building an AppHost installs the
 * keystore provider and then takes the activity through start-up. call then sends one request into
 * the activity's messenger and spins the main looper until a Reply is filled, while listen
 * collects stream events. answerPermissionRequest and runScheduledJobs stand in for the system
 * dialog and the job scheduler, and describe turns replies into readable text.
 */
package com.dordelor.triptranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PersistableBundle;
import calls.ResultCallback;
import java.lang.reflect.Constructor;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The UI side for tests and the example: starts MainActivity, calls its channels, collects stream events. */
public final class AppHost {
    {
        // The device's keystore: installed by the host, never by the app; at each start, since Security is
        // JVM-wide while each Robolectric sandbox has its own classes.
        Security.removeProvider("AndroidKeyStore");
        // Instance initializers run in textual order, so this block runs before the controller
        // field below, and the activity already finds the provider during setup.
        Security.addProvider(new keystore.AndroidKeyStoreProvider());
    }

    /**
     * setup() takes the activity through its start-up lifecycle, so channels are registered before
     * any call is made.
     */
    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public final MainActivity activity = controller.get();

    /** One reply; done once the app answered. */
    public static final class Reply implements ResultCallback {
        /**
         * This is volatile because await polls it while the callback may run on another thread.
         * The other fields are written before done, so they are visible once done reads true.
         */
        public volatile boolean done;
        public Object value;
        public String code;
        public String message;
        public boolean notImplemented;

        @Override public void success(Object result) { value = result; done = true; }
        @Override public void error(String code, String message, Object details) { this.code = code; this.message = message; done = true; }
        @Override public void notImplemented() { notImplemented = true; done = true; }

        @Override public String toString() {
            // notImplemented is checked first, then a non-null code means an error, and otherwise
            // it is a success. A success with a null value prints "success null", and an error
            // with code "x" and message "m" prints "error x: m".
            return notImplemented ? "notImplemented" : code != null ? "error " + code + ": " + message : "success " + describe(value);
        }
    }

    public Reply call(String channel, String method, Map<String, Object> arguments) {
        Reply reply = new Reply();
        // The app may answer inside this call or later from another thread, and await covers both
        // cases.
        activity.messenger.invokeMethod(channel, method, arguments, reply);
        // await gives up silently after ten seconds, so a reply can come back with done still
        // false. Callers read its fields directly.
        await(reply);
        return reply;
    }

    /** Listens to an event stream; the list fills as the app sends events. */
    public List<Object> listen(String channel) {
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        // events::add runs once per event, possibly off the test thread, which is why the list is
        // synchronized.
        activity.messenger.listen(channel, null, events::add);
        return events;
    }

    /** Runs the main looper until the reply arrives or ten seconds pass (work may run on other threads). */
    public static void await(Reply reply) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            // idle() drains every task queued on the main looper, so replies posted there are
            // delivered before done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (reply.done) return;
            // An interrupt is rethrown as IllegalStateException rather than swallowed.
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        } while (System.currentTimeMillis() < end);
    }

    /** Answers the last permission request the way the system delivers it; returns what was asked. */
    public String[] answerPermissionRequest(boolean grant, boolean rationale) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        int[] results = new int[asked.length];
        // On grant, the results stay all 0, which is PERMISSION_GRANTED, and the shadow
        // application now holds the permissions. On deny, every result is -1, which is
        // PERMISSION_DENIED.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(asked); else Arrays.fill(results, -1);
        // This sets what shouldShowRequestPermissionRationale will return for each asked
        // permission. The app reads that flag afterwards to tell a plain denial from a permanent
        // one.
        for (String permission : asked) shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        // The internal "@android:requestPermissions:" target and the names and results extras are
        // how Activity routes a result to its permission callback. This matches what a real dialog
        // delivers.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, -1, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return asked;
    }

    /** Runs every pending job the way the system would and drops it; returns the finished services. */
    public List<JobService> runScheduledJobs() throws Exception {
        JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobService> ran = new ArrayList<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // A fresh instance of the service class named in the JobInfo is created, not one owned
            // by a scheduler.
            JobService service = (JobService) Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
            service.onStartJob(jobParameters(job.getId(), job.getExtras()));
            // This waits up to ten seconds for jobFinished and does not fail on timeout. Callers
            // check getIsJobFinished themselves.
            for (long end = System.currentTimeMillis() + 10_000; !shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < end; ) Thread.sleep(5);
            // Cancelling drops the job so a later call does not run it again.
            scheduler.cancel(job.getId());
            ran.add(service);
        }
        return ran;
    }

    /** JobParameters has no public constructor: fill the widest one by parameter type. */
    static JobParameters jobParameters(int jobId, PersistableBundle extras) throws Exception {
        // This picks the constructor with the most parameters. On a tie, the first one found is
        // kept.
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (widest == null || c.getParameterCount() > widest.getParameterCount()) widest = c;
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] values = new Object[types.length];
        boolean idSet = false;
        for (int i = 0; i < types.length; i++) {
            // Only the first int gets jobId, and every later int gets 0. For example, a (int,
            // PersistableBundle, int) constructor is filled with (jobId, extras, 0). Parameter
            // types not matched below are left null.
            if (types[i] == int.class) { values[i] = idSet ? 0 : jobId; idSet = true; }
            else if (types[i] == boolean.class) values[i] = false;
            else if (types[i] == PersistableBundle.class) values[i] = extras;
        }
        // JobParameters constructors are not public, so access must be forced before newInstance.
        widest.setAccessible(true);
        return (JobParameters) widest.newInstance(values);
    }

    /** Bytes print as b64:... (pasteable into a call) up to 1 KB, else as their length. */
    public static String describe(Object value) {
        // Maps recurse into their values, with ", " inserted only after the first entry. A map
        // holding a two-byte array prints as {k=b64:...}.
        if (value instanceof Map) {
            StringBuilder text = new StringBuilder("{");
            ((Map<?, ?>) value).forEach((k, v) -> text.append(text.length() > 1 ? ", " : "").append(k).append('=').append(describe(v)));
            return text.append('}').toString();
        }
        if (!(value instanceof byte[])) return String.valueOf(value);
        byte[] bytes = (byte[]) value;
        // Exactly 1024 bytes still print as Base64, while 1025 print as "<1025 bytes>". NO_WRAP
        // keeps the Base64 on one line.
        return bytes.length > 1024 ? "<" + bytes.length + " bytes>" : "b64:" + android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
