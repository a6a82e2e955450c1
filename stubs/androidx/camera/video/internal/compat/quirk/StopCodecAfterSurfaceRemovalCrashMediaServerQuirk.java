// Stand-in for CameraX's quirk marker: stop the codec after surface removal.
package androidx.camera.video.internal.compat.quirk;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {}
