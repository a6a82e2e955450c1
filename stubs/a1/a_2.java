// Stand-in for CameraX's Api29Impl: AudioRecord recording-callback (un)registration.
package a1;

import android.media.AudioRecord;

public final class a_2 {
    public static void m(AudioRecord record, d0.i_2 callback) { record.unregisterAudioRecordingCallback(callback); }

    public static void h(AudioRecord record, N.i_2 executor, d0.i_2 callback) { record.registerAudioRecordingCallback(executor, callback); }
}
