package com.telriren.android;

import android.content.Context;

/**
 * The SDK's shared-preferences writes: one value under a key in a named preferences file.
 */
public abstract class PreferenceStore {
    /** The SDK's own preferences file, hidden as its callers hide it. */
    public static final String DEFAULT_NAME = InstallIdStore.decode("5e7d445a6d7f656177", 119);

    public static void save(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
