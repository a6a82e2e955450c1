// Stand-in for CameraX's video Recorder: the state a surface request reconfigures.
package a0;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class Recorder {
    /** Current encoder session; a new recorder starts with a fresh (state 0) one. */
    public U_2 c0;
    public final Object e;
    public final Executor d, c;
    /** Observable media spec (video output), read through {@link H_2#o}. */
    public final AtomicReference<p_2> E;
    /** Video capabilities: codec profile supported per dynamic range (absent = none). */
    public final Map<D.I_2, Integer> v;
    public boolean k0;
    public h0.d_2 d0;
    public boolean persistentInProgress;
    /** Set by the configure callback (S1.x_2 kind 17). */
    public U_2 configured;
    public Throwable setupError;

    public Recorder(Object encoderFactory, Executor sequential, Executor io, AtomicReference<p_2> mediaSpec, Map<D.I_2, Integer> capabilities) {
        e = encoderFactory;
        d = sequential;
        c = io;
        E = mediaSpec;
        v = capabilities;
        c0 = new U_2(e, d, c);
    }

    /** True when no persistent in-progress recording holds the current session. */
    public boolean s() {
        return !persistentInProgress;
    }
}
