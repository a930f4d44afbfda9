package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote service that answers state flags and build values (InfoServiceStub2 is its binder side). */
public interface InfoService extends IInterface {
    boolean isEnabledFlag() throws RemoteException;

    boolean isActiveFlag() throws RemoteException;

    String getChannelName() throws RemoteException;

    String getDeviceModel() throws RemoteException;

    String getBuildVersion() throws RemoteException;

    void resetState() throws RemoteException;
}
