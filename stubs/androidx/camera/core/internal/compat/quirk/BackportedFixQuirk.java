// Stand-in for CameraX's backported-fix quirk (shrunk): its singleton instance.
package androidx.camera.core.internal.compat.quirk;

public final class BackportedFixQuirk {
    public static final BackportedFixQuirk a = new BackportedFixQuirk();

    private BackportedFixQuirk() {
    }
}
