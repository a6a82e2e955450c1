package app.bridge;

import android.ranging.RangingData;
import android.ranging.RangingDevice;
import android.ranging.RangingMeasurement;
import android.ranging.RangingSession;

import base.ValuePair;

import collectionutils.Maps;

import ranging.RangingState;

import runtime.NullChecks;

import streams.EventStream;

/**
 * Forwards ranging results to the event stream. The other callbacks only check their arguments or
 * do nothing.
 */
public final class RangingSessionListener implements RangingSession.Callback {
    public final RangingState target;

    public RangingSessionListener(RangingState target) {
        this.target = target;
    }

    public void onOpened() {
    }

    public void onStarted(RangingDevice peer, int technology) {
        NullChecks.checkParameterNotNull(peer, "peer");
    }

    public void onResults(RangingDevice peer, RangingData data) {
        NullChecks.checkParameterNotNull(peer, "peer");
        NullChecks.checkParameterNotNull(data, "data");
        RangingMeasurement distance = data.getDistance();
        // A result without a distance is dropped entirely, even if it carries angles.
        if (distance != null) {
            double measurement = distance.getMeasurement();
            Object sink = this.target.eventStream;
            EventStream stream = (EventStream) sink;
            // When no stream is attached, the result is discarded.
            if (stream != null) {
                ValuePair distancePair = new ValuePair("distanceMeters", measurement);
                RangingMeasurement azimuth = data.getAzimuth();
                // Azimuth and elevation go into the map as null when the data omits them.
                Object elevationDegrees = null;
                Object azimuthDegrees;
                if (azimuth != null) {
                    double azimuthValue = azimuth.getMeasurement();
                    azimuthDegrees = azimuthValue;
                } else {
                    azimuthDegrees = null;
                }

                ValuePair azimuthPair = new ValuePair("azimuthDegrees", azimuthDegrees);
                RangingMeasurement elevation = data.getElevation();
                if (elevation != null) {
                    double elevationValue = elevation.getMeasurement();
                    elevationDegrees = elevationValue;
                }

                ValuePair elevationPair = new ValuePair("elevationDegrees", elevationDegrees);
                Long timestampMillis = data.getTimestampMillis();
                ValuePair timestampPair = new ValuePair("timestampMillis", timestampMillis);
                // Every event uses the keys distanceMeters, azimuthDegrees, elevationDegrees and
                // timestampMillis, with the timestamp taken from the data.
                ValuePair[] pairs = new ValuePair[]{
                        distancePair, azimuthPair, elevationPair, timestampPair};
                stream.send(Maps.ofPairs(pairs));
            }
        }

    }

    public void onStopped(RangingDevice peer, int technology) {
        NullChecks.checkParameterNotNull(peer, "peer");
    }

    public void onClosed(int reason) {
    }

    public void onOpenFailed(int reason) {
    }
}
