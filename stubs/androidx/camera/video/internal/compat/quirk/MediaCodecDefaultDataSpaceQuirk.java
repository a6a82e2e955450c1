// Stand-in for CameraX's MediaCodecDefaultDataSpaceQuirk: marker that codecs need an explicit data space.
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {
}
