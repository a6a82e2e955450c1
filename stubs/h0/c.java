// Stand-in for CameraX's VideoEncoderConfig builder.
package h0;

import android.util.Size;

/** Builder fields pair with d_2's as a-a, b-b, h-c, i-d, c-e, j-f, d-g, e-h, f-i, g-j. */
public class c {
    public String a;
    public int b, c, d, e, f, g;
    public J.Y0_2 h;
    public Size i;
    public e_2 j;

    public d_2 a() {
        return new d_2(a, b, h, i, c, j, d, e, f, g);
    }
}
