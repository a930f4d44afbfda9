package com.telriren.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InfoServiceStub extends Binder implements DeviceInfoService {
    public static final int DEFAULT_VALUE = 0;

    public InfoServiceStub() {
        // Attaching the descriptor lets queryLocalInterface return this object itself to callers
        // in the same process, so those calls skip parceling.
        String descriptor = decrypt("065a54151b5a56554a47531c1c5745495c505a5b41505356494b500c315b7745495c507a7b7f7a5959505441", 94);
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = decrypt("060f01404e0f03001f1206494902101c09050f0e140506031c1e0559640e22101c09052f2e2a2f0c0c050114", 11);
        // Only user codes between FIRST_CALL_TRANSACTION and LAST_CALL_TRANSACTION carry an
        // interface token. System codes, such as the interface query below, must not be checked.
        if(code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }

        // INTERFACE_TRANSACTION: the reply holds only the descriptor, with no exception header.
        if(code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }

        switch(code) {
            case 1: {
                // The caller's string argument is read and discarded so the parcel position
                // matches what the caller wrote.
                data.readString();
                String result = this.getDeviceId();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 2: {
                String result = this.getValue(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 3: {
                data.readString();
                String result = this.getSimSerial();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 4: {
                data.readString();
                String result = this.getNetworkType();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 5: {
                // Written as int 1 or 0, not as a boolean.
                int rooted = this.isRooted() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(rooted);
                break;
            }
            case 6: {
                String result = this.getAppVersion();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            default: {
                // Codes not handled here go to Binder's own handling of system transactions.
                return super.onTransact(code, data, reply, flags);
            }
        }

        return true;
    }

    /**
     * Input is pairs of lowercase hex digits, and a trailing odd character is ignored. Each byte
     * after the first is XORed with the previous decoded byte and with key ^ 8. Empty input fails
     * on bytes[0] and returns "".
     */
    public static String decrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for(int index = 0; index < length; ++index) {
                int high = "0123456789abcdef".indexOf(chars[index * 2]) << 4;
                bytes[index] = (byte)("0123456789abcdef".indexOf(chars[index * 2 + 1]) | high);
            }

            byte mask = (byte)(key ^ 8);
            byte previous = (byte)(bytes[0] ^ 0x65);
            bytes[0] = previous;
            int index = 1;
            while(index < length) {
                previous = (byte)(previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
                ++index;
            }

            return new String(bytes, "UTF-8");
        }
        catch(Exception e) {
            return "";
        }
    }
}
