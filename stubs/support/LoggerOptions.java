// Stand-in for ML Kit's logger options: a value (event type, library name) used as a cache key.
package support;

import java.util.Objects;

public final class LoggerOptions {
    public final int eventType;
    public final String libraryName;

    public LoggerOptions(int eventType, String libraryName) {
        this.eventType = eventType;
        this.libraryName = libraryName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoggerOptions && ((LoggerOptions) o).eventType == eventType
                && Objects.equals(((LoggerOptions) o).libraryName, libraryName);
    }

    @Override
    public int hashCode() {
        return 31 * eventType + Objects.hashCode(libraryName);
    }
}
