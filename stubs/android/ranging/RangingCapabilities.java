// Stand-in for android.ranging.RangingCapabilities (API 36): what the device reports, as its host gives it.
package android.ranging;

import android.ranging.uwb.UwbRangingCapabilities;
import java.util.Map;

public final class RangingCapabilities {
    public static final int ENABLED = 3;
    private final Map<Integer, Integer> technologyAvailability;
    private final UwbRangingCapabilities uwbCapabilities;

    /** Host side: availability per technology (key RangingManager.UWB) and the UWB capabilities, or null. */
    public RangingCapabilities(Map<Integer, Integer> technologyAvailability, UwbRangingCapabilities uwbCapabilities) {
        this.technologyAvailability = technologyAvailability;
        this.uwbCapabilities = uwbCapabilities;
    }

    public Map<Integer, Integer> getTechnologyAvailability() { return technologyAvailability; }
    public UwbRangingCapabilities getUwbCapabilities() { return uwbCapabilities; }
}
