// Stand-in for CameraX's codec profile tables: MIME types and codec profiles per dynamic range.
package codec;

import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import profiles.ProfileWriter;

public final class CodecProfiles {
    public static final String VIDEO_HEVC = MediaFormat.MIMETYPE_VIDEO_HEVC;
    public static final String VIDEO_MPEG2 = MediaFormat.MIMETYPE_VIDEO_MPEG2;
    public static final String VIDEO_AV1 = MediaFormat.MIMETYPE_VIDEO_AV1;
    public static final String VIDEO_DOLBY_VISION = MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION;
    public static final String VIDEO_VP9 = MediaFormat.MIMETYPE_VIDEO_VP9;
    public static final String AUDIO_OPUS = MediaFormat.MIMETYPE_AUDIO_OPUS;

    /** The main profile of each non-VP codec, in the order the codecs are listed. */
    public static final Lazy<List<Integer>> defaultProfiles = LazyKt.lazy(() -> List.of(
            CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.MPEG4ProfileSimple,
            CodecProfileLevel.H263ProfileBaseline, CodecProfileLevel.HEVCProfileMain,
            CodecProfileLevel.MPEG2ProfileMain, CodecProfileLevel.AV1ProfileMain8,
            CodecProfileLevel.DolbyVisionProfileDvheSt));
    public static final Lazy<List<Integer>> vpProfiles = LazyKt.lazy(() -> List.of(
            CodecProfileLevel.VP8ProfileMain, CodecProfileLevel.VP9Profile0, CodecProfileLevel.VP9Profile2));

    /** Every video codec with its default profiles: group 0 the non-VP codecs, group 1 VP8 and VP9. */
    public static ProfileTable defaultTable() {
        Map<Integer, Map<String, List<Integer>>> groups = new LinkedHashMap<>();
        new ProfileWriter(0, groups.computeIfAbsent(0, k -> new LinkedHashMap<>())).write(List.of(
                MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_VIDEO_MPEG4, MediaFormat.MIMETYPE_VIDEO_H263,
                VIDEO_HEVC, VIDEO_MPEG2, VIDEO_AV1, VIDEO_DOLBY_VISION), defaultProfiles.getValue());
        new ProfileWriter(1, groups.computeIfAbsent(1, k -> new LinkedHashMap<>())).write(
                List.of(MediaFormat.MIMETYPE_VIDEO_VP8, VIDEO_VP9), vpProfiles.getValue());
        return new ProfileTable(groups);
    }
}
