package com.telriren.android;

import android.content.Context;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IdentityProvider extends BaseProvider implements NamedProvider {
  public IdentityProvider(Context context) {
    super(context);
  }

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
      byte key = (byte) (i ^ 0x4b);
      byte bCode = (byte) (b[0] ^ 0x60);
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
   * Returns null when there is no context or UserManager, or when nothing was collected. Each
   * query is wrapped on its own, so one failing call only drops its field.
   */
  @Override
  public final Object get() {
    UserManager manager;
    if (this.context == null) {
      return null;
    }
    try {
      manager = (UserManager) this.context.getSystemService(decode("15061617", 75));
    } catch (Throwable th) {
      return null;
    }
    if (manager == null) {
      return null;
    }
    JSONObject jSONObject = new JSONObject();
    // isDemoUser exists only from API level 25.
    if (Build.VERSION.SDK_INT >= 25) {
      try {
        jSONObject.put(decode("243a1319213d0d0c", 80), manager.isDemoUser());
      } catch (Throwable th) {
      }
    }
    try {
      jSONObject.put(decode("3350707d6b72425c6c6d", 49), manager.isSystemUser());
    } catch (Throwable th) {
    }
    List<UserHandle> userProfiles;
    try {
      userProfiles = manager.getUserProfiles();
    } catch (Throwable th) {
      userProfiles = null;
    }
    if (userProfiles != null) {
      JSONArray jSONArray = new JSONArray();
      for (UserHandle handle : userProfiles) {
        if (handle != null) {
          JSONObject jSONObject2 = new JSONObject();
          try {
            long j = manager.getSerialNumberForUser(handle);
            // Negative serials, which mark an unknown handle, are not recorded.
            if (j >= 0) {
              jSONObject2.put(decode("094d", 11), j);
            }
          } catch (Throwable th) {
          }
          try {
            long j2 = manager.getUserCreationTime(handle);
            // A creation time of 0 or less is treated as unknown and omitted.
            if (j2 > 0) {
              jSONObject2.put(decode("03272132232b30370c0b323e", 125), j2);
            }
          } catch (Throwable th) {
          }
          try {
            jSONObject2.put(decode("09556e68544f484846", 4), manager.isUserRunning(handle));
          } catch (Throwable th) {
          }
          // Profiles that yielded no field are skipped, but the array is still stored even if it
          // ends up empty.
          if (jSONObject2.length() > 0) {
            jSONArray.put(jSONObject2);
          }
        }
      }
      try {
        jSONObject.put(decode("10485743454f435c", 1), jSONArray);
      } catch (Throwable th) {
      }
    }
    // Callers get null rather than an empty object.
    if (jSONObject.length() == 0) {
      return null;
    }
    return jSONObject;
  }

  @Override
  public final String getName() {
    return decode("150600", 72);
  }
}
