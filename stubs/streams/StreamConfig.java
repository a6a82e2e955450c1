// Stand-in for CameraX's SurfaceConfig: a stream's format, size class and use case.
package streams;

public final class StreamConfig {
    public final StreamFormat format;
    public final StreamSize size;
    public final StreamUseCase useCase;

    public StreamConfig(StreamFormat format, StreamSize size, StreamUseCase useCase) {
        this.format = format;
        this.size = size;
        this.useCase = useCase;
    }
}
