/*
 * Receives device-information results as the InvocationHandler registered through
 * DeviceInfoBridge.registerCallback and passes them to a TDDeviceInfoCallbackAdapter. A call whose
 * first argument matches a decoded event name has its second argument, a map, converted by
 * DeviceInfoBridge.fromMap before reaching the adapter.
 */
package com.telriren;

import com.telriren.mobrisk.TDDeviceInfo;
import com.telriren.mobrisk.TDDeviceInfoCallbackAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

public final class DeviceInfoCallbackHandler implements InvocationHandler {

    public final TDDeviceInfoCallbackAdapter adapter;

    public DeviceInfoCallbackHandler(TDDeviceInfoCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Calls with another argument count or name, or with a null adapter, are ignored, and null
        // is returned in every case. Exceptions from fromMap, or a second argument that is not a
        // Map, propagate to whoever invoked the proxy.
        if (args != null && args.length == 2) {
            if (decode(75, "23526f6445554a4b").equals(args[0]) && adapter != null) {
                TDDeviceInfo deviceInfo = DeviceInfoBridge.fromMap((Map) args[1]);
                adapter.onResult(deviceInfo);
            }
        }
        return null;
    }

    public static String toJsonString(TDDeviceInfo deviceInfo) {
        return decode(45, "2b37240514262a3f3319123d3c60") + JsonUtils.toJsonObject(deviceInfo).toString();
    }

    /**
     * Same decoding scheme as the bridge classes, with first-byte mask 76 and key byte k1 ^ 24.
     */
    public static String decode(int k1, String s2) {
        try {
            int length = s2.length() / 2;
            char[] s3 = s2.toCharArray();
            byte[] s4 = new byte[length];
            for (int i = 0; i < length; i++) {
                s4[i] = (byte) ("0123456789abcdef".indexOf(s3[2 * i]) << 4 | "0123456789abcdef".indexOf(s3[2 * i + 1]));
            }
            byte[] k3 = new byte[1];
            k3[0] = (byte) (k1 ^ 24);
            s4[0] ^= (byte) 76;
            for (int i = 1; i < length; i++)
                s4[i] ^= s4[i-1] ^ k3[0];
            return new String(s4, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
