// Stand-in for the camera plugin's coordinate transformer: maps a display-space point into sensor space.
package camerainterop;

import android.graphics.PointF;
import cameracore.MeteringSpot;

public class CoordinateTransformer {
    /** Undoes the clockwise sensor rotation (0, 90, 180 or 270) on the normalized point. */
    public PointF convertPointToSensorSpaceCoords(MeteringSpot point, int sensorOrientation) {
        switch (sensorOrientation) {
            case 90: return new PointF(point.y, 1 - point.x);
            case 180: return new PointF(1 - point.x, 1 - point.y);
            case 270: return new PointF(1 - point.y, point.x);
            default: return new PointF(point.x, point.y);
        }
    }
}
