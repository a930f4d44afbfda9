package com.telriren.android;

import android.content.Context;

/** A collector whose value the SDK keeps once read. */
public abstract class CachedSupplier extends BaseProvider {
    public CachedSupplier(Context context) {
        super(context);
    }
}
