// Stand-in for CameraX's Logger: tagged logging through android.util.Log.
package support;

import android.util.Log;

/**
 * Every message is logged under the tag as given, with no level filter or tag shortening, unlike
 * CameraX's Logger.
 */
public final class Z_2 {
    /** Warning. */
    public static void k(String tag, String msg) { Log.w(tag, msg); }

    /** Debug. */
    public static void a(String tag, String msg) { Log.d(tag, msg); }

    /** Error with cause. */
    public static void c(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
