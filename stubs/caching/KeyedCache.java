// Stand-in for ML Kit's lazy per-key instance map: makes one value per key on first request and keeps it.
package caching;

import java.util.HashMap;
import java.util.Map;
import support.EventLogger;
import support.LoggerOptions;

public final class KeyedCache {
    public final int kind;
    private final Map<Object, Object> values = new HashMap<>();

    public KeyedCache(int kind) {
        this.kind = kind;
    }

    /** Kind 1 makes an EventLogger for a LoggerOptions key. */
    public synchronized Object get(Object key) {
        return values.computeIfAbsent(key, k -> {
            if (kind == 1) return new EventLogger((LoggerOptions) k);
            throw new IllegalStateException("KeyedCache kind " + kind + " makes nothing");
        });
    }
}
