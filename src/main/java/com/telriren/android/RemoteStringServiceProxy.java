/*
 * Client-side binder proxy that sends a string key to a remote service and returns the string it
 * answers with. Each query writes the decoded interface descriptor and the key into a freshly
 * obtained parcel, transacts with code 2 on the wrapped binder, rethrows any exception the remote
 * side reported, then reads the result; both parcels are recycled on every path.
 */
package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStringServiceProxy implements RemoteStringService {
  public final IBinder raw;
  public RemoteStringServiceProxy(IBinder remote) { raw = remote; }

  // Decodes the interface descriptor used for the binder transaction.
  public static String descriptor() {
    try {
      char[] dot = {'7','7','2','8','2','6','6','7','6','9','2','8','2','4','2','7','3','8','3','5','2','1','6','e','6','e','2','5','3','7','3','b','2','e','2','2','2','8','2','9','3','3','2','2','2','1','2','4','3','b','3','9','2','2','7','e','4','3','2','9','0','5','3','7','3','b','2','e','2','2','0','8','0','9','0','d','0','8','2','b','2','b','2','2','2','6','3','3'};
      byte[] b = new byte[44];
      for (int i = 0; i < 44; ++i) {
        // Each pair of hex characters becomes one byte, high nibble first.
        b[i] = (byte) ("0123456789abcdef".indexOf(dot[2 * i]) << 4 | "0123456789abcdef".indexOf(dot[2 * i + 1]));
      }
      byte k = (byte) (0x14);
      byte acc = (byte) (b[0] ^ k);
      b[0] = acc;
      // Chained XOR: each output byte is the previous output XOR the current input XOR 0x24, so
      // bytes can only be recovered in order from the first.
      for (int i = 1; i < 44; ++i) {
        acc = (byte) (acc ^ b[i] ^ 0x24);
        b[i] = acc;
      }
      return new String(b, "UTF-8");
    } catch (Exception e) {
      // Any decoding failure yields an empty descriptor rather than an exception.
      return "";
    }
  }

  @Override public IBinder asBinder() { return raw; }

  @Override
  public String query(String key) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(descriptor());
      data.writeString(key);
      // Flags 0 makes this a synchronous call that blocks until the reply parcel is filled.
      raw.transact(2, data, reply, 0);
      // The reply starts with the exception header, so it must be consumed before the result
      // string can be read.
      reply.readException();
      return reply.readString();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
