/*
 * Robolectric tests of small support pieces, each driven directly and compared with a fixed
 * printed or collected result. They cover metering rectangles, coroutine interception and start
 * helpers, schema encoders and field tags, a Parcelable holder's layout, Pigeon channel setup and
 * teardown, and byte escaping.
 */
package support;

import static org.junit.Assert.*;
import static support.CoroutineUtils.*;
import static support.Utf8Utils.isNotContinuationByte;

import adapters.*;
import androidx.datastore.preferences.protobuf.o_2;
import cameracore.MeteringSpot;
import coroutines.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportPiecesTest {
  /**
   * Turns the spots into at most max rectangles on a 4000×3000 region cropped to the w:h aspect,
   * printed as one string.
   */
  static String rects(int w, int h, int max, MeteringSpot... s) {
    return "" + CameraUtils.computeMeteringRectangles(List.of(s), max, new android.graphics.Rect(0, 0, 4000, 3000),
        new android.util.Rational(w, h), 0, new camerainterop.CoordinateTransformer());
  }

  @Test
  public void cameraUtils() {
    // Equal keys give the same cached object, and different keys give different ones.
    assertTrue(CameraUtils.get("a") == CameraUtils.get("a") && CameraUtils.get("a") != CameraUtils.get("b"));
    var mid = new MeteringSpot(.5f, .5f, .1f);
    var o = new MeteringSpot(0, 0, 0);
    // Spots at x 1.5 and y -0.1 are dropped, and the cap of 2 cuts the second mid. Mid gives w
    // 0.1×4000 = 400, h 300, x 2000-200 = 1800 and y 1500-150 = 1350. The spot at 0,0 is clipped
    // to 200×150.
    assertEquals("[(x:1800, y:1350, w:400, h:300, wt:1000), (x:0, y:0, w:200, h:150, wt:1000)]", rects(4, 3, 2,
        new MeteringSpot(1.5f, .5f, .1f), new MeteringSpot(.5f, -.1f, .1f), mid, new MeteringSpot(0, 0, .1f), mid));
    // A 16:9 aspect keeps a height of 4000×9/16 = 2250, so the top is (3000-2250)/2 = 375. A 1:1
    // aspect keeps a width of 3000, so the left is 500.
    assertEquals("[(x:0, y:375, w:0, h:0, wt:1000)][(x:500, y:0, w:0, h:0, wt:1000)]", rects(16, 9, 1, o) + rects(1, 1, 1, o));
  }

  @Test
  public void coroutineUtils() {
    var e = EmptyCoroutineContext.INSTANCE;
    var d = new dispatch.CoroutineDispatcher() { public void dispatch(CoroutineContext c, Runnable r) {} };
    var bare = new ContinuationAdapter(null, e);
    var withD = new ContinuationAdapter(null, d);
    // A dispatcher in the context makes intercepted wrap the continuation in a
    // DispatchedContinuation, cached so that the second call returns the same one. An empty
    // context returns the continuation itself.
    var dc = (dispatchinternal.DispatchedContinuation) intercepted(withD);
    assertTrue(intercepted(bare) == bare && bare.intercepted == bare && dc.dispatcher == d && dc.continuation == withD
        && intercepted(withD) == dc);
    kotlin.jvm.functions.Function2<Object, Object, Object> block = (r, c) -> r == e ? c : null;
    var a = (ContinuationAdapter) startUnintercepted(block, e, withD);
    var rc = (RestrictedContinuationAdapter) startUnintercepted(block, e, bare);
    // The completion's context picks the wrapper: an empty context gives a
    // RestrictedContinuationAdapter, and a dispatcher gives a ContinuationAdapter carrying it.
    assertTrue(rc.completion == bare && a.completion == withD && a.getContext() == d);
  }

  @Test
  public void schemas() {
    for (var e : new encoding.Encoder[] {FlatSchema.INSTANCE, SingleNestedSchema.INSTANCE, NestedPairSchema.INSTANCE,
        TripleNestedSchema.INSTANCE, SextupleNestedSchema.INSTANCE, DeepNestedSchema.INSTANCE}) {
      // Both arguments null fails with NullPointerException, and a String in either slot fails the
      // cast.
      assertThrows(NullPointerException.class, () -> e.encode(null, null));
      assertThrows(ClassCastException.class, () -> e.encode(null, "e"));
      assertThrows(ClassCastException.class, () -> e.encode("v", null));
    }
    var tags = "";
    for (var m : o_2.descriptors) tags += ((FieldTag) m.get(FieldTag.class)).tag() + " ";
    assertEquals("1 1 2 3 4 5 1 2 3 4 1 2 3 4 5 6 7 8 1 2 3 4 5 6 7 8 9 10 11 12 13 14 ", tags);
  }

  @Test
  public void parcelable() {
    var h = new ParcelableDataHolder();
    var p = android.os.Parcel.obtain();
    h.writeToParcel(p, 0);
    p.setDataPosition(0);
    // An empty holder writes two ints, 8 bytes in all, the second one being 0.
    assertEquals(List.of(0xFFFF0000 | 20293, 0, 8), List.of(p.readInt(), p.readInt(), p.dataSize()));
    h.firstValue = "a";
    h.fifthValue = "e";
    (h.firstNested = new NestedParcelable()).value = "n";
    h.writeToParcel(p, 0);
    // The second write began at position 8, where the two reads left it, so reading from 8 sees
    // only that write.
    p.setDataPosition(8);
    var b = ParcelableDataHolder.CREATOR.createFromParcel(p);
    assertEquals("[a, null, null, null, e, n, null]", Arrays.asList(b.firstValue, b.secondValue, b.thirdValue,
        b.fourthValue, b.fifthValue, b.firstNested.value, b.secondNested).toString());
  }

  @Test
  public void pigeonChannels() {
    List<Object> log = new ArrayList<>();
    var api = new camerax.PigeonApi(new camerax.PigeonRegistrar()) {
      String r(String s) { log.add(s); return s; }
      public Object newDeviceOrientationManager() { return r("new"); }
      public void startListeningForDeviceOrientationChange(Object m) { r("start"); }
      public void stopListeningForDeviceOrientationChange(Object m) { r("stop"); }
      public long getDefaultDisplayRotation(Object m) { r("rot"); return 3; }
      public String getUiOrientation(Object m) { return r("ui"); }
      public Object higherQualityOrLowerThan(Object q) { return r("hl"); }
      public Object higherQualityThan(Object q) { return r("h"); }
      public Object lowerQualityOrHigherThan(Object q) { return r("lh"); }
      public Object lowerQualityThan(Object q) { return r("l"); }
    };
    var m = new messaging.BinaryMessenger();
    DeviceOrientationChannels.setUpMessageHandlers(m, api);
    FallbackStrategyChannels.setUpMessageHandlers(m, api);
    // Every channel registered by both setups uses the registrar's codec.
    assertTrue(m.codecs.values().stream().allMatch(c -> c == api.registrar.getCodec()));
    var d = "DeviceOrientationManager.";
    var f = "FallbackStrategy.";
    for (var c : List.of(d + "pigeon_defaultConstructor", d + "startListeningForDeviceOrientationChange",
        d + "stopListeningForDeviceOrientationChange", d + "getDefaultDisplayRotation", d + "getUiOrientation",
        f + "higherQualityOrLowerThan", f + "higherQualityThan", f + "lowerQualityOrHigherThan", f + "lowerQualityThan"))
      m.send("dev.flutter.pigeon.camera_android_camerax." + c, List.of(7, 8), r -> {});
    assertEquals("[new, start, stop, rot, ui, hl, h, lh, l]", log.toString());
    DeviceOrientationChannels.setUpMessageHandlers(m, null);
    FallbackStrategyChannels.setUpMessageHandlers(m, null);
    // Setting up with a null api unregisters every channel, leaving no codecs.
    assertTrue(m.codecs.isEmpty());
  }

  @Test
  public void byteEscapesAndUtf8() {
    byte[] b = {'"', '\'', '\\', 7, 8, 9, 10, 11, 12, 13, ' ', 'A', '~', 0, 6, 14, 31, 127, -1, -128};
    // Quote, apostrophe and backslash get a backslash, bytes 7 to 13 get their letter escapes and
    // printable ASCII stays as it is. Other bytes become three octal digits read unsigned, so -1
    // is \377 and -128 is \200.
    assertEquals("\\\"\\'\\\\\\a\\b\\t\\n\\v\\f\\r A~\\000\\006\\016\\037\\177\\377\\200",
        ByteStringEscaper.escapeBytes(com.google.android.gms.internal.mlkit_vision_text_bundled_common.k5.copyFrom(b)));
    assertTrue(!isNotContinuationByte((byte) 0x80) && !isNotContinuationByte((byte) 0xBF) && isNotContinuationByte((byte) 0xC0));
  }
}
