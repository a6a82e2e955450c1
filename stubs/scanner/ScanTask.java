// Stand-in for ML Kit's on-device barcode task: ZXing reads QR codes from the frame's Y plane.
package scanner;

import barcodes.ScannedCode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.List;
import vision.CameraFrame;

public final class ScanTask {
    private final QRCodeReader reader = new QRCodeReader();

    /** An empty list when no code is found or none decodes. */
    public synchronized List<ScannedCode> run(CameraFrame frame) {
        // Only one QR code can come back, because QRCodeReader decodes a single symbol, whereas ML
        // Kit's barcode scanner returns every barcode it finds in the formats asked for.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                frame.bytes, frame.width, frame.height, 0, 0, frame.width, frame.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return List.of(new ScannedCode(result::getText));
        } catch (ReaderException e) {
            return List.of();
        }
    }
}
