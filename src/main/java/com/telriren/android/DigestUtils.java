package com.telriren.android;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class DigestUtils {
    /**
     * CACHE is used both as a LinkedHashMap and as a HashMap, so CacheStore must extend
     * LinkedHashMap.
     */
    public static final CacheStore CACHE;

    static {
        CacheStore cacheStore = new CacheStore();
        CACHE = cacheStore;
    }

    public static String digest(String key) {
        String result = "";
        if (key == null) {
            return "";
        }
        LinkedHashMap lookup = CACHE;
        // The cache is locked only around the lookup and the insert. Two threads may hash the same
        // key at once, and both then store the same value.
        synchronized (lookup) {
            String cached = (String) lookup.get(key);
            if (cached != null) {
                return cached;
            }
        }
        try {
            byte[] data = key.getBytes(decrypt("6b77641d63", 19));
            MessageDigest messageDigest = MessageDigest.getInstance(decrypt("6d160461120a0e", 104));
            messageDigest.update(data);
            result = toHex(messageDigest.digest());
        } catch (Exception ignored) {
        }
        // Only non-empty results are cached, so a failed digest returns "" and is retried on the
        // next call.
        if (!TextUtils.isEmpty(result)) {
            HashMap cache = CACHE;
            synchronized (cache) {
                cache.put(key, result);
            }
        }
        return result;
    }

    /**
     * Accepts either letter case. An odd final character is ignored and empty input returns null.
     * A non-hex digit throws NumberFormatException. Example: "0aFF" gives 0*16+10 = 10 and
     * 15*16+15 = 255, stored as byte -1.
     */
    public static byte[] hexToBytes(String hexStr) {
        byte[] tmp = null;
        if (hexStr.isEmpty()) {
            tmp = null;
        }
        else {
            tmp = new byte[hexStr.length() / 2];
            int i = 0;
            while (i < hexStr.length() / 2) {
                tmp[i] = (byte)(Integer.parseInt(hexStr.substring(i * 2, (i * 2) + 1), 16) * 16 + Integer.parseInt(hexStr.substring(i * 2 + 1, (i * 2) + 2), 16));
                ++i;
            }
        }
        return tmp;
    }

    public static String decrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for(int index = 0; index < length; ++index) {
                int high = "0123456789abcdef".indexOf(chars[index * 2]) << 4;
                bytes[index] = (byte)("0123456789abcdef".indexOf(chars[index * 2 + 1]) | high);
            }

            byte mask = (byte)(key ^ 0x65);
            byte previous = (byte)(bytes[0] ^ 0x3e);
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

    /**
     * Two uppercase digits per byte: byte 0x0a becomes "0A". Null input gives "".
     */
    public static String toHex(byte[] src) {
        if (src != null) {
            StringBuilder str = new StringBuilder();
            for (byte src1 : src) {
                String hex = Integer.toHexString(src1 & 0xFF);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                str.append(hex.toUpperCase());
            }
            return str.toString();
        } else {
            return "";
        }
    }
}
