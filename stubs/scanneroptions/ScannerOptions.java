// Stand-in for ML Kit's BarcodeScannerOptions: a bit set of barcode formats (256 = QR code).
package scanneroptions;

public final class ScannerOptions {
    public final int formats;

    public ScannerOptions(int formats) {
        this.formats = formats;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScannerOptions && ((ScannerOptions) other).formats == formats;
    }

    @Override
    public int hashCode() {
        return formats;
    }
}
