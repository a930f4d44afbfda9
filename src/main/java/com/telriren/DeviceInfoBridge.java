/*
 * Bridges device-information requests to a class found by name and driven through reflection,
 * converting between TDRiskOption, plain maps and TDDeviceInfo. initialize, getDeviceInfo and
 * registerCallback each load the class into clazz under a lock on DeviceInfoBridge.class, then
 * look up and invoke a static method outside the lock. toMap builds the option map sent in.
 * fromMap rebuilds the result map, which comes back either directly or through the callback
 * handler. handleError decides which failures reach the caller.
 */
package com.telriren;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.telriren.mobrisk.TDDeviceAPIStatus;
import com.telriren.mobrisk.TDDeviceInfo;
import com.telriren.mobrisk.TDDeviceInfoCallbackAdapter;
import com.telriren.mobrisk.TDRiskOption;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorHandler;
import unnamed.Logger2;

public abstract class DeviceInfoBridge {

    /**
     * Only written inside the synchronized blocks; the method lookups that read it run after the
     * lock is released.
     */
    public static Class clazz;

    /**
     * Reflection lookup failures are only logged. For an InvocationTargetException the wrapped
     * cause is examined: an IllegalStateException or IllegalArgumentException raised by the target
     * is rethrown unwrapped so callers see it, and other causes go to ErrorHandler. Any other
     * Throwable, such as a ClassCastException or NullPointerException from fromMap, is dropped
     * without a trace.
     */
    public static void handleError(Throwable t) {
        if (t instanceof ClassNotFoundException || t instanceof IllegalAccessException || t instanceof NoSuchMethodException) {
            Logger2.log(decode(9, "6262636263302065777b6e622129666f757d6d212d7e3729607e647e636d2d"));
        } else if (t instanceof InvocationTargetException) {
            Throwable cause = t.getCause();
            if (cause instanceof IllegalStateException) {
                throw (IllegalStateException) cause;
            } else if (cause instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) cause;
            } else {
                ErrorHandler.handle(cause);
            }
        }
    }

    public static void initialize(Application application, TDRiskOption riskOption) {
        try {
            synchronized (DeviceInfoBridge.class) {
                if (clazz == null) {
                    String b = decode(67, "75222c6d74282928293e2f28243434282f6e6121243833282364733523272e6c462522082c2534");
                    clazz = Class.forName(b);
                }
            }
            HashMap params = toMap(riskOption);
            Method method = clazz.getDeclaredMethod(decode(31, "7f75756f514c6f6e554d766f74736f"), Context.class, Map.class);
            method.setAccessible(true);
            // Unlike BehaviorBridge, this passes the Application object itself as the Context
            // argument.
            method.invoke(null, application, params);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    public static TDDeviceInfo getDeviceInfo() {
        try {
            synchronized (DeviceInfoBridge.class) {
                if (clazz == null) {
                    String b = decode(67, "75222c6d74282928293e2f28243434282f6e6121243833282364733523272e6c462522082c2534");
                    clazz = Class.forName(b);
                }
            }
            Method method = clazz.getDeclaredMethod(decode(72, "7127341504363a2f2309022d2c"));
            method.setAccessible(true);
            Object result = method.invoke(null);
            // A non-Map result fails this cast, and a null result makes fromMap throw. Both are
            // caught, handleError drops them, and the method reaches the null return below.
            Map<String, Object> resultMap = (Map<String, Object>) result;
            return fromMap(resultMap);

        } catch (Throwable e) {
            handleError(e);
        }
        // Reached after any handled failure, unless handleError has rethrown.
        return null;
    }

    /**
     * Reads seven entries by decoded keys. Missing string entries simply become null. The two int
     * values are unboxed from Integer, so a missing or null entry throws NullPointerException, and
     * a value of another type throws ClassCastException.
     */
    public static TDDeviceInfo fromMap(Map<String, Object> callbackResult) {
        String jsStr = (String) callbackResult.get(decode(117, "7013232b0f19021e19"));
        String accurateWebStr = (String) callbackResult.get(decode(93, "622b343e3b171d"));
        String fallbackWebStr = (String) callbackResult.get(decode(48, "77525c5c4a495f475b6770"));
        int code = (Integer) callbackResult.get(decode(9, "647f7e7c5c54687973"));
        int statusCode = (Integer) callbackResult.get(decode(57, "75585f55"));
        String statusMsg = (String) callbackResult.get(decode(57, "7b4a40"));
        String requestId = (String) callbackResult.get(decode(99, "65180a03070f383918081716"));

        TDDeviceAPIStatus apiStatus = new TDDeviceAPIStatus(statusCode, statusMsg);
        return new TDDeviceInfo(apiStatus, jsStr, accurateWebStr, fallbackWebStr, code, requestId);
    }

    public static void registerCallback(TDDeviceInfoCallbackAdapter deviceInfoCallback) {
        try {
            Class cls = null;
            synchronized (DeviceInfoBridge.class) {
                if (clazz == null) {
                    String b = decode(67, "75222c6d74282928293e2f28243434282f6e6121243833282364733523272e6c462522082c2534");
                    clazz = Class.forName(b);
                }
                // Copied under the lock so the lookup below uses the same Class reference that was
                // just checked.
                cls = clazz;
            }
            String b = decode(3, "716c7f5e4f7d71646842496667");
            Method method = cls.getDeclaredMethod(b, InvocationHandler.class);
            Object[] args = new Object[1];
            // The target receives the wrapped adapter as an InvocationHandler, and results later
            // arrive through DeviceInfoCallbackHandler.invoke.
            args[0] = new DeviceInfoCallbackHandler(deviceInfoCallback);
            method.setAccessible(true);
            method.invoke(null, args);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    /**
     * Partner, country and app key are always put. String options go in only when
     * TextUtils.isEmpty is false, so null and "" are both left out. Numeric options go in only
     * when non-zero, so a 0 value is never sent. The last three entries are added unconditionally
     * and may carry null.
     */
    public static HashMap toMap(TDRiskOption option) {
        HashMap map = new HashMap();
        map.put(decode(53, "66494b5e494f7564545359"), option.getPartner());
        map.put(decode(26, "757b6d6c6d717c"), option.getCountry());
        map.put(decode(64, "773c2d02192331"), option.getAppKey());
        // getPlatform is compared against one decoded value. A match, any other value, or null
        // each select one of two fixed key/value pairs, so exactly one platform entry is written.
        if (decode(9, "66756476").equals(option.getPlatform())) {
            map.put(decode(81, "662031292e352123"), decode(114, "660e1f0d"));
        } else {
            map.put(decode(2, "6673627a7d667270"), decode(39, "65584a58"));
        }
        if (!TextUtils.isEmpty(option.getCustomUrl())) {
            map.put(decode(112, "750b1b1a061f2f371a03"), option.getCustomUrl());
        }
        if (!TextUtils.isEmpty(option.getDomain())) {
            map.put(decode(25, "727f76787c73"), option.getDomain());
        }
        if (!TextUtils.isEmpty(option.getAppName())) {
            map.put(decode(52, "7748597668565551"), option.getAppName());
        }
        if (!TextUtils.isEmpty(option.getChannel())) {
            map.put(decode(84, "75323036393230"), option.getChannel());
        }
        if (!TextUtils.isEmpty(option.getCollectLevel())) {
            map.put(decode(15, "756e61626b647549516b71716b"), option.getCollectLevel());
        }
        if (0 != option.getHttpTimeOut()) {
            map.put(decode(19, "7e627e7a5155637a76444e647f"), option.getHttpTimeOut());
        }
        if (0 != option.getBlackBoxMaxSize()) {
            map.put(decode(70, "742526292322263c0c19273220313834"), option.getBlackBoxMaxSize());
        }
        if (0 != option.getWaitTime()) {
            map.put(decode(8, "61736d784e4e78616d"), option.getWaitTime());
        }
        map.put(decode(71, "79352e372c2b1b18263832"), option.getOptionsMask());
        map.put(decode(75, "753020213d2414142e3026342024"), option.getCustomMessage());
        map.put(decode(25, "6676697f6562635f5f797d61"), option.getProductType());

        return map;
    }

    public static String toJsonString(TDDeviceInfo info) {
        // Prepends a fixed decoded label to the JSON text built by JsonUtils.
        return decode(30, "7171624352606c79755f547b7a4f59647e2a") + JsonUtils.toJsonObject(info).toString();
    }

    /**
     * Same hex and chained-XOR scheme as BehaviorBridge.decode, but the first byte is masked with
     * 22 and the key byte is k1 ^ 109. For k1 = 109 the key byte is 0, so each byte is XORed only
     * with the decoded byte before it. Errors yield an empty string.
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
            k3[0] = (byte) (k1 ^ 109);
            s4[0] ^= (byte) 22;
            for (int i = 1; i < length; i++)
                s4[i] ^= s4[i-1] ^ k3[0];
            return new String(s4, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
