// Stand-in for CameraX's DeviceQuirks: the process-wide quirk set.
package f0;

public final class a_2 {
    public static final Quirks a = new Quirks();
}
