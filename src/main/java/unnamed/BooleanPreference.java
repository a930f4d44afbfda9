/*
 * Reads one boolean from the owner's SharedPreferences on the first getValue and keeps it in
 * cachedValue; setValue writes through apply and updates the same cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final PreferenceOwner owner;
    public final String key;
    public final boolean defaultValue;
    public boolean cachedValue;
    public boolean loaded;

    public BooleanPreference(PreferenceOwner owner, String key, boolean defaultValue) {
        this.owner = owner;
        java.util.Objects.requireNonNull(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * The first call reads the stored value, or defaultValue when the key is absent. Later calls
     * return the cached copy and do not touch preferences.
     */
    public final boolean getValue() {
        if (!loaded) {
            loaded = true;
            SharedPreferences prefs = owner.getPreferences();
            cachedValue = prefs.getBoolean(key, defaultValue);
        }
        return cachedValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences prefs = owner.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply writes in the background, so the cache is updated right away.
        editor.apply();
        cachedValue = value;
    }
}
