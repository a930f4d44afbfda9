/*
 * Client side of a Binder interface with one call. getCertInfo writes the interface token from
 * getDescriptor into a parcel and sends transaction code FIRST_CALL_TRANSACTION on the wrapped
 * binder. It then rethrows any exception the remote side wrote and returns the reply string.
 * getDescriptor rebuilds the token on every call, so the service has to expect the same decoded
 * value.
 */
package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy that reads a string from the remote service.
 */
public final class CertServiceProxy implements ICertService {

    public final IBinder remote;

    public CertServiceProxy(IBinder binder) {
        remote = binder;
    }

    private static final int TRANSACTION_get_cert_info = IBinder.FIRST_CALL_TRANSACTION;

    public static String getDescriptor() {
        try {
            // The table holds 106 hex digits, two per byte, giving the 53 bytes below: chars[i*2]
            // is the high nibble and chars[i*2+1] the low one.
            char[] chars = {'2', '7', '4', 'e', '4', '0', '0', '1', '1', '9', '5', '8', '4', '9', '4', 'f', '5', '8', '1',
                    'f', '0', '3', '5', 'd', '5', '7', '4', '9', '4', '8', '4', '3', '5', '1', '5', 'd', '4', '8', '4',
                    '4', '0', '9', '0', 'd', '4', 'a', '4', 'f', '4', 'a', '0', '0', '2', '3', '7', 'd', '5', '7', '4',
                    '9', '6', '8', '6', '3', '5', '1', '5', 'd', '4', '8', '4', '4', '6', 'e', '6', 'f', '4', '3', '4',
                    '9', '5', '8', '5', 'f', '4', 'd', '4', 'd', '4', 'e', '5', '5', '6', '3', '7', '4', '5', '5', '4',
                    '6', '5', 'd', '4', '8', '4', '4'};
            byte[] encoded = new byte[53];
            for (int i = 0; i < encoded.length; i++) {
                encoded[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }

            // The first byte is XORed with 0x44, and each later byte with the already decoded
            // previous byte and 0x42, so changing one byte alters every byte after it.
            byte previousCipher = (byte) (encoded[0] ^ 0x44);
            encoded[0] = previousCipher;
            for (int i = 1; i < encoded.length; i++) {
                previousCipher = (byte) (encoded[i] ^ previousCipher ^ 0x42);
                encoded[i] = previousCipher;
            }
            return new String(encoded, "UTF-8");
        } catch (Exception e) {
            // Any failure, such as an unsupported charset, yields an empty descriptor instead of
            // an exception.
            return "";
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final String getCertInfo() throws RemoteException {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            remote.transact(TRANSACTION_get_cert_info, data, reply, 0);
            // readException has to run before readString because the reply starts with the
            // exception status; it throws if the service reported one.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
