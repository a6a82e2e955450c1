// Stand-in for CameraX's AudioStreamImpl: the AudioRecord, its flags and its silence callback.
package d0;

import android.media.AudioRecord;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioStream {
    public final AudioRecord a;
    /** Released. */
    public final AtomicBoolean c = new AtomicBoolean();
    /** Recording in progress. */
    public final AtomicBoolean d = new AtomicBoolean();
    public a4.k_2 h;
    public N.i_2 i;
    public i_2 k;

    public AudioStream(AudioRecord a) { this.a = a; }

    /** Throws once released. */
    public void a() { j2.G_2.f("AudioStream has been released.", !c.get()); }
}
