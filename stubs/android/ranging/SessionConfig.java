// Stand-in for android.ranging.SessionConfig (API 36): session-wide settings.
package android.ranging;

public final class SessionConfig {
    private SensorFusionParams sensorFusionParams;
    private boolean angleOfArrivalNeeded;

    public SensorFusionParams getSensorFusionParams() { return sensorFusionParams; }
    public boolean isAngleOfArrivalNeeded() { return angleOfArrivalNeeded; }

    public static final class Builder {
        private final SessionConfig built = new SessionConfig();

        public Builder setSensorFusionParams(SensorFusionParams parameters) { built.sensorFusionParams = parameters; return this; }
        public Builder setAngleOfArrivalNeeded(boolean needed) { built.angleOfArrivalNeeded = needed; return this; }
        public SessionConfig build() { return built; }
    }
}
