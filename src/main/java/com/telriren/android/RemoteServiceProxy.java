/*
 * Acts as the client-side Binder proxy for RemoteInterface, wrapping an IBinder and turning call
 * into one transaction. call packs the interface token and three strings into a Parcel and sends
 * transaction code 1. It then rethrows any exception the remote side reported and returns the
 * reply string.
 */
package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteInterface {

    public final IBinder remote;

    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    // Decodes the interface token from its hex, XOR-chained form.
    public static String getInterfaceDescriptor() {
        try {
            // These 44 hex characters give the 22 bytes decoded below, so the array sizes and loop
            // bounds must stay in step with this array.
            char[] hex = {'5', '0', '7', '7', '7', '9', '3', '8', '3', 'a', '6', '4', '6', '7', '6', '2', '7', 'd', '2',
                    '6', '2', '6', '7', 'c', '6', 'b', '7', '6', '7', '6', '3', '1', '1', 'c', '6', '1', '5', 'c', '6',
                    'b', '5', '6', '7', '6'};
            byte[] bytes = new byte[22];
            for (int i = 0; i < 22; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hex[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hex[pos + 1]) | high);
            }
            // The first byte is XORed with 0x33, and each later byte is the previous decoded byte
            // XOR its raw byte XOR 0x7b.
            byte current = (byte) (bytes[0] ^ 0x33);
            bytes[0] = current;
            for (int i = 1; i < 22; i++) {
                current = (byte) (current ^ bytes[i] ^ 0x7b);
                bytes[i] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final String call(String method, String args1, String args2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getInterfaceDescriptor());
            // Parcel contents are read back sequentially, so the receiver gets the token, method,
            // args1 and args2 only in this order.
            data.writeString(method);
            data.writeString(args1);
            data.writeString(args2);
            // Flags 0 makes this a blocking two-way call, so reply is filled before transact
            // returns.
            remote.transact(1, data, reply, 0);
            // readException must come before readString: it consumes the reply's exception header
            // and rethrows a remote failure rather than returning a result.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

}
