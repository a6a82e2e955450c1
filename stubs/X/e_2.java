// Stand-in for CameraX's VideoEncoderSession configure callback: marks the session ready or terminated.
package X;

import a0.U_2;
import com.google.common.util.concurrent.FutureCallback;

/** Only kind 2 is built, so the kind is not kept. */
public class e_2 implements FutureCallback<Object> {
    private final U_2 s;

    public e_2(int kind, U_2 s) {
        this.s = s;
    }

    /** State 3 (READY). */
    @Override
    public void onSuccess(Object spec) {
        s.g = 3;
    }

    /** Terminates: state 4 (RELEASED), both lifecycle futures completed. */
    @Override
    public void onFailure(Throwable t) {
        support.Z_2.c("VideoEncoderSession", "VideoEncoder configuration failed.", t);
        s.g = 4;
        s.jCompleter.a(null);
        s.hCompleter.a(null);
    }
}
