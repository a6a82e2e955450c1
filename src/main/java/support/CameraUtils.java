/*
 * Holds two unrelated static helpers. get returns the EventLogger for a string from a KeyedCache
 * that is created lazily and shared by every caller. computeMeteringRectangles takes normalized
 * metering spots in order and maps each one onto sensor pixels inside a crop region, returning up
 * to maxCount rectangles at maximum weight. The second method reads only its arguments and touches
 * no shared state.
 */
package support;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import caching.KeyedCache;
import cameracore.MeteringSpot;
import camerainterop.CoordinateTransformer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class CameraUtils {
    /**
     * Created on the first get call and never replaced afterwards; it is read and written only
     * under the CameraUtils class lock.
     */
    public static KeyedCache cache;

    public static synchronized EventLogger get(String str) {
        // Both required properties are always set, so the error path below is never taken.
        byte flags = (byte) ((byte) (0 | 1) | 2);
        if (flags == 3) {
            LoggerOptions options = new LoggerOptions(1, str);
            EventLogger logger;
            // The method is static synchronized, so it already holds this same class lock; this
            // block takes it again reentrantly.
            synchronized (CameraUtils.class) {
                if (cache == null) {
                    cache = new KeyedCache(1);
                }
                logger = (EventLogger) cache.get(options);
            }
            return logger;
        }
        StringBuilder builder = new StringBuilder();
        if ((flags & 1) == 0) {
            builder.append(" enableFirelog");
        }
        if ((flags & 2) == 0) {
            builder.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
    }

    public static List computeMeteringRectangles(List meteringPoints, int maxCount, Rect cropSensorRegion,
            Rational inputRatio, int sensorOrientation,
            CoordinateTransformer coordinateTransformer) {
        PointF adjusted;
        Intrinsics.checkNotNullParameter(meteringPoints, "meteringPoints");
        Intrinsics.checkNotNullParameter(cropSensorRegion, "cropSensorRegion");
        if (meteringPoints.isEmpty() || maxCount == 0) {
            return CollectionsKt.emptyList();
        }
        ArrayList rectangles = new ArrayList();
        Rational rational = new Rational(cropSensorRegion.width(), cropSensorRegion.height());
        Iterator it = meteringPoints.iterator();
        while (it.hasNext()) {
            MeteringSpot point = (MeteringSpot) it.next();
            // Spots dropped for being out of range don't count toward maxCount. A negative
            // maxCount stops the loop before the first spot, giving an empty list.
            if (rectangles.size() >= maxCount) {
                break;
            }
            float pointX = point.x;
            // A spot with x or y outside 0 to 1 is skipped without error.
            if (pointX >= 0.0f && pointX <= 1.0f) {
                float pointY = point.y;
                if (pointY >= 0.0f && pointY <= 1.0f) {
                    PointF sensorPoint = coordinateTransformer.convertPointToSensorSpaceCoords(point, sensorOrientation);
                    // Shift the point when the input aspect ratio differs from the crop region's
                    if (Intrinsics.areEqual(inputRatio, rational)) {
                        adjusted = new PointF(sensorPoint.x, sensorPoint.y);
                    } else if (inputRatio.compareTo(rational) > 0) {
                        adjusted = new PointF(sensorPoint.x, sensorPoint.y);
                        float ratio = (float) (inputRatio.doubleValue() / rational.doubleValue());
                        adjusted.y = ((float) ((ratio - 1.0) / 2) + adjusted.y) * (1.0f / ratio);
                    } else {
                        adjusted = new PointF(sensorPoint.x, sensorPoint.y);
                        float ratio = (float) (rational.doubleValue() / inputRatio.doubleValue());
                        adjusted.x = ((float) ((ratio - 1.0) / 2) + adjusted.x) * (1.0f / ratio);
                    }
                    float size = point.size;
                    int width = cropSensorRegion.width();
                    float adjustedX = adjusted.x;
                    int left = cropSensorRegion.left;
                    // Example: crop (0, 0, 4000, 3000), adjusted point (0.5, 0.5) and size 0.1
                    // give center (2000, 1500), a 400 × 300 rectangle and bounds (1800, 1350,
                    // 2200, 1650).
                    int centerX = (int) ((width * adjustedX) + left);
                    int centerY = (int) ((cropSensorRegion.height() * adjusted.y) + cropSensorRegion.top);
                    int rectWidth = (int) (cropSensorRegion.width() * size);
                    int rectHeight = (int) (size * cropSensorRegion.height());
                    Rect rect = new Rect(centerX - (rectWidth / 2), centerY - (rectHeight / 2), centerX + (rectWidth / 2),
                            centerY + (rectHeight / 2));
                    // Each edge is clamped on its own, so a spot near the border gives a smaller
                    // rectangle rather than a shifted one.
                    rect.left = RangesKt.coerceIn(rect.left, cropSensorRegion.left, cropSensorRegion.right);
                    rect.right = RangesKt.coerceIn(rect.right, cropSensorRegion.left, cropSensorRegion.right);
                    rect.top = RangesKt.coerceIn(rect.top, cropSensorRegion.top, cropSensorRegion.bottom);
                    rect.bottom = RangesKt.coerceIn(rect.bottom, cropSensorRegion.top, cropSensorRegion.bottom);
                    rectangles.add(new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX));
                }
            }
        }
        return rectangles;
    }
}
