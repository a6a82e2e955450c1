// Stand-in for CameraX's MeteringPoint: a normalized point (0-1) and a region size as a fraction.
package cameracore;

public class MeteringSpot {
    public float x;
    public float y;
    public float size;

    public MeteringSpot(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
