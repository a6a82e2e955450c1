// Stand-in for CameraX's SurfaceConfig.ConfigType: stream formats.
package streams;

public enum StreamFormat {
    PRIV, YUV, JPEG, JPEG_R
}
