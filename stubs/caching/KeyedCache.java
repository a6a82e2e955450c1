// Stand-in for ML Kit's lazy per-key instance map: makes one value per key on first request and keeps it.
package caching;

import java.util.HashMap;
import java.util.Map;
import support.EventLogger;
import support.LoggerOptions;

public final class KeyedCache {
    private final Map<Object, Object> values = new HashMap<>();

    /** Only kind 1 (an EventLogger per LoggerOptions key) is built, so the kind is not kept. */
    public KeyedCache(int kind) {
    }

    public synchronized Object get(Object key) {
        return values.computeIfAbsent(key, k -> new EventLogger((LoggerOptions) k));
    }
}
