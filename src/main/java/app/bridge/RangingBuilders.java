/*
 * Static factories that wrap the constructors of Android ranging builder classes, alongside
 * several empty static methods. Each factory returns a new builder that the caller still has to
 * configure and build. Only the preference factory and the UWB parameters factory take arguments,
 * and the UWB one fixes the configuration id at 3.
 */
package app.bridge;

import android.ranging.RangingConfig;
import android.ranging.RangingPreference;
import android.ranging.SensorFusionParams;
import android.ranging.SessionConfig;
import android.ranging.raw.RawInitiatorRangingConfig;
import android.ranging.raw.RawRangingDevice;
import android.ranging.raw.RawResponderRangingConfig;
import android.ranging.uwb.UwbAddress;
import android.ranging.uwb.UwbComplexChannel;
import android.ranging.uwb.UwbRangingParams;

/**
 * Abstract, so it is never instantiated directly; every member is static.
 */
public abstract class RangingBuilders {
    // No-op.
    public static void noOp() {
    }

    // No-op.
    public static void skip() {
    }

    // No-op.
    public static void idle() {
    }

    // No-op.
    public static void pass() {
    }

    /**
     * The device role and ranging config go unchanged into RangingPreference.Builder, which pairs
     * the role with that configuration.
     */
    public static RangingPreference.Builder newPreferenceBuilder(
            int deviceRole,
            RangingConfig rangingConfig
    ) {
        return new RangingPreference.Builder(deviceRole, rangingConfig);
    }

    public static SensorFusionParams.Builder newSensorFusionBuilder() {
        return new SensorFusionParams.Builder();
    }

    public static SessionConfig.Builder newSessionConfigBuilder() {
        return new SessionConfig.Builder();
    }

    public static RawInitiatorRangingConfig.Builder newRawInitiatorConfigBuilder() {
        return new RawInitiatorRangingConfig.Builder();
    }

    public static RawRangingDevice.Builder newRawRangingDeviceBuilder() {
        return new RawRangingDevice.Builder();
    }

    public static RawResponderRangingConfig.Builder newRawResponderConfigBuilder() {
        return new RawResponderRangingConfig.Builder();
    }

    public static UwbComplexChannel.Builder newComplexChannelBuilder() {
        return new UwbComplexChannel.Builder();
    }

    /**
     * The session id and both UWB addresses pass through unchanged. Callers cannot choose the
     * configuration id, so every params object built here uses 3.
     */
    public static UwbRangingParams.Builder newUwbRangingParamsBuilder(
            int sessionId,
            UwbAddress localAddress,
            UwbAddress peerAddress
    ) {
        // The second argument is the configuration id.
        return new UwbRangingParams.Builder(
                sessionId,
                3,
                localAddress,
                peerAddress
        );
    }

    // No-op.
    public static void ignore() {
    }

    // No-op.
    public static void rest() {
    }

    // No-op.
    public static void hold() {
    }
}
