// Stand-in for CameraX's default video encoder config resolver: spec with no codec profile.
package g0;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;

public class g_2 {
    private final String mime;
    private final J.Y0_2 timebase;
    private final Range<Integer> bitrates, fps;
    private final Size size;

    /** The dynamic range is accepted but not used. */
    public g_2(String mime, J.Y0_2 timebase, Range<Integer> bitrates, Size size, D.I_2 dynamicRange, Range<Integer> fps) {
        this.mime = mime;
        this.timebase = timebase;
        this.bitrates = bitrates;
        this.size = size;
        this.fps = fps;
    }

    /** Frame rate = upper expected rate (30 if unspecified); bitrate scales 14 Mbps at 1280x720@30, clamped. */
    public Object get() {
        int rate = fps.getUpper() > 0 ? fps.getUpper() : 30;
        int bitrate = bitrates.clamp((int) (14_000_000L * size.getWidth() * size.getHeight() * rate / (1280L * 720 * 30)));
        return new h0.d_2(mime, -1, timebase, size, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, h0.e_2.d, rate, rate, 1, bitrate);
    }
}
