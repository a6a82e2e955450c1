// Stand-in for CameraX's SurfaceRequest: resolution, dynamic range, expected frame rate.
package D;

import android.util.Range;
import android.util.Size;

public class Q0_2 {
    public final ServiceState h;
    public final Size b;
    public final I_2 c;
    public final Range<Integer> d;

    public Q0_2(Size b, I_2 c, Range<Integer> d, ServiceState h) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.h = h;
    }
}
