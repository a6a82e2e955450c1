// Stand-in for CameraX's AudioRecordingApi29Callback: reports the stream's silenced state.
package d0;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import java.util.List;

public class i_2 extends AudioManager.AudioRecordingCallback {
    private final AudioStream stream;

    public i_2(AudioStream stream) { this.stream = stream; }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        for (AudioRecordingConfiguration c : configs) {
            if (c.getClientAudioSessionId() == stream.a.getAudioSessionId()) {
                boolean silenced = c.isClientSilenced();
                a4.k_2 callback = stream.h;
                if (callback != null) stream.i.execute(() -> callback.a(silenced));
                return;
            }
        }
    }
}
