// Stand-in for ML Kit's per-library inference logger (telemetry), writing to the Android log instead.
package scanlog;

import mlcommon.InferenceLogger;

public final class ScanLogger extends InferenceLogger {
    ScanLogger(String libraryName) {
        super(libraryName);
    }
}
