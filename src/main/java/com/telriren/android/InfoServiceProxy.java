package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InfoServiceProxy implements RequestService {
    public final IBinder remote;

    public InfoServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The key, appId, options order must match the order the remote side reads. Code 1 with flags
     * 0 makes this a blocking two-way call.
     */
    public final String request(String key, String appId, String options) throws RemoteException {
        Parcel output = Parcel.obtain();
        // The nested try blocks recycle output even if obtaining input fails, and recycle both if
        // transact throws.
        try {
            Parcel input = Parcel.obtain();
            try {
                output.writeInterfaceToken(getInterfaceDescriptor());
                output.writeString(key);
                output.writeString(appId);
                output.writeString(options);

                this.remote.transact(1, output, input, 0);
                // Rethrows any exception the remote side wrote before the result is read.
                input.readException();
                String result = input.readString();

                return result;
            } finally {
                input.recycle();
            }
        } finally {
            output.recycle();
        }
    }

    /**
     * Always decodes exactly 25 bytes from the 50 hex characters, again on every call.
     */
    public static String getInterfaceDescriptor() {
        try {
            char[] encoded = {'4', '6', '0', '4', '0', 'a', '4', 'b', '4', 'e', '0', '5', '1', '4', '0', '5', '1', 'd', '1',
                    '9', '5', '6', '4', '9', '1', '7', '1', 'd', '0', '3', '0', 'f', '0', '5', '4', '2', '6', 'f', '0',
                    'e', '3', '7', '1', 'd', '0', '3', '2', 'f', '0', '5'};
            byte[] bytes = new byte[25];
            for (int index = 0; index < 25; index++) {
                int high = "0123456789abcdef".indexOf(encoded[index * 2]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(encoded[index * 2 + 1]) | high);
            }
            byte previous = (byte) (bytes[0] ^ 0x25);
            bytes[0] = previous;
            for (int index = 1; index < 25; index++) {
                previous = (byte) (previous ^ bytes[index] ^ 8);
                bytes[index] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }
}
