// Stand-in for android.ranging.RangingDevice (API 36): a peer taking part in ranging.
package android.ranging;

public final class RangingDevice {
    RangingDevice() {}

    public static final class Builder {
        public RangingDevice build() { return new RangingDevice(); }
    }
}
