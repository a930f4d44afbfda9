package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public abstract class InstallIdStore {
  public static final Object LOCK = new Object();

  // Hex-decodes the input, then undoes a chained XOR.
  public static String decode(String str, int i) {
    String str1 = "";
    try {
      int length = str.length() / 2;
      char[] t = str.toCharArray();
      byte[] b = new byte[length];
      for (int j = 0; j < length; j++) {
        int high = "0123456789abcdef".indexOf(t[j * 2]) << 4;
        b[j] = (byte) ("0123456789abcdef".indexOf(t[j * 2 + 1]) | high);
      }
      byte key = (byte) (i ^ 1);
      byte bCode = (byte) (b[0] ^ 0x38);
      b[0] = bCode;
      for (int i2 = 1; i2 < length; i2++) {
        bCode = (byte) (bCode ^ b[i2] ^ key);
        b[i2] = bCode;
      }
      str1 = new String(b, "UTF-8");
    } catch (Exception e) {
      // 忽略异常
    }
    return str1;
  }

  /**
   * Null arguments give "" without touching storage.
   */
  public static String getInstallId(Context context, LoaderContext loaderContext) {
    if (context == null || loaderContext == null) {
      return "";
    }
    String decode = decode("5e7d445a6d7f656177", 119);
    // The lock makes the read-then-create step atomic among callers of this class, so concurrent
    // first calls do not each store a different UUID.
    synchronized (LOCK) {
      String key = decode("4c461f094619125b", 87);
      String defaultName = PreferenceStore.DEFAULT_NAME;
      String string = context.getSharedPreferences(decode, 0).getString(key, "");
      // A non-empty stored value wins; otherwise a new random UUID is saved and returned.
      if (!TextUtils.isEmpty(string)) {
        return string;
      }
      String uuid = UUID.randomUUID().toString();
      PreferenceStore.save(context, decode, decode("4c7f26307f202b62", 110), uuid);
      return uuid;
    }
  }
}
