// Stand-in for ML Kit's BarcodeScanner client: runs the ZXing task on the background executor.
package scanner;

import barcode.ScanEngine;
import barcodes.ScannedCode;
import java.util.List;
import java.util.concurrent.Executor;
import mlcommon.VisionClient;
import scanlog.ScanLogger;
import scanneroptions.ScannerOptions;
import vision.CameraFrame;

public final class BarcodeScannerClient extends VisionClient<List<ScannedCode>> implements ScanEngine {
    private final ScanTask task;

    /** The options already chose the task; they are kept by the real client only for logging. */
    public BarcodeScannerClient(ScannerOptions options, ScanTask task, Executor executor, ScanLogger logger) {
        super(executor, logger);
        this.task = task;
    }

    @Override
    protected List<ScannedCode> run(CameraFrame frame) {
        return task.run(frame);
    }
}
