package com.telriren.android.bugly;

import android.content.Context;

/** Holds the application context the crash reporter was started with. */
public abstract class ContextHolder {
    public static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
