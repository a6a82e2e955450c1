// Stand-in for android.ranging.uwb.UwbRangingParams (API 36): the UWB parameters of a session.
package android.ranging.uwb;

public final class UwbRangingParams {
    private int sessionId, configId;
    private UwbAddress deviceAddress, peerAddress;
    private byte[] sessionKeyInfo;
    private UwbComplexChannel complexChannel;

    public static final class Builder {
        private final UwbRangingParams built = new UwbRangingParams();

        public Builder(int sessionId, int configId, UwbAddress deviceAddress, UwbAddress peerAddress) {
            built.sessionId = sessionId;
            built.configId = configId;
            built.deviceAddress = deviceAddress;
            built.peerAddress = peerAddress;
        }

        public Builder setSessionKeyInfo(byte[] sessionKeyInfo) { built.sessionKeyInfo = sessionKeyInfo; return this; }
        public Builder setComplexChannel(UwbComplexChannel complexChannel) { built.complexChannel = complexChannel; return this; }
        /**
         * Returns one shared instance each call; no field has a getter, unlike the platform class.
         */
        public UwbRangingParams build() { return built; }
    }
}
