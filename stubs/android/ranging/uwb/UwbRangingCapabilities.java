// Stand-in for android.ranging.uwb.UwbRangingCapabilities (API 36): the UWB features the host says the device has.
package android.ranging.uwb;

public final class UwbRangingCapabilities {
    private final boolean distanceMeasurementSupported, azimuthalAngleSupported;

    /** Host side. */
    public UwbRangingCapabilities(boolean distanceMeasurementSupported, boolean azimuthalAngleSupported) {
        this.distanceMeasurementSupported = distanceMeasurementSupported;
        this.azimuthalAngleSupported = azimuthalAngleSupported;
    }

    public boolean isDistanceMeasurementSupported() { return distanceMeasurementSupported; }
    public boolean isAzimuthalAngleSupported() { return azimuthalAngleSupported; }
}
