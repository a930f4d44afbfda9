package com.telriren.android;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one config entry; all fields but extraInfo are fixed at construction, and toMap/toString
 * serialize exactly the seven final fields.
 */
public final class RemoteConfig {
  public final int code;
  public final int level;
  public ExtraInfo extraInfo;
  public final String extra;
  public final String name;
  public final String tag;
  public final String token;
  public final String value;

  /**
   * Argument order is name, value, token, code, level, tag, extra, which differs from the field
   * declaration order.
   */
  public RemoteConfig(String str, String str2, String str3, int i, int i2, String str4, String str5) {
    this.name = str;
    this.value = str2;
    this.token = str3;
    this.code = i;
    this.level = i2;
    this.tag = str4;
    this.extra = str5;
  }

  /**
   * Absent keys fall back to defaults rather than failing; only unparsable JSON throws
   * JSONException.
   */
  public static RemoteConfig fromJson(String json) throws JSONException {
    String dest = "";
    JSONObject jSONObject = new JSONObject(json);
    int level = jSONObject.optInt(decode("692a2d27", 91), 0);
    // The tag default depends on level: it is a non-empty constant only when level is absent or 0,
    // otherwise "".
    if (level == 0) {
      dest = decode("59774751574751", 44);
    }
    String tag = jSONObject.optString(decode("676c66", 15), dest);
    String s = jSONObject.optString(decode("6c77474f6b7d667a7d", 1), decode("3f7e7979787879", 24));
    // dest is reused here for the token, whose default is always "".
    dest = jSONObject.optString(decode("6b232d2d3b382e362a1601", 81), "");
    return new RemoteConfig(
        s,
        jSONObject.optString(decode("7e1b040e0b272d", 125), ""),
        dest,
        jSONObject.optInt(decode("781b1a1838300c1d17", 125), 0),
        level,
        tag,
        jSONObject.optString(decode("797e6c6561695e5f7e6e7170", 21), ""));
  }

  /**
   * A null versionName becomes "" both for SettingsReader and for tag; level carries versionCode
   * and code is always 0.
   */
  public static RemoteConfig create(LoaderContext loaderContext, AppInfo appInfo) {
    Context context = ContextProvider.getContext();
    int i = appInfo.versionCode;
    String str = appInfo.versionName;
    return new RemoteConfig(
        decode("3f525555545455", 52),
        SettingsReader.read(context, loaderContext, i, str == null ? "" : str),
        "",
        0,
        appInfo.versionCode,
        appInfo.versionName == null ? "" : appInfo.versionName,
        "");
  }

  @Override
  public final String toString() {
    return new JSONObject(toMap()).toString();
  }

  // Hex-decodes the input, then undoes a chained XOR.
  public static String decode(String str, int i) {
    String str1 = "";
    try {
      // An odd-length input drops its last character.
      int length = str.length() / 2;
      char[] t = str.toCharArray();
      byte[] b = new byte[length];
      for (int j = 0; j < length; j++) {
        int high = "0123456789abcdef".indexOf(t[j * 2]) << 4;
        b[j] = (byte) ("0123456789abcdef".indexOf(t[j * 2 + 1]) | high);
      }
      byte key = (byte) (i ^ 0x7d);
      // Each later byte is XORed with the previous decoded byte, so changing one input byte
      // changes every byte after it.
      byte bCode = (byte) (b[0] ^ 0xa);
      b[0] = bCode;
      for (int i2 = 1; i2 < length; i2++) {
        bCode = (byte) (bCode ^ b[i2] ^ key);
        b[i2] = bCode;
      }
      // Empty input throws at b[0] and, like any failure here, yields "".
      str1 = new String(b, "UTF-8");
    } catch (Exception e) {
      // 忽略异常
    }
    return str1;
  }

  /**
   * Keys are decoded separately from those in fromJson, so both sets of strings must decode to
   * matching names.
   */
  public final HashMap toMap() {
    HashMap hashMap = new HashMap();
    hashMap.put(decode("6c57676f4b5d465a5d", 33), this.name);
    hashMap.put(decode("7e677872775b51", 1), this.value);
    hashMap.put(decode("6b3f31312724322a360a1d", 77), this.token);
    hashMap.put(decode("78666765454d71606a", 0), Integer.valueOf(this.code));
    hashMap.put(decode("6941464c", 48), Integer.valueOf(this.level));
    hashMap.put(decode("67070d", 100), this.tag);
    hashMap.put(decode("7924363f3b33040524342b2a", 79), this.extra);
    return hashMap;
  }
}
