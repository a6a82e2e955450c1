// Stand-in for a DataStore read helper: the stored value, or the default when unset.
package prefs;

import preferences.MutablePrefs;
import preferences.PrefKey;

public final class PreferenceReader {
    public static Object get(MutablePrefs prefs, PrefKey key, Object defaultValue) {
        Object value = prefs.asMap().get(key);
        return value != null ? value : defaultValue;
    }
}
