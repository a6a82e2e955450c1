// Stand-in for android.ranging.SensorFusionParams (API 36): sensor fusion, on by default.
package android.ranging;

public final class SensorFusionParams {
    private SensorFusionParams() {}

    public static final class Builder {
        public SensorFusionParams build() { return new SensorFusionParams(); }
    }
}
