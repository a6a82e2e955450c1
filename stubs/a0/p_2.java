// Stand-in for CameraX's MediaSpec: the video output, its video spec reduced to a bitrate range.
package a0;

import android.util.Range;

public class p_2 {
    public final Range<Integer> a;

    public p_2(Range<Integer> a) {
        this.a = a;
    }
}
