// Stand-in for CameraX's EncoderImpl (shrunk): state F (1 configured, 2 started, 3 paused, 4 stopping,
// 5 pending start, 6 pending start paused, 7 pending release, 8 error, 9 released) over a configured codec.
package h0;

import android.media.MediaCodec;
import android.media.MediaFormat;

public class A_2 {
    public int F = 1;
    public final String a;
    /** Encoder input; an h0.z_2 is a surface input. */
    public final Object f;
    public MediaCodec e;
    public final MediaFormat g;
    /** C: surface-removal stop required; s: stop rather than flush; B: flushed or stopped after end of stream. */
    public boolean C, s, B;

    public A_2(String a, MediaCodec e, MediaFormat g, Object f) {
        this.a = a;
        this.e = e;
        this.g = g;
        this.f = f;
    }

    public void j(int state) { F = state; }

    /** Release. */
    public void f() {
        // Releases at once from any state, while CameraX's EncoderImpl defers release until a
        // pending stop finishes.
        e.release();
        j(9);
    }

    /** Reset and reconfigure the codec. */
    public void h() {
        e.reset();
        e.configure(g, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        B = false;
    }

    /** Start. */
    public void l() {
        e.start();
        j(2);
    }

    /** Pause. */
    public void e() { j(3); }
}
