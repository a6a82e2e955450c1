// Stand-in for android.ranging.RangingManager (API 36): reports the capabilities and delivers the measurements its host supplies.
package android.ranging;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class RangingManager {
    public static final int UWB = 0;
    private final Map<RangingCapabilitiesCallback, Executor> capabilitiesCallbacks = new ConcurrentHashMap<>();
    final Map<RangingSession, RangingPreference> startedSessions = new ConcurrentHashMap<>();
    private volatile RangingCapabilities capabilities;

    public interface RangingCapabilitiesCallback {
        void onRangingCapabilities(RangingCapabilities capabilities);
    }

    /** As on a device, a callback registered once capabilities are known receives them at once. */
    public void registerCapabilitiesCallback(Executor executor, RangingCapabilitiesCallback callback) {
        capabilitiesCallbacks.put(callback, executor);
        RangingCapabilities known = capabilities;
        if (known != null) executor.execute(() -> callback.onRangingCapabilities(known));
    }

    public void unregisterCapabilitiesCallback(RangingCapabilitiesCallback callback) {
        capabilitiesCallbacks.remove(callback);
    }

    public RangingSession createRangingSession(Executor executor, RangingSession.Callback callback) {
        return new RangingSession(this, executor, callback);
    }

    /** Host side: sets what the device supports and reports it to every registered callback. */
    public void supplyCapabilities(RangingCapabilities capabilities) {
        this.capabilities = capabilities;
        capabilitiesCallbacks.forEach((callback, executor) -> executor.execute(() -> callback.onRangingCapabilities(capabilities)));
    }

    /** Host side: one measurement of the peer for every started session; a null value is left out of it. */
    public void feedMeasurement(Double distanceMeters, Double azimuthDegrees, Double elevationDegrees, long timestampMillis) {
        RangingData data = new RangingData(RangingMeasurement.of(distanceMeters), RangingMeasurement.of(azimuthDegrees),
                RangingMeasurement.of(elevationDegrees), timestampMillis);
        startedSessions.keySet().forEach(session -> session.deliver(data));
    }

    /** Host side: what the started, not yet stopped sessions were started with. */
    public Collection<RangingPreference> startedPreferences() {
        return startedSessions.values();
    }
}
