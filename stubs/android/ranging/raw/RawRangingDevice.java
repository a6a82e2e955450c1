// Stand-in for android.ranging.raw.RawRangingDevice (API 36): a peer and its UWB parameters.
package android.ranging.raw;

import android.ranging.RangingDevice;
import android.ranging.uwb.UwbRangingParams;

public final class RawRangingDevice {
    private RangingDevice rangingDevice;
    private UwbRangingParams uwbRangingParams;

    public static final class Builder {
        private final RawRangingDevice built = new RawRangingDevice();

        public Builder setRangingDevice(RangingDevice rangingDevice) { built.rangingDevice = rangingDevice; return this; }
        public Builder setUwbRangingParams(UwbRangingParams params) { built.uwbRangingParams = params; return this; }
        /**
         * Returns one shared device each call; neither setting has a getter.
         */
        public RawRangingDevice build() { return built; }
    }
}
