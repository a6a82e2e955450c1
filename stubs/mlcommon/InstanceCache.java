// Stand-in for ML Kit's LazyInstanceMap: creates one instance per key on first request.
package mlcommon;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class InstanceCache {
    private final Map<Object, Object> instances = new HashMap<>();
    private final Function<Object, Object> create;

    public InstanceCache(Function<Object, Object> create) {
        this.create = create;
    }

    public synchronized Object getOrCreate(Object key) {
        return instances.computeIfAbsent(key, create);
    }
}
