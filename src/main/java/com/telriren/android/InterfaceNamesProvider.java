/*
 * Collects the names of the device's network interfaces into one comma-separated string and
 * returns it from get(), keeping the result in a static map shared by every instance. get() calls
 * loadInterfaceNames with a decoded token, and that method fills the cache only when the token
 * matches and the permission check passes. decode turns each hex literal into the string used at
 * runtime.
 */
package com.telriren.android;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 网络接口名称
 */
public final class InterfaceNamesProvider extends BaseProvider {

    /**
     * Static and shared across instances, so a value loaded once is seen by every provider;
     * nothing here ever clears it.
     */
    public static final HashMap cache = new HashMap();
    public final int[] flags = {39};

    public InterfaceNamesProvider(Context context) {
        super(context);
    }

    public static HashMap loadInterfaceNames(Context context, String key) {
        // Any other key, or a key already present, returns the current cache without querying the
        // interfaces.
        if (!decode("161c11", 75).equals(key) || cache.containsKey(key)) {
            return cache;
        }
        if (DeviceChecks.checkPermission(context, decode("1626233f342f2463773c3e362d3329332f28694e2e33383e352238", 115))) {
            try {
                ArrayList nameList = new ArrayList<>();
                Iterator iterator = Collections.list(NetworkInterface.getNetworkInterfaces())
                        .iterator();
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    nameList.add(((NetworkInterface) obj).getName());
                }
                // ArrayList.toString gives "[wlan0, lo]", and cutting the first and last character
                // leaves "wlan0, lo"; an empty list leaves "".
                String listStr = nameList.toString();
                cache.put(decode("16202d", 119), listStr.substring(1, listStr.length() - 1));
            } catch (SocketException e) {
                // The description is built and thrown away, so on failure the cache stays as it
                // was and is still returned.
                ErrorUtil.describe(e).toString();
            }
        }
        return cache;
    }

    @Override
    public final int[] getFlags() {
        return flags;
    }

    @Override
    public final Object get() {
        HashMap map = loadInterfaceNames(context, decode("16414c", 22));
        // An empty cache, as when the permission check fails, yields "" instead of null.
        if (map == null || map.isEmpty()) {
            return "";
        }
        return (String) map.get(decode("167c71", 43));
    }

    public static String decode(String input, int key) {
        try {
            // Each pair of hex characters becomes one byte, so "4a" gives 0x4a; a trailing odd
            // character is ignored.
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte first = (byte) (key ^ 0x5a);
            bytes[0] = (byte) (bytes[0] ^ 0x77);
            for (int i = 1; i < length; i++) {
                // Bytes are replaced in place, so bytes[i - 1] is already decoded: each output
                // byte is the previous output XOR the input byte XOR (key ^ 0x5a).
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ first);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
