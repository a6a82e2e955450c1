// Stand-in for a DataStore-backed recent-history store: its preference keys and entry lookups.
package history;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import preferences.MutablePrefs;
import preferences.PrefKey;

/** Entries live in string-set preferences; the count and the last entry have their own keys. */
public final class HistoryStore {
    public static final PrefKey countKey = new PrefKey("history_count");
    public static final PrefKey lastKey = new PrefKey("history_last");

    /** The key of the set holding {@code entry}, or null. */
    public static PrefKey findKey(MutablePrefs prefs, String entry) {
        for (Object o : prefs.asMap().entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (e.getValue() instanceof Set && ((Set) e.getValue()).contains(entry)) {
                return (PrefKey) e.getKey();
            }
        }
        return null;
    }

    /** Removes {@code entry} from every set holding it. */
    public static void removeEntry(MutablePrefs prefs, String entry) {
        for (Object o : new ArrayList(prefs.asMap().entrySet())) {
            Map.Entry e = (Map.Entry) o;
            if (e.getValue() instanceof Set && ((Set) e.getValue()).contains(entry)) {
                Set rest = new HashSet((Set) e.getValue());
                rest.remove(entry);
                prefs.set((PrefKey) e.getKey(), rest);
            }
        }
    }
}
