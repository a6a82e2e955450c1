// Stand-in for CameraX's profile-based video encoder config resolver: spec carrying the codec profile.
package ui;

import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.util.Range;
import android.util.Size;
import h0.d_2;
import h0.e_2;

public class R0_2 {
    private final g0.g_2 base;
    private final int profile;

    public R0_2(String mime, J.Y0_2 timebase, Range<Integer> bitrates, Size size, int profile, D.I_2 dynamicRange, Range<Integer> fps) {
        base = new g0.g_2(mime, timebase, bitrates, size, dynamicRange, fps);
        this.profile = profile;
    }

    /** The default spec with this profile and its data space (HEVC 10-bit: BT.2020 HLG or PQ). */
    public Object get() {
        d_2 s = (d_2) base.get();
        e_2 space = profile == CodecProfileLevel.HEVCProfileMain10
                ? new e_2(MediaFormat.COLOR_STANDARD_BT2020, MediaFormat.COLOR_TRANSFER_HLG, MediaFormat.COLOR_RANGE_FULL)
                : profile == CodecProfileLevel.HEVCProfileMain10HDR10 || profile == CodecProfileLevel.HEVCProfileMain10HDR10Plus
                ? new e_2(MediaFormat.COLOR_STANDARD_BT2020, MediaFormat.COLOR_TRANSFER_ST2084, MediaFormat.COLOR_RANGE_FULL)
                : e_2.d;
        return new d_2(s.a, profile, s.c, s.d, s.e, space, s.g, s.h, s.i, s.j);
    }
}
