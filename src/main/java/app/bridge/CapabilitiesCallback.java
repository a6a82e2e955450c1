/*
 * Answers a one-shot capabilities query by turning the ranging capabilities the platform reports
 * into a result map. A shared AtomicBoolean lets only the first delivery through. That delivery
 * unregisters the callback held in the shared reference, then sends a map with "supported",
 * "permissionGranted" and "azimuthSupported" to the result sink. The reference must be filled in
 * before capabilities arrive, or the lookup throws an uninitialized-property exception.
 */
package app.bridge;

import android.ranging.RangingCapabilities;
import android.ranging.RangingManager;
import android.ranging.uwb.UwbRangingCapabilities;

import calls.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import ranging.RangingState;

public final class CapabilitiesCallback implements RangingManager.RangingCapabilitiesCallback {
    /**
     * Flipped once from false to true, so any later delivery is ignored and success is sent at
     * most once.
     */
    public final AtomicBoolean triggered;

    public final RangingState manager;

    /**
     * Read only when capabilities arrive, so its element may be assigned after this object is
     * built.
     */
    public final Ref.ObjectRef callback;

    public final ResultCallback resultSink;

    public CapabilitiesCallback(
            AtomicBoolean triggered,
            RangingState manager,
            Ref.ObjectRef callback,
            ResultCallback resultSink
    ) {
        this.triggered = triggered;
        this.manager = manager;
        this.callback = callback;
        this.resultSink = resultSink;
    }

    @Override
    public final void onRangingCapabilities(RangingCapabilities capabilities) {
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
        if (triggered.compareAndSet(false, true)) {
            RangingManager rangingManager = (RangingManager) manager.rangingManager;
            Object registered = callback.element;
            if (registered == null) {
                Intrinsics.throwUninitializedPropertyAccessException("callback");
            }

            rangingManager.unregisterCapabilitiesCallback((RangingManager.RangingCapabilitiesCallback) registered);
            // Supported needs the availability stored under key 0 to equal 3, and the UWB
            // capabilities to report distance measurement. For example, availability 3 with
            // distance support gives true, while a missing entry or absent UWB capabilities gives
            // false.
            Integer uwbAvailability = (Integer) capabilities.getTechnologyAvailability().get(0);
            UwbRangingCapabilities uwbCapabilities = capabilities.getUwbCapabilities();
            Pair<String, Boolean> supported = new Pair<>("supported", uwbAvailability != null
                    && uwbAvailability.intValue() == 3
                    && uwbCapabilities != null
                    && uwbCapabilities.isDistanceMeasurementSupported());
            // permissionGranted is reported true on every delivery, and azimuthSupported is false
            // whenever no UWB capabilities are present.
            Pair[] pairs = new Pair[]{
                    supported,
                    new Pair<>("permissionGranted", Boolean.TRUE),
                    new Pair<>("azimuthSupported", uwbCapabilities != null && uwbCapabilities.isAzimuthalAngleSupported())
            };
            resultSink.success(MapsKt.mapOf(pairs));
        }

    }
}
