// Stand-in for CameraX's video mime resolver: picks mime and profile for a dynamic range.
package g0;

import java.util.Map;

public final class f {
    /** A profile listed for the dynamic range selects HEVC with it; otherwise AVC without a profile. */
    public static EncoderInfo c(D.I_2 dynamicRange, a0.p_2 output, Map<D.I_2, Integer> capabilities) {
        Integer profile = capabilities.get(dynamicRange);
        return new EncoderInfo(profile == null ? "video/avc" : "video/hevc", profile);
    }
}
