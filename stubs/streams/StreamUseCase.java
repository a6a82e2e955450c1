// Stand-in for CameraX's StreamUseCase: a stream's use case.
package streams;

public enum StreamUseCase {
    DEFAULT
}
