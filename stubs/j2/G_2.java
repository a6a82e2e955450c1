// Stand-in for CameraX's Preconditions: state checks.
package j2;

public final class G_2 {
    public static void f(String message, boolean ok) { if (!ok) throw new IllegalStateException(message); }
}
