// Stand-in for CameraX's Recorder configure callback: records the configured session or the setup error.
package S1;

import a0.F_2;
import com.google.common.util.concurrent.FutureCallback;
import a0.U_2;

/** Only kind 17 is built, so the kind is not kept. */
public class x_2 implements FutureCallback<Object> {
    private final F_2 owner;
    private final U_2 session;

    public x_2(int kind, F_2 owner, U_2 session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void onSuccess(Object value) {
        support.Z_2.a("Recorder", "VideoEncoder is created. " + value);
        owner.g.configured = session;
    }

    @Override
    public void onFailure(Throwable t) {
        support.Z_2.a("Recorder", "VideoEncoder Setup error: " + t);
        owner.g.setupError = t;
    }
}
