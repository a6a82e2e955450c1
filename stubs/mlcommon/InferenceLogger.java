// Stand-in for ML Kit's per-library inference logger (telemetry), writing to the Android log instead.
package mlcommon;

import android.util.Log;

public class InferenceLogger {
    public final String libraryName;

    protected InferenceLogger(String libraryName) {
        this.libraryName = libraryName;
    }

    /** Records one run; error is null for a success. */
    public void logInference(long millis, Exception error) {
        Log.d(libraryName, error == null ? "inference took " + millis + " ms" : "inference failed: " + error);
    }
}
