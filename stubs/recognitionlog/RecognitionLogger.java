// Stand-in for ML Kit's per-library inference logger (telemetry), writing to the Android log instead.
package recognitionlog;

import mlcommon.InferenceLogger;

public final class RecognitionLogger extends InferenceLogger {
    RecognitionLogger(String libraryName) {
        super(libraryName);
    }
}
