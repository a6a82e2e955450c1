package app.bridge;

import android.ranging.RangingCapabilities;
import android.ranging.RangingManager;
import android.ranging.uwb.UwbRangingCapabilities;

import base.ValuePair;

import calls.ResultCallback;

import collectionutils.Maps;

import java.util.concurrent.atomic.AtomicBoolean;

import ranging.RangingState;

import runtime.NullChecks;
import runtime.ValueHolder;

/**
 * Answers a capabilities query once, then unregisters itself. It replies with a map holding
 * supported, permissionGranted and azimuthSupported.
 */
public final class CapabilitiesCallback implements RangingManager.RangingCapabilitiesCallback {
    public final AtomicBoolean triggered;

    public final RangingState manager;

    public final ValueHolder callback;

    public final ResultCallback resultSink;

    public CapabilitiesCallback(
            AtomicBoolean triggered,
            RangingState manager,
            ValueHolder callback,
            ResultCallback resultSink
    ) {
        this.triggered = triggered;
        this.manager = manager;
        this.callback = callback;
        this.resultSink = resultSink;
    }

    @Override
    public final void onRangingCapabilities(RangingCapabilities capabilities) {
        AtomicBoolean triggered = this.triggered;
        RangingState state = this.manager;
        ValueHolder callback = this.callback;
        ResultCallback resultSink = this.resultSink;
        NullChecks.checkParameterNotNull(capabilities, "capabilities");
        // The shared flag lets only the first delivery reply, so the sink is answered at most
        // once. Later deliveries are dropped.
        if (triggered.compareAndSet(false, true)) {
            RangingManager rangingManager = (RangingManager) state.rangingManager;
            Object registered = callback.value;
            // The registered callback must be set before any delivery arrives. An unset holder
            // throws instead of replying.
            if (registered == null) {
                NullChecks.throwUninitializedProperty("callback");
                throw null;
            }

            rangingManager.unregisterCapabilitiesCallback((RangingManager.RangingCapabilitiesCallback) registered);
            // Entry 0 of the availability map is read as the UWB entry. Support requires that
            // entry to equal 3 and distance measurement to be available. A missing entry reports
            // false.
            Integer uwbAvailability = (Integer) capabilities.getTechnologyAvailability().get(0);
            UwbRangingCapabilities uwbCapabilities = capabilities.getUwbCapabilities();
            ValuePair supported = new ValuePair("supported", uwbAvailability != null
                    && uwbAvailability.intValue() == 3
                    && uwbCapabilities != null
                    && uwbCapabilities.isDistanceMeasurementSupported());
            // permissionGranted is always true in this reply. azimuthSupported is false when no
            // UWB capabilities are present.
            ValuePair[] pairs = new ValuePair[]{
                    supported,
                    new ValuePair("permissionGranted", Boolean.TRUE),
                    new ValuePair("azimuthSupported", uwbCapabilities != null && uwbCapabilities.isAzimuthalAngleSupported())
            };
            resultSink.success(Maps.ofPairs(pairs));
        }

    }
}
