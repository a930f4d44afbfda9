package com.telriren.android;

import android.content.Context;

/**
 * A device-info collector that reads from the app's context. One that reports under no codes keeps
 * the empty default.
 */
public abstract class BaseProvider implements FlagSource {
    public final Context context;

    public BaseProvider(Context context) {
        this.context = context;
    }

    @Override
    public int[] getFlags() {
        return new int[0];
    }

    @Override
    public abstract Object get();
}
