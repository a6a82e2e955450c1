// Stand-in for android.ranging.raw.RawInitiatorRangingConfig (API 36): the peers an initiator ranges with.
package android.ranging.raw;

import android.ranging.RangingConfig;
import java.util.ArrayList;
import java.util.List;

public final class RawInitiatorRangingConfig extends RangingConfig {
    private final List<RawRangingDevice> rawRangingDevices = new ArrayList<>();

    public static final class Builder {
        private final RawInitiatorRangingConfig built = new RawInitiatorRangingConfig();

        public Builder addRawRangingDevice(RawRangingDevice rangingDevice) { built.rawRangingDevices.add(rangingDevice); return this; }
        /**
         * One shared config each call; no getter exposes the devices.
         */
        public RawInitiatorRangingConfig build() { return built; }
    }
}
