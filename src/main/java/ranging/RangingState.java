/*
 * Answers the ranging method calls and keeps the event sink that listeners attach to. Each call
 * first decides whether a manager can be had. getCapabilities then answers at once or waits on a
 * system callback, startRanging builds one raw UWB peer and a preference and opens a session, and
 * stopRanging closes it. The session is the shared state, and starting replaces any earlier one.
 */
package ranging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.ranging.RangingDevice;
import android.ranging.RangingManager;
import android.ranging.RangingPreference;
import android.ranging.RangingSession;
import android.ranging.raw.RawRangingDevice;
import android.ranging.uwb.UwbAddress;

import app.bridge.CapabilitiesCallback;
import app.bridge.RangingBuilders;
import app.bridge.RangingSessionListener;

import calls.ResultCallback;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.StreamHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import streams.EventStream;

/**
 * The ranging channel (getCapabilities, startRanging, stopRanging) and event stream. Each call looks the
 * ranging service up, only with the RANGING permission; a system without one (before API 36) means no manager.
 */
public final class RangingState implements MethodCallHandler, StreamHandler {
    /**
     * Public and rewritten on every call, so it holds the outcome of the latest permission check:
     * null whenever RANGING was missing.
     */
    public Object rangingManager;

    /**
     * Null until onListen and again after onCancel.
     */
    public Object eventStream;

    private final Context context;

    /**
     * At most one session is open at a time; closeSession clears it.
     */
    private RangingSession session;

    public RangingState(Context context) {
        this.context = context;
    }

    @Override
    public void onMethodCall(MethodCall call, ResultCallback result) {
        // Checked anew on each call, so a permission granted or revoked at run time counts from
        // the next call.
        boolean granted = context.checkSelfPermission("android.permission.RANGING") == PackageManager.PERMISSION_GRANTED;
        rangingManager = granted ? context.getSystemService("ranging") : null;
        RangingManager manager = (RangingManager) rangingManager;
        switch (call.method) {
            case "getCapabilities":
                if (manager == null) {
                    // With no manager the reply comes at once; permissionGranted true here means
                    // the system itself offers no ranging service.
                    result.success(MapsKt.mapOf(new Pair[]{
                            new Pair<>("supported", false),
                            new Pair<>("permissionGranted", granted),
                            new Pair<>("azimuthSupported", false)}));
                    return;
                }
                // The holder is filled after construction because the callback cannot be handed
                // itself through its own constructor; this branch sends no reply, so the answer
                // must come from the callback on the main executor.
                Ref.ObjectRef<CapabilitiesCallback> holder = new Ref.ObjectRef<>();
                CapabilitiesCallback callback = new CapabilitiesCallback(new AtomicBoolean(false), this, holder, result);
                holder.element = callback;
                manager.registerCapabilitiesCallback(context.getMainExecutor(), callback);
                return;
            case "startRanging":
                if (manager == null) {
                    result.error("ranging_unavailable", null, null);
                    return;
                }
                // Success means the session was asked to start, not that ranging data arrived; if
                // start throws, no success is sent.
                start(call, manager);
                result.success(null);
                return;
            case "stopRanging":
                // There is no manager check here, so this replies success even when ranging is
                // unavailable or no session is open.
                closeSession();
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }

    /** Configuration 3 (provisioned STS) takes the session key; the complex channel keeps the device defaults. */
    private void start(MethodCall call, RangingManager manager) {
        RawRangingDevice peer = RangingBuilders.newRawRangingDeviceBuilder()
                .setRangingDevice(new RangingDevice.Builder().build())
                .setUwbRangingParams(RangingBuilders.newUwbRangingParamsBuilder(call.<Integer>argument("sessionId"),
                                UwbAddress.fromBytes(call.argument("localAddress")), UwbAddress.fromBytes(call.argument("peerAddress")))
                        .setSessionKeyInfo(call.argument("sessionKey"))
                        .setComplexChannel(RangingBuilders.newComplexChannelBuilder().build())
                        .build())
                .build();
        // Only the exact string initiator picks the initiator role; any other value, or none,
        // makes this side the responder, whose config takes a single peer instead of a list.
        boolean initiator = "initiator".equals(call.argument("role"));
        RangingPreference preference = RangingBuilders.newPreferenceBuilder(
                        initiator ? RangingPreference.DEVICE_ROLE_INITIATOR : RangingPreference.DEVICE_ROLE_RESPONDER,
                        initiator ? RangingBuilders.newRawInitiatorConfigBuilder().addRawRangingDevice(peer).build()
                                : RangingBuilders.newRawResponderConfigBuilder().setRawRangingDevice(peer).build())
                .setSessionConfig(RangingBuilders.newSessionConfigBuilder()
                        .setSensorFusionParams(RangingBuilders.newSensorFusionBuilder().build())
                        .build())
                .build();
        // Closing first means a second startRanging replaces the running session instead of
        // leaving two open.
        closeSession();
        session = manager.createRangingSession(context.getMainExecutor(), new RangingSessionListener(this));
        session.start(preference);
    }

    /**
     * The field is cleared after close, so a repeated call does nothing.
     */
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
