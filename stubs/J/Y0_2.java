// Stand-in for CameraX's Timebase: the video input timebase.
package J;

public class Y0_2 {
}
