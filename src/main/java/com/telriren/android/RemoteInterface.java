package com.telriren.android;

import android.os.IInterface;

/** Binder interface of the SDK's remote service. */
public interface RemoteInterface extends IInterface {
}
