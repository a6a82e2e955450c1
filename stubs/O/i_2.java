// Stand-in for CameraX's ImmediateFuture.ImmediateFailedFuture: a future failed from the start.
package O;

public class i_2 extends support.i7.F<Object> {
    /** The kind is accepted but not kept. */
    public i_2(int kind, Throwable cause) {
        set(null, cause);
    }
}
