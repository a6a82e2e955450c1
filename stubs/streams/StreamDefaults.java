// Stand-in for CameraX's SurfaceConfig defaults: the default stream use case.
package streams;

public final class StreamDefaults {
    public static final StreamUseCase USE_CASE = StreamUseCase.DEFAULT;
}
