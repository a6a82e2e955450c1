// Stand-in for android.ranging.uwb.UwbAddress (API 36): a short (2-byte) or extended (8-byte) UWB address.
package android.ranging.uwb;

public final class UwbAddress {
    private final byte[] address;

    private UwbAddress(byte[] address) { this.address = address; }

    public static UwbAddress fromBytes(byte[] address) {
        if (address.length != 2 && address.length != 8) throw new IllegalArgumentException("A UWB address has 2 or 8 bytes");
        return new UwbAddress(address.clone());
    }
}
