// Stand-in for ML Kit's check whether the barcode model is bundled with the app or comes from Play services.
package scanner;

public final class ScannerSupport {
    private ScannerSupport() {}

    /** True when the bundled decoder (ZXing here) is on the class path. */
    public static boolean isBundled() {
        try {
            Class.forName("com.google.zxing.qrcode.QRCodeReader");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
