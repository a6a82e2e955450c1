// Stand-in for ML Kit's BarcodeScanner interface.
package barcode;

import barcodes.ScannedCode;
import java.io.Closeable;
import java.util.List;
import tasks.PendingTask;
import vision.CameraFrame;

public interface ScanEngine extends Closeable {
    PendingTask<List<ScannedCode>> process(CameraFrame frame);

    @Override
    void close();
}
