// Stand-in for DataStore's stringSetPreferencesKey: a key by name.
package prefs;

import preferences.PrefKey;

public final class PreferenceKeys {
    public static PrefKey keyFor(String name) {
        return new PrefKey(name);
    }
}
