// Stand-in for CameraX's VideoEncoderConfig: the video encoder settings.
package h0;

import android.util.Size;

/** a mime, b profile, c input timebase, d resolution, e color format, f data space, g frame rate, h capture frame rate, i I-frame interval, j bitrate. */
public class d_2 {
    public final String a;
    public final int b, e, g, h, i, j;
    public final J.Y0_2 c;
    public final Size d;
    public final e_2 f;

    public d_2(String a, int b, J.Y0_2 c, Size d, int e, e_2 f, int g, int h, int i, int j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
