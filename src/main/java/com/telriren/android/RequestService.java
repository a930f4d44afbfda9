package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote service that answers a request for a key. */
public interface RequestService extends IInterface {
    String request(String key, String appId, String options) throws RemoteException;
}
