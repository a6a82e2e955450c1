// Stand-in for ML Kit's barcode-scanner continuation: passes on the scanner's codes, or its failure.
package scanning;

import barcode.ScanEngine;
import tasks.PendingTask;
import tasks.TaskContinuation;

public final class QrScanListener implements TaskContinuation {
    /** The scanner and frame size feed the real library's zoom suggestion, which has no counterpart here. */
    public QrScanListener(ScanEngine engine, int width, int height) {}

    @Override
    public Object then(PendingTask<?> task) throws Exception {
        Exception failure = task.getException();
        if (failure != null) throw failure;
        return task.getResult();
    }
}
