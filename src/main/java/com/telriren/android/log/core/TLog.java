/*
 * Holds one log entry and serialises it to a JSONObject. The public seven-argument constructor
 * takes the content fields, and fillMeta supplies track id, versions and timestamp wherever they
 * are unset. normalize clamps cost and replaces null JSON, and toJson writes each field under a
 * key decoded from hex.
 */
package com.telriren.android.log.core;

import android.text.TextUtils;

import org.json.JSONObject;

public class TLog {
    private String trackId;
    private String sdkVersion;
    private String appVersion;
    private long timestamp;
    private String module;
    private String node;
    private JSONObject info;
    private long cost;
    private int state;
    private JSONObject ext;

    private static final String EXCEPTION = decode("1340465b4859405b5c", 5);


    /**
     * Uses the same scheme as LogBridge's decode, but the first byte is XORed with 0x76 and the
     * key is salt XOR 0x58. The same input therefore gives different text in the two classes.
     */
    private static String decode(String hex, int salt) {
        try {
            int len = hex.length() / 2;
            byte[] data = new byte[len];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            byte k = (byte) (salt ^ 0x58);
            byte prev = (byte) ((byte) data[0] ^ 0x76);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (data[i] ^ prev ^ k);
                data[i] = prev;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only copy calls this constructor, to carry over all ten fields.
     */
    private TLog(String trackId, String sdkVersion, String appVersion, long timestamp, String module, String node, JSONObject info, long cost, int resultCode, JSONObject ext) {
        this.trackId = trackId;
        this.sdkVersion = sdkVersion;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
        this.module = module;
        this.node = node;
        this.info = info;
        this.cost = cost;
        this.state = resultCode;
        this.ext = ext;
    }

    /**
     * The copy is shallow: info and ext are the same JSONObject instances, so a change to one
     * entry's JSON shows in the other.
     */
    public TLog copy() {
        return new TLog(trackId, sdkVersion, appVersion, timestamp, module, node, info, cost, state, ext);
    }

    /**
     * Each value fills its field only if that field is empty, or for timestamp zero or negative.
     * For example, a timestamp of -1 is replaced while 5 is kept.
     */
    public void fillMeta(String trackId, String sdkVersion, String appVersion, long timestamp) {
        if (TextUtils.isEmpty(this.trackId)) this.trackId = trackId;
        if (TextUtils.isEmpty(this.sdkVersion)) this.sdkVersion = sdkVersion;
        if (TextUtils.isEmpty(this.appVersion)) this.appVersion = appVersion;
        if (this.timestamp <= 0) this.timestamp = timestamp;
    }


    /**
     * trackId, appVersion and timestamp stay unset until fillMeta provides them.
     */
    public TLog(String module, String node, JSONObject info, long cost, int resultCode, JSONObject ext, String sdkVersion) {
        this.module = module;
        this.node = node;
        this.info = info;
        this.cost = cost;
        this.state = resultCode;
        this.ext = ext;
        this.sdkVersion = sdkVersion;
    }

    public TLog() {
    }

    /**
     * module and node must both be non-null and non-empty.
     */
    public boolean hasRequiredFields() {
        return !TextUtils.isEmpty(this.module) && !TextUtils.isEmpty(this.node);
    }

    /**
     * A null module gives false here, because equals is called on the decoded literal.
     */
    public boolean isExceptionLog() {
        return decode("1346405d4e5f465d5a", 3).equals(this.module);
    }

    public void normalize() {
        // A negative cost becomes 0, so -15 becomes 0 while 20 stays 20.
        this.cost = Math.max(0, cost);
        if (info == null) info = new JSONObject();
        if (ext == null) ext = new JSONObject();
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        // Android's JSONObject.put removes a key whose value is null, so an unset trackId leaves
        // that key out. If any put throws, the fields written so far are still returned.
        try {
            object.put(decode("026272", 39), trackId);
            object.put(decode("054a", 23), sdkVersion);
            object.put(decode("1727", 104), appVersion);
            object.put(decode("0257", 8), timestamp);
            object.put(decode("1b676e", 61), module);
            object.put(decode("1876", 47), node);
            object.put(decode("1f626d", 61), info == null ? new JSONObject() : info);
            object.put(decode("150c", 67), cost);
            object.put(decode("05594b", 6), state);
            object.put(decode("137362", 54), ext == null ? new JSONObject() : ext);
        } catch (Throwable ignore) {
        }
        return object;
    }
}
