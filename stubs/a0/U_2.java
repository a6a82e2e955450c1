// Stand-in for CameraX's VideoEncoderSession: session state, request and lifecycle futures.
package a0;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class U_2 {
    /** State number (D.w_2.b is the identity); a new session is 0. */
    public int g;
    public D.Q0_2 f;
    /** Released (h) and ready-to-release (j) futures, with the completers their resolvers (T_2) keep. */
    public ListenableFuture<?> h, j;
    public n0.i_2 hCompleter, jCompleter;
    /** Sequential executor for the session's callbacks. */
    public final Executor b;

    /** The encoder factory and io executor are accepted but not kept. */
    public U_2(Object encoderFactory, Executor sequential, Executor io) {
        b = sequential;
    }
}
