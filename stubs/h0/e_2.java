// Stand-in for CameraX's VideoEncoderDataSpace: MediaFormat color standard, transfer and range.
package h0;

import android.media.MediaFormat;

public class e_2 {
    /** Unspecified (all 0). */
    public static final e_2 d = new e_2(0, 0, 0);
    /** BT.709, SDR video transfer, limited range. */
    public static final e_2 f = new e_2(MediaFormat.COLOR_STANDARD_BT709, MediaFormat.COLOR_TRANSFER_SDR_VIDEO, MediaFormat.COLOR_RANGE_LIMITED);
    public final int standard, transfer, range;

    public e_2(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }
}
