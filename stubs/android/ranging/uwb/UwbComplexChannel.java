// Stand-in for android.ranging.uwb.UwbComplexChannel (API 36): the UWB channel and preamble, device defaults.
package android.ranging.uwb;

public final class UwbComplexChannel {
    private UwbComplexChannel() {}

    public static final class Builder {
        /**
         * Takes no settings, unlike the platform builder's setChannel and setPreambleIndex.
         */
        public UwbComplexChannel build() { return new UwbComplexChannel(); }
    }
}
