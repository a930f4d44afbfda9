package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;

public final class SharedPreferencesCache {
    public static final HashMap cache = new HashMap();

    public SharedPreferences preferences;
}
