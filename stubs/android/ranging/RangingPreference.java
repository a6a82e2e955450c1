// Stand-in for android.ranging.RangingPreference (API 36): the device role, configuration and session settings.
package android.ranging;

public final class RangingPreference {
    public static final int DEVICE_ROLE_RESPONDER = 0, DEVICE_ROLE_INITIATOR = 1;
    private int deviceRole;
    private RangingConfig rangingParams;
    private SessionConfig sessionConfig;

    public int getDeviceRole() { return deviceRole; }
    public RangingConfig getRangingParams() { return rangingParams; }

    public static final class Builder {
        private final RangingPreference built = new RangingPreference();

        public Builder(int deviceRole, RangingConfig rangingParams) {
            built.deviceRole = deviceRole;
            built.rangingParams = rangingParams;
        }

        public Builder setSessionConfig(SessionConfig sessionConfig) { built.sessionConfig = sessionConfig; return this; }
        /**
         * Hands out the filled instance, so later setters alter it; the platform builds a new one.
         */
        public RangingPreference build() { return built; }
    }
}
