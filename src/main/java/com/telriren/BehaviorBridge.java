/*
 * Forwards a behavior-collection feature to a class found at run time by name and driven only
 * through reflection on its static methods. Every class name, method name and map key comes from
 * decode, which turns a hex string and an int key into text. initialize loads the class, passes
 * the risk options as a map and reports success as a boolean. init, release and getBehaviorResult
 * reuse the Class held in clazz, or load it again while it is still null, and turn failures into
 * silence or result objects instead of throwing.
 */
package com.telriren;

import android.app.Application;
import android.content.Context;

import com.telriren.mobrisk.TDBehaviorResult;
import com.telriren.mobrisk.TDRiskOption;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class BehaviorBridge {
    /**
     * Shared by every static method here; initialize always sets it and the others set it lazily,
     * with no locking.
     */
    public static Class clazz;

    /**
     * Returns true only when the lookup and the reflective call both finish without any Throwable.
     * Every failure, including one thrown inside the target method, yields false.
     */
    public static boolean initialize(Application application, TDRiskOption riskOption) {
        try {
            String b = decode(45, "382b25647d212021203726212d3d3d2126677d3721202a2e3038213a7b5d3721002a2e3038213a");
            clazz = Class.forName(b);

            HashMap riskOptionParams = new HashMap();

            riskOptionParams.put(decode(97, "2b7a786d71607c"), riskOption.getPartner());
            riskOptionParams.put(decode(61, "383b2d2c2d313c"), riskOption.getCountry());
            riskOptionParams.put(decode(50, "3a2938031624"), riskOption.getAppKey());
            riskOptionParams.put(decode(115, "397e74706e667f644345797d5d447d71534378"), riskOption.getBehaviorHttpTimeOut());

            // The target must be a static method taking (Context, Map), since invoke passes null
            // as the receiver. The application context is passed, not the Application itself.
            Method method = clazz.getDeclaredMethod(decode(66, "324f4f556b7655546f774c554e4955"), Context.class, Map.class);
            method.setAccessible(true);
            method.invoke(null, application.getApplicationContext(), riskOptionParams);

            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Calls a no-argument static method; any failure, including a missing class, is silently
     * ignored.
     */
    public static void init() {
        try {
            if (clazz == null) {
                String b = decode(63, "383937766f333233322534333f2f2f3334756f253332383c222a3328694f253312383c222a3328");
                clazz = Class.forName(b);
            }
            Method method = clazz.getDeclaredMethod(decode(107, "28667a7e"));
            method.setAccessible(true);
            method.invoke(null);
        } catch (Throwable e) {
        }
    }

    public static void release() {
        try {
            if (clazz == null) {
                String b = decode(74, "384c42031a464746475041464a5a5a4641001a5046474d49575f465d1c3a5046674d49575f465d");
                clazz = Class.forName(b);
            }
            Method method = clazz.getDeclaredMethod(decode(80, "285d4f495c"));
            method.setAccessible(true);
            method.invoke(null);
        } catch (Throwable e) {
        }
    }

    /**
     * A null or non-map return gives code -1 with a fixed message. Any exception gives code -1
     * with a fixed prefix plus the exception message, which shows as "null" when the exception has
     * none.
     */
    public static TDBehaviorResult getBehaviorResult() {
        try {
            if (clazz == null) {
                String b = decode(12, "380a04455c000100011607000c1c1c0007465c1600010b0f1119001b5a7c1600210b0f1119001b");
                clazz = Class.forName(b);
            }
            Method method = clazz.getDeclaredMethod(decode(120, "387e71727b7465"));
            method.setAccessible(true);
            Object result = method.invoke(null);
            Map<String, String> resultMap = null;
            if (result instanceof Map) {
                resultMap = (Map<String, String>) result;
            }
            if (resultMap != null) {
                // Stays -1 when the map has no entry under the checked key. A value that is not a
                // decimal integer makes parseInt throw, and that lands in the catch below.
                int errCode = -1;
                if (resultMap.get(decode(5, "3803040e")) != null) {
                    errCode = Integer.parseInt(resultMap.get(decode(43, "382d2a20")));
                }
                String errMsg = resultMap.get(decode(53, "36212b"));
                String tokenKey = resultMap.get(decode(16, "2b0b020f19141f"));

                return new TDBehaviorResult(errCode, errMsg, tokenKey);
            }
            return new TDBehaviorResult(-1, decode(54, "18103f3c353a2b687a3b3439353d62266e2b2a3a25246875266f7227253c"), null);
        } catch (Throwable e) {
            return new TDBehaviorResult(-1, decode(37, "18032c2f2629387b6928272a262e71") + e.getMessage(), null);
        }

    }

    public static String getInitErrorMessage(Throwable e) {
        return decode(64, "0f5a4c6d47435d554c5718194d5f594c04500f0f5757") + e;
    }

    public static String getStartErrorMessage(Throwable e) {
        return decode(119, "0f6d7b5a70746a627b602f2e7a6662376738386060") + e;
    }

    public static String getErrorMessage(Throwable e) {
        return decode(65, "0f5b4d6c46425c544d56190847484b424d5c05510e0e5656") + e;
    }

    public static String getReleaseErrorMessage(Throwable e) {
        return decode(40, "0f3224052f2b353d243f706b25253f7664252a272b237c38") + e;
    }

    /**
     * Parses s2 as lowercase hex pairs, then undoes a chained XOR. The first byte is XORed with
     * 91, and each later byte with the already-decoded previous byte and (k1 ^ 10). For example,
     * hex "5b6a" with k1 = 10 gives byte 0 = 91 ^ 91 = 0 and byte 1 = 106 ^ 0 ^ 0 = 106. A
     * trailing odd character is dropped, and uppercase or non-hex characters give -1 from indexOf
     * and corrupt that byte. Any exception, such as from a null s2, yields an empty string.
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
            k3[0] = (byte) (k1 ^ 10);
            s4[0] ^= (byte) 91;
            for (int i = 1; i < length; i++)
                s4[i] ^= s4[i-1] ^ k3[0];
            return new String(s4, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
