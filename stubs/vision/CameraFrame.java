// Stand-in for ML Kit's InputImage: an NV21 camera frame with its rotation.
package vision;

public final class CameraFrame {
    public final int width;
    public final int height;
    /** Clockwise degrees that turn the frame upright. */
    public final int rotation;
    /** NV21 data; the first width x height bytes are the luminance (Y) plane. */
    public final byte[] bytes;

    private CameraFrame(int width, int height, int rotation, byte[] bytes) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.bytes = bytes;
    }

    /** Like InputImage.fromByteArray, accepts only rotations 0, 90, 180 and 270. */
    public static CameraFrame create(int width, int height, int rotation, byte[] bytes) {
        if (rotation % 90 != 0 || rotation < 0 || rotation > 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
        return new CameraFrame(width, height, rotation, bytes);
    }
}
