// Stand-in for DataStore's MutablePreferences: a map of preference values.
package preferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MutablePrefs {
    private final Map<PrefKey, Object> values = new LinkedHashMap<>();

    public void set(PrefKey key, Object value) {
        values.put(key, value);
    }

    /** Read-only view of every key and value. */
    public Map asMap() {
        return Collections.unmodifiableMap(values);
    }
}
