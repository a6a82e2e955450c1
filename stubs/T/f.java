// Stand-in for CameraX's DefaultSurfaceProcessor: its renderer and released flag.
package T;

public class f {
    public final D.DynamicRangeSink i;
    public boolean r;

    public f(D.DynamicRangeSink i) { this.i = i; }
}
