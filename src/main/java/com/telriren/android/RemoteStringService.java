package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote service that answers the string stored under a key. */
public interface RemoteStringService extends IInterface {
    String query(String key) throws RemoteException;
}
