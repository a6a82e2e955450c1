// Stand-in for android.ranging.raw.RawResponderRangingConfig (API 36): the peer a responder answers.
package android.ranging.raw;

import android.ranging.RangingConfig;

public final class RawResponderRangingConfig extends RangingConfig {
    private RawRangingDevice rawRangingDevice;

    public static final class Builder {
        private final RawResponderRangingConfig built = new RawResponderRangingConfig();

        public Builder setRawRangingDevice(RawRangingDevice rangingDevice) { built.rawRangingDevice = rangingDevice; return this; }
        /**
         * Returns one shared config each call; no getter.
         */
        public RawResponderRangingConfig build() { return built; }
    }
}
