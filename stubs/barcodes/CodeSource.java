// Stand-in for ML Kit's barcode source inside a Barcode.
package barcodes;

public interface CodeSource {
    /** Null when the code carries no decodable text. */
    String rawValue();
}
