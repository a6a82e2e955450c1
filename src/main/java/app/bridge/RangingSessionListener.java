/*
 * Forwards ranging results from a platform session to an event stream held on a shared
 * RangingState. Only onResults does real work. Each result that has a distance becomes a map of
 * distance, azimuth, elevation and timestamp, which is sent on the stream. Results without a
 * distance, or arriving while no stream is set, are dropped. The other lifecycle callbacks only
 * check their arguments or do nothing.
 */
package app.bridge;

import android.ranging.RangingData;
import android.ranging.RangingDevice;
import android.ranging.RangingMeasurement;
import android.ranging.RangingSession;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import ranging.RangingState;

import streams.EventStream;

public final class RangingSessionListener implements RangingSession.Callback {
    /**
     * The stream is read from this state on every result rather than captured once, so a stream
     * set or cleared later takes effect on the next result.
     */
    public final RangingState target;

    public RangingSessionListener(RangingState target) {
        this.target = target;
    }

    public void onOpened() {
    }

    public void onStarted(RangingDevice peer, int technology) {
        Intrinsics.checkNotNullParameter(peer, "peer");
    }

    public void onResults(RangingDevice peer, RangingData data) {
        Intrinsics.checkNotNullParameter(peer, "peer");
        Intrinsics.checkNotNullParameter(data, "data");
        RangingMeasurement distance = data.getDistance();
        if (distance != null) {
            double measurement = distance.getMeasurement();
            EventStream stream = (EventStream) this.target.eventStream;
            // When no stream is set, the measurement is discarded; nothing is buffered for later.
            if (stream != null) {
                Pair<String, Object> distancePair = new Pair<>("distanceMeters", measurement);
                RangingMeasurement azimuth = data.getAzimuth();
                Object elevationDegrees = null;
                Object azimuthDegrees;
                // Azimuth and elevation are optional. When they are absent, their entries are
                // still present with null values, so the map always has four keys.
                if (azimuth != null) {
                    azimuthDegrees = azimuth.getMeasurement();
                } else {
                    azimuthDegrees = null;
                }

                Pair<String, Object> azimuthPair = new Pair<>("azimuthDegrees", azimuthDegrees);
                RangingMeasurement elevation = data.getElevation();
                if (elevation != null) {
                    elevationDegrees = elevation.getMeasurement();
                }

                Pair<String, Object> elevationPair = new Pair<>("elevationDegrees", elevationDegrees);
                Long timestampMillis = data.getTimestampMillis();
                Pair<String, Object> timestampPair = new Pair<>("timestampMillis", timestampMillis);
                Pair[] pairs = new Pair[]{
                        distancePair, azimuthPair, elevationPair, timestampPair};
                stream.send(MapsKt.mapOf(pairs));
            }
        }

    }

    public void onStopped(RangingDevice peer, int technology) {
        Intrinsics.checkNotNullParameter(peer, "peer");
    }

    public void onClosed(int reason) {
    }

    public void onOpenFailed(int reason) {
    }
}
