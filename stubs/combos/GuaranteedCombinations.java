// Stand-in for CameraX's guaranteed feature-combination streams: a preview stream plus each still-capture format.
package combos;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import configs.StreamConfigs;
import streams.StreamCombination;
import streams.StreamDefaults;
import streams.StreamFormat;
import streams.StreamSize;

public final class GuaranteedCombinations {
    /** Combinations already built, by (preview size, still size). */
    public static final Map<List<StreamSize>, List<StreamCombination>> all = new ConcurrentHashMap<>();

    /** PRIV at the preview size with JPEG, then with JPEG_R, at the still size. */
    public static List<StreamCombination> forSizes(StreamSize preview, StreamSize still) {
        return all.computeIfAbsent(List.of(preview, still), key -> List.of(
                pair(preview, StreamFormat.JPEG, still), pair(preview, StreamFormat.JPEG_R, still)));
    }

    private static StreamCombination pair(StreamSize preview, StreamFormat stillFormat, StreamSize still) {
        StreamCombination combination = new StreamCombination();
        combination.add(StreamConfigs.of(StreamFormat.PRIV, preview, StreamDefaults.USE_CASE));
        combination.add(StreamConfigs.of(stillFormat, still, StreamDefaults.USE_CASE));
        return combination;
    }
}
