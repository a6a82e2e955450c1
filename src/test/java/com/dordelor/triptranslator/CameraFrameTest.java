/*
 * Sends synthetic NV21 camera frames through the camera channel. It checks JPEG encoding with
 * rotation, text recognition with positions normalised to the frame size, and QR scanning. Every
 * frame is 640 wide and 480 high, and each helper call builds its own argument map. After the
 * activity is destroyed, recognition and scanning answer with error codes instead of results.
 */
package com.dordelor.triptranslator;

import static org.junit.Assert.*;

import android.graphics.*;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.function.IntBinaryOperator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

/**
 * Native graphics mode gives Bitmap, Canvas and YuvImage real pixel behaviour. The custom
 * ShadowYuvImage is installed for YuvImage.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImage.class)
@RunWith(RobolectricTestRunner.class)
public class CameraFrameTest {
    final AppHost host = new AppHost();

    /**
     * NV21 needs a 640*480 luma plane followed by 640*240 chroma bytes, 460800 in total. Chroma is
     * left at 128, which means no colour. Index i maps to x = i % 640 and y = i / 640, so i = 641
     * is (1, 1), and the byte cast keeps the low 8 bits of the value.
     */
    static byte[] frame(IntBinaryOperator luma) {
        byte[] f = new byte[640 * 720];
        Arrays.fill(f, (byte) 128);
        for (int i = 0; i < 640 * 480; i++) f[i] = (byte) luma.applyAsInt(i % 640, i / 640);
        return f;
    }

    AppHost.Reply call(String method, byte[] bytes, int width, Integer rotation) {
        // Map.of rejects null values, so bytes and rotation, either of which may be null, are
        // added afterwards to a HashMap.
        Map<String, Object> args = new HashMap<>(Map.of("width", width, "height", 480));
        args.put("bytes", bytes);
        args.put("rotation", rotation);
        return host.call("tripapp/camera", method, args);
    }

    @Test
    public void encodeFrameAnswersJpegTurnedWhenAsked() {
        byte[] f = frame((x, y) -> x ^ y);
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        // The reference JPEG at quality 84 over the whole frame must equal the channel's unrotated
        // output byte for byte.
        new YuvImage(f, ImageFormat.NV21, 640, 480, null).compressToJpeg(new Rect(0, 0, 640, 480), 84, first);
        assertArrayEquals(first.toByteArray(), (byte[]) call("encodeFrame", f, 640, 0).value);
        // A 90 degree turn swaps the sides, so the 640x480 frame decodes as 480 wide and 640 high.
        byte[] turned = (byte[]) call("encodeFrame", f, 640, 90).value;
        Bitmap b = BitmapFactory.decodeByteArray(turned, 0, turned.length);
        assertEquals(480, b.getWidth());
        assertEquals(640, b.getHeight());
        // A zero width fails inside encoding, while a missing rotation is rejected up front with a
        // different code.
        assertEquals("frame_encode_failed", call("encodeFrame", f, 0, 0).code);
        assertEquals("invalid_ocr_frame", call("encodeFrame", f, 640, null).code);
        assertTrue(host.call("tripapp/camera", "readFrame", null).notImplemented);
    }

    @Test
    public void recognizeFrameAnswersLinesInFractionsUntilDestroyed() {
        Bitmap page = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(48);
        canvas.drawText("HELLO WORLD", 40, 120, paint);
        canvas.drawText("GOOD MORNING", 40, 320, paint);
        // page.getPixel(x, y) & 255 takes the blue channel as luma, which gives 255 on the white
        // page and 0 under the default black text paint.
        byte[] f = frame((x, y) -> page.getPixel(x, y) & 255);
        Map<?, ?> r = (Map<?, ?>) call("recognizeFrame", f, 640, 0).value;
        assertEquals("HELLO WORLD\nGOOD MORNING", r.get("text"));
        List<Map<?, ?>> lines = (List<Map<?, ?>>) r.get("blocks");
        assertEquals("GOOD MORNING", lines.get(1).get("text"));
        Map<?, ?> l = lines.get(0);
        assertEquals("HELLO WORLD", l.get("text"));
        // Positions are fractions of the frame. Text drawn at x 40 gives left about 40/640 =
        // 0.0625, and the baseline at y 120 puts top + height near 120/480 = 0.25, within 0.01.
        assertEquals(40 / 640.0, (double) l.get("left"), 0.01);
        assertEquals(120 / 480.0, (double) l.get("top") + (double) l.get("height"), 0.01);
        // The third corner point lies exactly on the right edge of the line's box, with x equal to
        // left + width.
        assertEquals((double) l.get("left") + (double) l.get("width"), (double) ((Map<?, ?>) ((List<?>) l.get("points")).get(2)).get("x"), 1e-9);
        assertEquals("invalid_ocr_frame", call("recognizeFrame", null, 640, 0).code);
        // A 45 degree rotation is refused with ocr_failed, and after destroy a valid frame fails
        // the same way.
        assertEquals("ocr_failed", call("recognizeFrame", f, 640, 45).code);
        host.controller.destroy();
        assertEquals("ocr_failed", call("recognizeFrame", f, 640, 0).code);
    }

    @Test
    public void scanQrFrameAnswersFirstCodeOrNullUntilDestroyed() throws Exception {
        BitMatrix qr = new QRCodeWriter().encode("https://example.org/tour/7", BarcodeFormat.QR_CODE, 300, 300);
        // The 300x300 code sits in the top-left corner on a white background, and it is still
        // found when sent with rotation 90.
        byte[] f = frame((x, y) -> x < 300 && y < 300 && qr.get(x, y) ? 0 : 255);
        assertEquals("https://example.org/tour/7", call("scanQrFrame", f, 640, 90).value);
        AppHost.Reply blank = call("scanQrFrame", frame((x, y) -> 255), 640, 0);
        // A frame with no code is a success carrying null, not an error.
        assertTrue(blank.done && blank.value == null && blank.code == null);
        assertEquals("ocr_failed", call("scanQrFrame", f, 640, 45).code);
        host.controller.destroy();
        // After destroy, scanning fails with qr_scan_failed, whereas a bad rotation gives
        // ocr_failed.
        assertEquals("qr_scan_failed", call("scanQrFrame", f, 640, 0).code);
    }
}
