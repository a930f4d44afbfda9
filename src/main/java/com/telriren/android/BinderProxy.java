/*
 * Client-side proxy that makes one remote call over a raw IBinder. getValue marshals the interface
 * token from descriptor(), issues transaction code 1 and reads back a string. asBinder exposes the
 * wrapped binder.
 */
package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy implements BinderInterface {

    public final IBinder remote;

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    // Hex-decodes and XOR-unmasks the interface descriptor
    public static String descriptor() {
        // Each pair of hex chars forms one byte. The first byte is XORed with 0x6a, and each later
        // byte with the already unmasked previous byte and 75, so the bytes must be unmasked in
        // order. Any exception yields an empty string.
        try {
            char[] enc = {'0', '9', '4', '7', '4', '9', '0', '8', '1', '6', '5', '9', '4', '7', '5', '5', '4', 'd', '5', '0', '4', '2', '0', '2', '0', '4', '4', '4', '4', '1', '5', 'd', '5', '6', '4', 'd', '4', '6', '0', '1', '0', '1', '4', 'a', '5', '8', '5', '4', '4', '1', '4', 'd', '4', '7', '4', '6', '5', 'c', '5', 'd', '5', 'c', '4', 'f', '5', '4', '4', '1', '4', 'd', '0', '0', '2', 'c', '4', '6', '6', 'a', '5', '8', '5', '4', '4', '1', '4', 'd', '6', '7', '6', '6', '7', 'c', '7', 'd', '5', 'c', '4', 'f', '5', '4', '4', '1', '4', 'd'};
            byte[] buf = new byte[enc.length / 2];
            for (int i = 0; i < buf.length; i++) {
                int hi = "0123456789abcdef".indexOf(enc[i * 2]);
                int lo = "0123456789abcdef".indexOf(enc[i * 2 + 1]);
                buf[i] = (byte) ((hi << 4) | lo);
            }

            int xorKey = 75;
            buf[0] ^= 0x6a;
            for (int i = 1; i < buf.length; i++) {
                buf[i] ^= buf[i - 1] ^ xorKey;
            }
            return new String(buf, "UTF-8");
        } catch (Exception ignore) {
            return "";
        }
    }

    @Override
    public final String getValue() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The descriptor goes first so the receiver can check the interface before it reads
            // anything else.
            data.writeInterfaceToken(descriptor());
            // Flags of 0 make this a blocking two-way call, so reply is filled when transact
            // returns.
            remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the string is
            // read.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels are recycled even when transact or a read throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
