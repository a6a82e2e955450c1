/*
 * Robolectric shadow that replaces YuvImage's native JPEG step: each NV21 pixel is converted to
 * ARGB, and the resulting Bitmap is JPEG-compressed into the stream.
 */
package com.dordelor.triptranslator;

import android.graphics.*;
import java.io.OutputStream;
import org.robolectric.annotation.*;

/** The device's NV21 JPEG encoder, absent from Robolectric: YUV to RGB, encoded by native graphics. */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    @Implementation
    protected static boolean nativeCompressToJpeg(byte[] yuv, int format, int w, int h, int[] offsets, int[] strides,
            int quality, OutputStream out, byte[] storage) {
        int[] argb = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            // NV21 keeps one interleaved V,U pair per 2×2 block after the Y plane, so with w 4,
            // pixel (3, 1) reads its pair at offsets[1] + 2.
            int x = i % w, y = i / w, c = offsets[1] + y / 2 * strides[1] + x / 2 * 2;
            float l = yuv[offsets[0] + y * strides[0] + x] & 255, v = (yuv[c] & 255) - 128, u = (yuv[c + 1] & 255) - 128;
            argb[i] = 0xff000000 | rgb(l + 1.402f * v) << 16 | rgb(l - .344f * u - .714f * v) << 8 | rgb(l + 1.772f * u);
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, out);
    }

    static int rgb(float c) {
        return Math.max(0, Math.min(255, Math.round(c)));
    }
}
