package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote service that answers device values (InfoServiceStub is its binder side). */
public interface DeviceInfoService extends IInterface {
    String getDeviceId() throws RemoteException;

    String getValue(String key) throws RemoteException;

    String getSimSerial() throws RemoteException;

    String getNetworkType() throws RemoteException;

    boolean isRooted() throws RemoteException;

    String getAppVersion() throws RemoteException;
}
