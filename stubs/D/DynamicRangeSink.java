// Stand-in for CameraX's OpenGlRenderer: initialised once, for a dynamic range.
package D;

public class DynamicRangeSink {
    public boolean b;
    public I_2 a;

    public void e(I_2 range) {
        if (b) throw new IllegalStateException("OpenGlRenderer is already initialized");
        // No GL setup happens, unlike CameraX.
        b = true;
        a = range;
    }
}
