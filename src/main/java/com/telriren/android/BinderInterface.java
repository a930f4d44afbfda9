package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote service that answers one string value. */
public interface BinderInterface extends IInterface {
    String getValue() throws RemoteException;
}
