// Stand-in for ML Kit's Barcode.
package barcodes;

public final class ScannedCode {
    public final CodeSource source;

    public ScannedCode(CodeSource source) {
        this.source = source;
    }
}
