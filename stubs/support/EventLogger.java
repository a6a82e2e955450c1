// Stand-in for ML Kit's telemetry event logger: one per logger options, made by KeyedCache.
package support;

public final class EventLogger {
    public final LoggerOptions options;

    public EventLogger(LoggerOptions options) {
        this.options = options;
    }
}
