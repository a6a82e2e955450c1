// Stand-in for ML Kit's BarcodeScanner client: runs the task on the background executor.
package scanner;

import barcode.ScanEngine;
import barcodes.ScannedCode;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import scanlog.ScanLogger;
import scanneroptions.ScannerOptions;
import tasks.PendingTask;
import vision.CameraFrame;

public final class BarcodeScannerClient implements ScanEngine {
    private final ScanTask task;
    private final Executor executor;
    private final ScanLogger logger;
    private final AtomicBoolean closed = new AtomicBoolean();

    /** The options already chose the task; they are kept by the real client only for logging. */
    public BarcodeScannerClient(ScannerOptions options, ScanTask task, Executor executor, ScanLogger logger) {
        this.task = task;
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public PendingTask<List<ScannedCode>> process(CameraFrame frame) {
        PendingTask<List<ScannedCode>> pending = new PendingTask<>();
        if (closed.get()) {
            pending.fail(new IllegalStateException("This detector is already closed!"));
            return pending;
        }
        executor.execute(() -> {
            long start = System.currentTimeMillis();
            try {
                List<ScannedCode> codes = task.run(frame);
                logger.logInference(System.currentTimeMillis() - start, null);
                pending.complete(codes);
            } catch (Exception e) {
                logger.logInference(System.currentTimeMillis() - start, e);
                pending.fail(e);
            }
        });
        return pending;
    }

    /** Later frames fail; the shared task stays cached for other clients. */
    @Override
    public void close() {
        closed.set(true);
    }
}
