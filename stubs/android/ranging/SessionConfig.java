// Stand-in for android.ranging.SessionConfig (API 36): session-wide settings.
package android.ranging;

public final class SessionConfig {
    private SensorFusionParams sensorFusionParams;

    public static final class Builder {
        private final SessionConfig built = new SessionConfig();

        public Builder setSensorFusionParams(SensorFusionParams parameters) { built.sensorFusionParams = parameters; return this; }
        /**
         * Returns one shared instance on every call.
         */
        public SessionConfig build() { return built; }
    }
}
