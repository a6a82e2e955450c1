// Stand-in for CameraX's DualSurfaceProcessor: its renderer and released flag.
package U;

public class e_2 {
    public final D.DynamicRangeSink i;
    public boolean n;

    public e_2(D.DynamicRangeSink i) { this.i = i; }
}
