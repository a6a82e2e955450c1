package ranging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.ranging.RangingConfig;
import android.ranging.RangingDevice;
import android.ranging.RangingManager;
import android.ranging.RangingPreference;
import android.ranging.RangingSession;
import android.ranging.raw.RawRangingDevice;
import android.ranging.uwb.UwbAddress;
import android.ranging.uwb.UwbRangingParams;

import app.bridge.CapabilitiesCallback;
import app.bridge.RangingBuilders;
import app.bridge.RangingSessionListener;

import base.ValuePair;

import calls.ResultCallback;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.StreamHandler;

import collectionutils.Maps;

import java.util.concurrent.atomic.AtomicBoolean;

import runtime.ValueHolder;

import streams.EventStream;

/**
 * The ranging channel (getCapabilities, startRanging, stopRanging) and event stream. Each call looks the
 * ranging service up, only with the RANGING permission; a system without one (before API 36) means no manager.
 */
public final class RangingState implements MethodCallHandler, StreamHandler {
    public Object rangingManager;

    public Object eventStream;

    private final Context context;

    private RangingSession session;

    public RangingState(Context context) {
        this.context = context;
    }

    @Override
    public void onMethodCall(MethodCall call, ResultCallback result) {
        boolean granted = context.checkSelfPermission("android.permission.RANGING") == PackageManager.PERMISSION_GRANTED;
        rangingManager = granted ? context.getSystemService("ranging") : null;
        RangingManager manager = (RangingManager) rangingManager;
        switch (call.method) {
            case "getCapabilities":
                if (manager == null) {
                    result.success(Maps.ofPairs(new ValuePair[]{
                            new ValuePair("supported", false),
                            new ValuePair("permissionGranted", granted),
                            new ValuePair("azimuthSupported", false)}));
                    return;
                }
                ValueHolder holder = new ValueHolder();
                CapabilitiesCallback callback = new CapabilitiesCallback(new AtomicBoolean(false), this, holder, result);
                holder.value = callback;
                manager.registerCapabilitiesCallback(context.getMainExecutor(), callback);
                return;
            case "startRanging":
                if (manager == null) {
                    result.error(granted ? "ranging_unavailable" : "ranging_permission_denied", null, null);
                    return;
                }
                try {
                    session = start(call, manager);
                    result.success(null);
                } catch (RuntimeException error) {
                    // Malformed arguments end up here, e.g. an address of neither 2 nor 8 bytes.
                    result.error("ranging_failed", error.getMessage(), null);
                }
                return;
            case "stopRanging":
                closeSession();
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }

    /** Configuration 3 (provisioned STS) takes the session key; the complex channel keeps the device defaults. */
    private RangingSession start(MethodCall call, RangingManager manager) {
        UwbRangingParams params = RangingBuilders.newUwbRangingParamsBuilder(call.<Integer>argument("sessionId"),
                        UwbAddress.fromBytes(call.argument("localAddress")), UwbAddress.fromBytes(call.argument("peerAddress")))
                .setSessionKeyInfo(call.argument("sessionKey"))
                .setComplexChannel(RangingBuilders.newComplexChannelBuilder().build())
                .build();
        RawRangingDevice peer = RangingBuilders.newRawRangingDeviceBuilder()
                .setRangingDevice(new RangingDevice.Builder().build())
                .setUwbRangingParams(params)
                .build();
        boolean initiator = "initiator".equals(call.argument("role"));
        RangingConfig config = initiator
                ? RangingBuilders.newRawInitiatorConfigBuilder().addRawRangingDevice(peer).build()
                : RangingBuilders.newRawResponderConfigBuilder().setRawRangingDevice(peer).build();
        RangingPreference preference = RangingBuilders.newPreferenceBuilder(
                        initiator ? RangingPreference.DEVICE_ROLE_INITIATOR : RangingPreference.DEVICE_ROLE_RESPONDER, config)
                .setSessionConfig(RangingBuilders.newSessionConfigBuilder()
                        .setSensorFusionParams(RangingBuilders.newSensorFusionBuilder().build())
                        .setAngleOfArrivalNeeded(true)
                        .build())
                .build();
        closeSession();
        RangingSession opened = manager.createRangingSession(context.getMainExecutor(), new RangingSessionListener(this));
        opened.start(preference);
        return opened;
    }

    private void closeSession() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    @Override
    public void onListen(Object arguments, EventStream events) {
        eventStream = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventStream = null;
    }
}
