/*
 * Checks what each MultiProvider kind produces and how the mapper and task classes move their
 * inputs into shared state. Results are flattened to strings so that a whole table or list is
 * compared in one assertion.
 */
package app.bridge;

import static java.util.stream.Collectors.joining;
import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import preferences.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
  static Object mp(int kind) { return new MultiProvider(kind).invoke(); }

  /**
   * Writes each stream combination as format initial plus size ordinal, joined by +. It then drops
   * repeats and joins the rest with |, so P3+J7 is one combination of two configurations.
   */
  static String combos(Object l) {
    return ((List<streams.StreamCombination>) l).stream().map(c -> c.configs.stream()
        .map(x -> x.format.name().charAt(0) + "" + x.size.ordinal()).collect(joining("+"))).distinct().collect(joining("|"));
  }

  @Test
  public void multiProvider() {
    assertTrue(mp(2) instanceof fixes.FixChecker && mp(13) instanceof defaults.DefaultState);
    for (int k = 3; k < 6; k++) assertEquals(k - 3, ((modes.ModeProvider) mp(k)).mode);
    assertEquals("[audio/mp4a-latm, audio/3gpp, audio/amr-wb][audio/vorbis, audio/opus]", "" + mp(7) + mp(8));
    // Kind 6 maps every ColorRange value, in declared order, to a profile table printed as each
    // group key followed by its mime types minus the video/ prefix.
    var t = (Map<?, codec.ProfileTable>) mp(6);
    assertArrayEquals(range.ColorRange.values(), t.keySet().toArray());
    var sdr = "0[avc, mp4v-es, 3gpp, hevc, mpeg2, av01, dolby-vision]1[x-vnd.on2.vp8, x-vnd.on2.vp9]";
    var hd = "0[hevc, av01, dolby-vision]";
    assertEquals(String.join(";", sdr, hd, hd + "1[x-vnd.on2.vp9]", "0[hevc, av01]", sdr, sdr), t.values().stream().map(p -> p.groups
        .entrySet().stream().map(e -> e.getKey() + e.getValue().keySet().toString().replace("video/", "")).collect(joining()))
        .collect(joining(";")));
    assertEquals("P3|P1|P3+J7|P3+J5|P3+J4|P3+J3|P1+J7|P1+J5|P1+J3|P0+J6|P2+J6", combos(mp(9)));
    assertEquals("P3|P3+P4|P3+P5|P3+Y3", combos(mp(10)));
    // Kind 11 depends on the build brand: the capitalised spelling yields false and the lower-case
    // one true, and the first value is read before the brand changes.
    ShadowBuild.setBrand("Google");
    var upper = mp(11);
    ShadowBuild.setBrand("google");
    // Kind 12 reads this property as comma-separated longs of 64 bits each. Unset gives no bits,
    // 5,1 gives bits 0, 2 and 64, and 3,x,1 gives only 0 and 1, so reading stops at the first
    // entry that is not a number.
    var key = "ro.build.backported_fixes.alias_bitset.long_list";
    var none = mp(12);
    ShadowSystemProperties.override(key, "5,1");
    var bits = new MultiProvider(new properties.PropertyResolver() {}).invoke();
    ShadowSystemProperties.override(key, "3,x,1");
    assertEquals(List.of(false, true, Set.of(), Set.of(0, 2, 64), Set.of(0, 1)), List.of(upper, mp(11), none, bits, mp(12)));
  }

  @Test
  public void mappersAndTask() {
    var p = new MutablePrefs();
    PrefKey t1 = new PrefKey("t1"), t2 = new PrefKey("t2");
    p.set(history.HistoryStore.countKey, 29L);
    p.set(t1, Set.of("999"));
    p.set(t2, Set.of("1000", "2000"));
    var v = p.asMap().values();
    // v is a live view. The first call puts 3000 into t1, drops 1000 from t2 and adds an entry
    // holding 3000; the second call moves 3000 from t1 into t2.
    new OcrResultMapper(null, "3000", "t1", t1).invoke(p);
    assertEquals("[29, [999, 3000], [2000], 3000]", "" + v);
    new OcrResultMapper(null, "3000", "t2", t2).invoke(p);
    assertEquals("[29, [999], [2000, 3000], 3000]", "" + v);
    var r = new registration.Registry();
    var l = new listeners.Listener() {};
    var ctx = RuntimeEnvironment.getApplication();
    new OcrResultMapper(r, l, ctx, 2).invoke(null);
    assertSame(ctx, r.registered.get(l).context);
    List<Object> got = new ArrayList<>();
    // The proxy records each call on the deferred by its String argument if it has one, otherwise
    // by method name.
    var c = (kotlinx.coroutines.CompletableDeferred) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {kotlinx.coroutines.CompletableDeferred.class}, (x, m, a) -> got.add(a[0] instanceof String ? a[0] : m.getName()));
    // Kind 3 cancels the target on cancellation and completes it exceptionally on any other
    // exception. On null it completes the target with the function applied to the first deferred's
    // value, giving v!.
    var m3 = new OcrResultMapper(kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred("v"), c, (kotlin.jvm.functions.Function1<Object, Object>) y -> y + "!", 3);
    m3.invoke(new java.util.concurrent.CancellationException());
    m3.invoke(new Exception());
    m3.invoke(null);
    assertEquals("[cancel, completeExceptionally, v!]", got.toString());
    var s = new sessions.Session();
    var o = new config.Options() {};
    var reply = new com.dordelor.triptranslator.AppHost.Reply();
    s.controller = new control.Controller();
    // Kind 4 applies the options to the session's controller and completes the reply with no
    // value.
    new OcrResultMapper(s, o, reply, 4).invoke("x");
    assertTrue(reply.done && reply.value == null && s.controller.applied == o);
    new ResultMapper(reply, 1).invoke("text");
    assertEquals("text", reply.value);
    got.clear();
    Object[] a = {new elements.Element() {}, new elements.Element() {}, new nodes.Node() {}, new nodes.Node() {}, Map.entry(1, 2)};
    new BackgroundTask((processing.EntryProcessor) (x, y, z, w, en) -> got.addAll(List.of(x, y, z, w, en)),
        a[0], a[1], a[2], a[3], a[4], 1).run();
    assertEquals(List.of(a), got);
  }
}
