// Stand-in for CameraX's SurfaceConfig factory: one stream config.
package configs;

import streams.StreamConfig;
import streams.StreamFormat;
import streams.StreamSize;
import streams.StreamUseCase;

public final class StreamConfigs {
    public static StreamConfig of(StreamFormat format, StreamSize size, StreamUseCase useCase) {
        return new StreamConfig(format, size, useCase);
    }
}
