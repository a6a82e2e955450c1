// Stand-in for ML Kit's logger lookup: one logger per library name.
package scanlog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScanLoggers {
    private static final Map<String, ScanLogger> LOGGERS = new ConcurrentHashMap<>();

    private ScanLoggers() {}

    public static ScanLogger forLibrary(String libraryName) {
        return LOGGERS.computeIfAbsent(libraryName, ScanLogger::new);
    }
}
