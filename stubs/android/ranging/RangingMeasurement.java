// Stand-in for android.ranging.RangingMeasurement (API 36): one measured value.
package android.ranging;

public final class RangingMeasurement {
    private final double measurement;

    private RangingMeasurement(double measurement) { this.measurement = measurement; }

    /**
     * A null value gives no measurement.
     */
    static RangingMeasurement of(Double value) { return value == null ? null : new RangingMeasurement(value); }

    public double getMeasurement() { return measurement; }
}
