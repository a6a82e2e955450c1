// Stand-in for CameraX's Threads: main-thread test.
package support;

import android.os.Looper;

public final class B0_2 {
    public static boolean b() { return Looper.getMainLooper().isCurrentThread(); }
}
