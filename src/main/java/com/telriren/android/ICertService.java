package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote service that answers certificate info. */
public interface ICertService extends IInterface {
    String getCertInfo() throws RemoteException;
}
