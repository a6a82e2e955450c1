/*
 * Exercises DispatchTask kind by kind: each test builds the objects a kind expects, runs it inline
 * and checks the fields, lists or log lines it changed. Helpers such as k11 and k16 set up one
 * scenario per call and return a compact value. Quirks are added to a shared list and cleared
 * straight after, so only the specs built in between see them.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static android.media.MediaCodecInfo.CodecProfileLevel.*;
import static org.robolectric.Shadows.shadowOf;

import D.*;
import a0.*;
import android.content.*;
import android.content.pm.*;
import android.media.*;
import android.net.Uri;
import android.util.*;
import androidx.camera.video.internal.compat.quirk.*;
import androidx.lifecycle.y_2;
import h0.*;
import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import java.util.logging.*;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    static void run(Object a, Object b, Object c, int k) { new DispatchTask(a, b, c, k).run(); }

    /**
     * Joins a tag's log messages with a semicolon after each, so counts and exact sequences can be
     * checked on one string.
     */
    static String logs(String tag) { return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg + ";").collect(Collectors.joining()); }

    static class Cb implements h0.m {
        final List<Object> got = new ArrayList<>();
        public void a() { got.add("started"); }
        public void j(h_2 e) { got.add(e.getMessage()); got.add(e.getCause()); }
    }

    @Test
    public void kind0SchedulesThroughRegisteredBackendOnly() {
        List<String> warn = new ArrayList<>();
        H1.c.f.addHandler(new StreamHandler() { public void publish(LogRecord r) { warn.add(r.getMessage()); } });
        var s = new H1.c(new H1.BackendRegistry(Map.of("cct", new A1.e_2())), new J1.h_2());
        var ctx = new C1.k_2("cct");
        List<Exception> told = new ArrayList<>();
        // Only context cct has a backend. A scheduled event reaches the callback as null, while
        // failures arrive as exceptions and are also logged as warnings.
        new DispatchTask(s, ctx, told::add, new C1.j_2("p", Map.of("a", "b"))).run();
        new DispatchTask(s, new C1.k_2("x"), told::add, null).run();
        new DispatchTask(s, ctx, told::add, null).run();
        assertTrue(told.size() == 3 && told.get(0) == null && told.get(1) instanceof IllegalArgumentException && told.get(2) != null);
        // Only the successful event is stored, paired with its context and with an sdk-version
        // entry added to its map.
        assertTrue(s.d.size() == 1 && s.d.get(0).getKey() == ctx && ((C1.j_2) s.d.get(0).getValue()).b.get("sdk-version").equals("35"));
        assertEquals("Transport backend 'x' is not registered", warn.get(0));
        assertTrue(warn.get(1).startsWith("Error scheduling event "));
    }

    @Test
    public void smallKindsHandOnOrChoose() {
        List<Object> got = new ArrayList<>();
        var r = new J.a_2(new J.ListReceiver() {
            public void onError(Throwable t) { got.add(t); }
            public void a(List<?> l) { got.add(l); }
        });
        var e = new Exception();
        // Kind 2 sends a non-null error to onError and otherwise hands the list to a.
        run(e, r, List.of(1), 2); run(null, r, List.of(1), 2);
        J.OutputTarget t1 = new J.OutputTarget(), t2 = new J.OutputTarget(), t3 = new J.OutputTarget();
        var d = new y_2();
        // Kind 3 gives d to the first entry named b only, so t3 stays unset; a target that throws
        // does not make run throw.
        run(new ArrayList<>(List.of(new J.C_2("a", t1), new J.C_2("b", t2), new J.C_2("b", t3))), d, "b", 3);
        assertTrue(t1.a == null && t2.a == d && t3.a == null);
        var bad = new J.OutputTarget() { public void i(y_2 x) { throw new IllegalArgumentException(); } };
        run(new ArrayList<>(List.of(new J.C_2("b", bad))), d, "b", 3);
        Runnable x = () -> got.add('x'), y = () -> got.add('y');
        var p = new T.f(null); p.r = true;
        // Kind 6 with r set runs the first runnable, and kind 9 runs the second.
        run(p, x, y, 6); run(new U.e_2(null), x, y, 9);
        var cb = new Cb();
        // With an int second argument the callback gets j, carrying message m and cause e.
        new DispatchTask(cb, 3, "m", e).run();
        // Kind 19 passes its two values and a null to the function, and does nothing when the
        // function is null.
        run(new o1.f((a, b, c) -> got.addAll(Arrays.asList(a, b, c))), "pw", 7, 19); run(new o1.f(null), "pw", 7, 19);
        var o = new V3.o_2();
        // Kind 20 copies u and pw into a and b and ignores a null target.
        run(o, "u", "pw", 20); run(null, "u", "pw", 20);
        // Kind 21 hands S to its listener, and kind 99 hands E to the d3 listener.
        new DispatchTask(new J.p_2(), new t.g_2(1, 2), new w.k0_2("S"), (o.v_2) got::add, 21).run();
        new DispatchTask(new J.p_2(), new t.g_2(1, 2), new w.k0_2("E"), (d3.a_2) got::add, 99).run();
        assertEquals(Arrays.asList(e, List.of(1), 'x', 'y', "pw", 7, null, "S", "E"), got);
        assertEquals(List.of("m", e), cb.got);
        assertEquals("u pw", o.a + " " + o.b);
        var v = new U2.v_2();
        // Kind 7 appends prefix, dot, key, equals sign, value and a newline.
        run(v, new T.o_2("f"), Map.entry("k", "v"), 7);
        assertEquals("f.k=v\n", v.a.toString());
        var done = new q2.h_2();
        var h = new U2.g_2() { public void b(Intent i) { throw new IllegalStateException(); } };
        // The handler's exception escapes, yet done.a is set, so completion is marked even on
        // failure.
        assertThrows(IllegalStateException.class, () -> run(h, null, done, 10));
        assertTrue(done.a);
    }

    @Test
    public void kind4LoadsFontOnExecutorOrFails() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // With no provider answering the font intent, kind 4 fails with this message.
        assertEquals("EmojiCompat font provider not available on this device.", k4(ctx));
        var ri = new ResolveInfo();
        ProviderInfo pi = ri.providerInfo = new ProviderInfo();
        pi.authority = "emoji.test"; pi.applicationInfo = new ApplicationInfo(); pi.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), ri);
        shadowOf(ctx.getContentResolver()).registerInputStream(Uri.parse("content://emoji.test"), new ByteArrayInputStream(new byte[3]));
        // Three bytes remain in the buffer, and it was delivered on a pool thread, not the test
        // thread.
        assertEquals("3 true", k4(ctx));
    }

    static String k4(Context ctx) throws Exception {
        ThreadPoolExecutor ex = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        String[] out = {null};
        run(new C1.l_2(ctx), new support.x0_2() {
            public void a(Throwable t) { out[0] = t.getMessage(); }
            public void b(java.nio.ByteBuffer f) { out[0] = f.remaining() + " " + Thread.currentThread().getName().startsWith("pool"); }
        }, ex, 4);
        // awaitTermination returns true only after shutdown, so this also checks that kind 4 shuts
        // the executor down.
        assertTrue(ex.awaitTermination(5, TimeUnit.SECONDS));
        return out[0];
    }

    @Test
    public void kinds5And8CompleteAfterApplyingRange() throws Exception {
        for (int k = 0; k < 4; k++) {
            // Even k runs the T.f form and odd k the U.e_2 form; k above 1 sets b.
            var s = new DynamicRangeSink(); s.b = k > 1;
            var c = new n0.i_2();
            (k % 2 == 0 ? new DispatchTask(new T.f(s), R, c) : new DispatchTask(new U.e_2(s), R, c)).run();
            // With b false the completer finishes with null and R is applied; with b true it fails
            // with IllegalStateException.
            if (k < 2) assertTrue(c.b.get() == null && s.a == R);
            else assertTrue(assertThrows(ExecutionException.class, c.b::get).getCause() instanceof IllegalStateException);
        }
    }

    static final I_2 R = new I_2();
    static final Q0_2 Q = new Q0_2(new Size(1280, 720), R, new Range<>(0, 30), new ServiceState(new CompletableFuture<>()));

    /**
     * Builds a Recorder whose executors run inline, seeds its state, current request and
     * persistent flag, then runs kind 11 with q.
     */
    static Recorder k11(Integer profile, boolean k0, int state, Q0_2 cur, boolean persistent, Q0_2 q) {
        var r = new Recorder(null, Runnable::run, Runnable::run, new AtomicReference<>(new p_2(new Range<>(1, 40_000_000))), profile == null ? Map.of() : Map.of(R, profile));
        r.k0 = k0; r.c0.g = state; r.c0.f = cur; r.persistentInProgress = persistent;
        run(new F_2(r), q, new J.Y0_2(), 11);
        return r;
    }

    static boolean reconf(int state, Q0_2 cur, boolean persistent, Q0_2 q) { return k11(null, false, state, cur, persistent, q).d0 != null; }

    static d_2 spec(Integer profile, boolean k0) { return k11(profile, k0, 0, null, false, Q).d0; }

    @Test
    public void kind11ReconfiguresTheEncoderSession() {
        // Here states 0, 2 and 4 reconfigure, state 1 does when nothing is current, and state 3
        // does when the recording is not persistent.
        assertTrue(reconf(0, Q, true, Q) && reconf(2, Q, true, Q) && reconf(4, Q, true, Q));
        assertTrue(reconf(1, null, true, Q) && reconf(3, Q, false, Q));
        // States 1 and 3 skip the same request while persistent, as does a request whose service
        // future is already done; these three skips each log Ignore the SurfaceRequest.
        assertFalse(reconf(1, Q, true, Q) || reconf(3, Q, true, Q));
        assertFalse(reconf(0, null, false, new Q0_2(null, R, null, new ServiceState(CompletableFuture.completedFuture(null)))));
        assertEquals(3, logs("Recorder").split("Ignore the SurfaceRequest").length - 1);
        // State 5 is rejected outright.
        assertThrows(IllegalStateException.class, () -> reconf(5, Q, false, Q));
        Recorder r = k11(null, false, 0, null, false, Q);
        U_2 s = r.c0;
        // After a fresh configure the state is 3, the recorder points at it, and both futures are
        // still pending.
        assertTrue(s.f == Q && s.g == 3 && r.configured == s && !s.h.isDone() && !s.j.isDone());
        // With no profile the spec is video/avc with b of -1 and f of e_2.d, even with k0 set.
        assertTrue(r.d0.a.equals("video/avc") && r.d0.b == -1 && r.d0.f == e_2.d);
        assertEquals(e_2.d, spec(null, true).f);
        // With the quirk, only HEVC Main plus k0 gives e_2.f, b 1 and video/hevc, with j equal to
        // the earlier spec's and g of 30. Main10 does not, and k0 off keeps e_2.d.
        f0.a_2.a.a.add(new MediaCodecDefaultDataSpaceQuirk());
        d_2 off = spec(null, false), n = spec(HEVCProfileMain, true), hlg = spec(HEVCProfileMain10, true);
        f0.a_2.a.a.clear();
        assertTrue(off.f == e_2.d && hlg.f != e_2.f);
        assertTrue(n.f == e_2.f && n.b == 1 && n.a.equals("video/hevc") && n.j == r.d0.j && n.g == 30);
    }

    @Test
    public void kinds12To14() {
        var cfg = new J.J0_2();
        var n = new N_2();
        cfg.b.k.addAll(List.of(n, "keep")); cfg.e.addAll(List.of(n, "keep"));
        var f = new AtomicBoolean();
        // Kind 12 removes n from both lists, keeps the rest, and sets the flag.
        run(f, cfg, n, 12);
        assertTrue(f.get() && cfg.b.k.equals(List.of("keep")) && cfg.e.equals(List.of("keep")));
        var src = new d0.e_2();
        Executor ex = Runnable::run;
        var cb = new S1.x_2(17, null, null);
        // Kind 13 throws AssertionError in states 1 and 2, does nothing in 3, and stores executor
        // and callback only in state 0.
        for (int st : new int[]{1, 2, 3, 0}) {
            src.g = st;
            if (st == 1 || st == 2) assertThrows(AssertionError.class, () -> run(src, ex, cb, 13));
            else run(src, ex, cb, 13);
            assertTrue(st == 0 ? src.j == ex && src.k == cb : src.j == null);
        }
        var as = new d0.AudioStream(new AudioRecord(1, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096));
        var o = new d0.o_2(as);
        a4.k_2 fmt = b -> {};
        var ne = new N.i_2();
        // Kind 14 throws while d is set and leaves h unset.
        as.d.set(true);
        assertThrows(IllegalStateException.class, () -> run(o, fmt, ne, 14));
        assertNull(as.h);
        as.d.set(false);
        // Once d is clear it stores the format and the second argument, and a repeat keeps the
        // first k instead of making another.
        run(o, fmt, ne, 14);
        var first = as.k;
        run(o, fmt, ne, 14);
        assertTrue(as.h == fmt && as.i == ne && first != null && as.k == first);
    }

    /**
     * Appends one letter per hook in call order; j also stores the new state in F.
     */
    static class Enc extends A_2 {
        final StringBuilder c = new StringBuilder();
        Enc(Object in) throws Exception { super("enc", MediaCodec.createEncoderByType("video/avc"), null, in); }
        public void f() { c.append('f'); }
        public void h() { c.append('h'); }
        public void j(int s) { c.append('j'); F = s; }
        public void l() { c.append('l'); }
        public void e() { c.append('e'); }
    }

    /**
     * Runs kind 16 with pending copies of 1 and a runnable that moves F to after, then returns the
     * log lines, hook letters and final B.
     */
    static String k16(Object in, boolean s, boolean C, int start, int after, int pending) throws Exception {
        ShadowLog.clear();
        var e = new Enc(in);
        e.s = s; e.C = C; e.F = start;
        run(e, new ArrayList<>(Collections.nCopies(pending, 1)), (Runnable) () -> e.F = after, 16);
        return logs("enc") + e.c + e.B;
    }

    @Test
    public void kind16StopsOrFlushesThenFollowsState() throws Exception {
        var sf = new z_2();
        // Surface input with no flags is flushed and B ends true.
        assertEquals("mMediaCodec.flush();jltrue", k16(sf, false, false, 2, 5, 0));
        // s with one pending item logs the handoff, stops, and also calls e.
        assertEquals("encoded data and input buffers are returned;mMediaCodec.stop();jletrue", k16(sf, true, false, 2, 6, 1));
        // C forces a stop followed by h and j, leaving B false.
        assertEquals("mMediaCodec.stop();hjfalse", k16(sf, false, true, 2, 4, 0));
        // Non-surface input stops and calls f only.
        assertEquals("mMediaCodec.stop();ffalse", k16("buffer", false, false, 2, 7, 0));
        // Starting in state 8 logs nothing and only calls h and j.
        assertEquals("hjfalse", k16(sf, false, false, 8, 8, 1));
        // With the stop-after-surface-removal quirk present, surface input ends in a stop and B
        // false.
        f0.a_2.a.a.add(new StopCodecAfterSurfaceRemovalCrashMediaServerQuirk());
        String quirk = k16(sf, false, false, 2, 3, 0);
        f0.a_2.a.a.clear();
        assertEquals("mMediaCodec.stop();hjfalse", quirk);
    }

    @Test
    public void kinds17And18PostOnExecutors() {
        // Kind 17 registers the observer at once but only queues delivery on the executor.
        var in = new h0.w_2(); in.j = "state";
        List<Object> q = new ArrayList<>(), seen = new ArrayList<>();
        J.x0_2 obs = seen::add;
        run(in, obs, (Executor) q::add, 17);
        assertTrue(in.i.get(obs) != null && seen.isEmpty());
        ((Runnable) q.get(0)).run();
        assertEquals(List.of("state"), seen);
        var enc = new A_2("enc18", null, null, null);
        var w = new h0.y_2(enc);
        var cb = new Cb();
        Executor direct = Runnable::run;
        // Kind 18 does nothing in encoder state 8 and calls a on the callback in state 2.
        enc.F = 8;
        run(w, direct, cb, 18);
        assertTrue(cb.got.isEmpty());
        enc.F = 2;
        run(w, direct, cb, 18);
        assertEquals(List.of("started"), cb.got);
        // A rejecting executor is caught and logged under the encoder's tag instead of thrown.
        run(w, (Executor) r -> { throw new RejectedExecutionException(); }, cb, 18);
        assertEquals("Unable to post to the supplied executor.;", logs("enc18"));
    }
}
