// Stand-in for android.ranging.RangingData (API 36): one ranging result; absent measurements are null.
package android.ranging;

public final class RangingData {
    private final RangingMeasurement distance, azimuth, elevation;
    private final long timestampMillis;

    /**
     * Package-private: only RangingManager.feedMeasurement builds one, from values the host
     * supplies.
     */
    RangingData(RangingMeasurement distance, RangingMeasurement azimuth, RangingMeasurement elevation, long timestampMillis) {
        this.distance = distance;
        this.azimuth = azimuth;
        this.elevation = elevation;
        this.timestampMillis = timestampMillis;
    }

    public RangingMeasurement getDistance() { return distance; }
    public RangingMeasurement getAzimuth() { return azimuth; }
    public RangingMeasurement getElevation() { return elevation; }
    public long getTimestampMillis() { return timestampMillis; }
}
