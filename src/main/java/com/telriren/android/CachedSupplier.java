package com.telriren.android;

import android.content.Context;

/** A collector whose value the SDK keeps once read. */
public abstract class CachedSupplier extends BaseProvider {
    public final ProviderConfig providerConfig;

    public CachedSupplier(Context context) {
        super(context);
        providerConfig = null;
    }

    public CachedSupplier(ProviderConfig providerConfig) {
        super(null);
        this.providerConfig = providerConfig;
    }
}
