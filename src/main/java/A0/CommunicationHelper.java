/*
 * Sends communication audio to one chosen device; the returned boolean tells whether the platform
 * accepted that route.
 */
package A0;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/** API-31 outline: communication-device routing. */
public final class CommunicationHelper {
    private CommunicationHelper() {}

    public static boolean setCommunicationDevice(AudioManager audio, AudioDeviceInfo device) {
        return audio.setCommunicationDevice(device);
    }
}
