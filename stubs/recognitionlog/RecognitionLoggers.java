// Stand-in for ML Kit's logger lookup: one logger per library name.
package recognitionlog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RecognitionLoggers {
    private static final Map<String, RecognitionLogger> LOGGERS = new ConcurrentHashMap<>();

    private RecognitionLoggers() {}

    public static RecognitionLogger forLibrary(String libraryName) {
        return LOGGERS.computeIfAbsent(libraryName, RecognitionLogger::new);
    }
}
