// Stand-in for ML Kit's barcode-scanner component: task cache per options, and the executor selector.
package scanner;

import mlcommon.ExecutorSelector;
import mlcommon.InstanceCache;

public final class ScannerFactory {
    public final InstanceCache instances = new InstanceCache(options -> new ScanTask());
    public final ExecutorSelector executorSelector;

    public ScannerFactory(ExecutorSelector executorSelector) {
        this.executorSelector = executorSelector;
    }
}
