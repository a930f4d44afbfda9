/*
 * Holds one channel's settings. Every string argument that is null or empty is stored as an empty
 * string, so readers never see null. The token and hasToken fields are volatile and can be
 * replaced after construction, and level is a plain mutable int.
 */
package com.telriren.android;

import android.text.TextUtils;

public final class ChannelInfo {
  public final int code;
  public final String name;
  public final String version;
  public volatile String token;
  public volatile boolean hasToken;

  public final String source;
  public final String region;

  public int level;

  public ChannelInfo(int code, String name, String version, String token, String source, String region, int level) {
    this.code = code;
    this.name = TextUtils.isEmpty(name) ? "" : name;
    this.version = TextUtils.isEmpty(version) ? "" : version;
    this.token = TextUtils.isEmpty(token) ? "" : token;
    // hasToken is computed from the raw argument, so it is false for both a null and an empty
    // token, which agrees with the empty string stored in token.
    this.hasToken = !TextUtils.isEmpty(token);
    this.source = TextUtils.isEmpty(source) ? "" : source;
    this.region = TextUtils.isEmpty(region) ? "" : region;
    this.level = level;
  }
}
