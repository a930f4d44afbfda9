/*
 * Server-side Binder base for InfoService. Subclasses implement the five query methods and
 * resetState, and onTransact maps each incoming transaction code to one of them and writes the
 * result into the reply parcel. The constructor registers this object under a descriptor from
 * decodeHexString through attachInterface, so queryLocalInterface can return it to in-process
 * callers. Every method reply writes writeNoException first and then its value, and the reading
 * side must consume them in that order.
 */
package com.telriren.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InfoServiceStub2 extends Binder implements InfoService {
  @Override
  public final IBinder asBinder() {
    return this;
  }

  /**
   * Each code is an offset from FIRST_CALL_TRANSACTION, so this order is the wire protocol.
   * Renumbering a transaction breaks clients that still use the current numbers.
   */
  static final int TRANSACTION_isEnabledFlag = (IBinder.FIRST_CALL_TRANSACTION + 0);
  static final int TRANSACTION_isActiveFlag = (IBinder.FIRST_CALL_TRANSACTION + 1);
  static final int TRANSACTION_getChannelName = (IBinder.FIRST_CALL_TRANSACTION + 2);
  static final int TRANSACTION_getDeviceModel = (IBinder.FIRST_CALL_TRANSACTION + 3);
  static final int TRANSACTION_getBuildVersion = (IBinder.FIRST_CALL_TRANSACTION + 4);
  static final int TRANSACTION_resetState = (IBinder.FIRST_CALL_TRANSACTION + 5);
  public static final int DEFAULT_FLAG = 0;

  // Decodes a hex string whose bytes are XOR-chained with the given key.
  public static String decodeHexString(String hex, int key) {
    try {
      int len = hex.length() / 2;
      char[] hexChars = hex.toCharArray();
      byte[] bytes = new byte[len];
      for (int i = 0; i < len; i++) {
        bytes[i] = (byte)(("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]));
      }
      // This copy uses different XOR constants from the decodeHexString in GlInfoProvider, so the
      // two are not interchangeable.
      byte mask = (byte) (key ^ 0x14);
      byte current = (byte) (bytes[0] ^ 0x58);
      bytes[0] = current;
      for (int i = 1; i < len; i++) {
        current = (byte) (current ^ bytes[i] ^ mask);
        bytes[i] = current;
      }
      return new String(bytes, "UTF-8");
    }
    catch (Exception e) {
      return "";
    }
  }

  public InfoServiceStub2() {
    this.attachInterface(this, decodeHexString("", 105));
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
          throws RemoteException {
    String descriptor = decodeHexString("", 59);
    // enforceInterface checks the descriptor token only for user call codes. System codes such as
    // INTERFACE_TRANSACTION are not sent with a token and skip the check.
    if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
      data.enforceInterface(descriptor);
    }
    switch (code) {
      case INTERFACE_TRANSACTION:
        // INTERFACE_TRANSACTION replies with the descriptor alone, without a writeNoException
        // header.
        reply.writeString(descriptor);
        return true;
      case TRANSACTION_isEnabledFlag:
        boolean enabled = isEnabledFlag();
        reply.writeNoException();
        // Booleans go over the parcel as an int, 1 for true and 0 for false.
        reply.writeInt(enabled ? 1 : 0);
        return true;
      case TRANSACTION_isActiveFlag:
        boolean active = isActiveFlag();
        reply.writeNoException();
        reply.writeInt(active ? 1 : 0);
        return true;
      case TRANSACTION_getChannelName:
        String channel = getChannelName();
        reply.writeNoException();
        reply.writeString(channel);
        return true;
      case TRANSACTION_getDeviceModel:
        String model = getDeviceModel();
        reply.writeNoException();
        reply.writeString(model);
        return true;
      case TRANSACTION_getBuildVersion:
        String version = getBuildVersion();
        reply.writeNoException();
        reply.writeString(version);
        return true;
      case TRANSACTION_resetState:
        resetState();
        reply.writeNoException();
        return true;
    }
    // Codes not matched above go to the Binder default, which handles the remaining system
    // transactions and returns false for unknown codes.
    return super.onTransact(code, data, reply, flags);
  }
}
