/*
 * Initializes an external component for a known set of tenant codes. Eight two-to-four-character
 * codes each map to a decoded value. A matched value is passed to a static String method on one
 * class, and then a static method on a second class receives the context, env and a decoded
 * constant. A null or empty tenantId returns at once, an unknown code does nothing, and any
 * reflective failure is swallowed.
 */
package com.telriren;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public abstract class SdkBootstrap {

    public static void init(Application context, String tenantId, String env) {
        if (TextUtils.isEmpty(tenantId)) {
            return;
        }
        // The hash is checked before the decoded value is compared
        int hashCode = tenantId.hashCode();
        String mappedValue;
        // && short-circuits, so a code is decoded and compared only when the integer hash already
        // matches. Both checks must pass for a branch to be taken.
        if (hashCode == 2155 && tenantId.equals(decodeString(53, "2d79"))) {
            mappedValue = decodeString(11, "06564a4e49035f4a0647090e455c14055b53575a000a415b");
        } else if (hashCode == 2307 && tenantId.equals(decodeString(105, "262b"))) {
            mappedValue = decodeString(96, "063d212522683421662267652e377f6e30383c316b612a30");
        } else if (hashCode == 2555 && tenantId.equals(decodeString(73, "3e13"))) {
            mappedValue = decodeString(47, "06726e6a6d277b6e3175282a617830217f77737e242e657f");
        } else if (hashCode == 2644 && tenantId.equals(decodeString(88, "3d0d"))) {
            mappedValue = decodeString(125, "06203c383f75293c60287678332a62732d25212c767c372d");
        } else if (hashCode == 2676 && tenantId.equals(decodeString(23, "3a4a"))) {
            mappedValue = decodeString(123, "06263a3e39732f3a61267f7e352c64752b23272a707a312b");
        } else if (hashCode == 2718 && tenantId.equals(decodeString(56, "3b7f"))) {
            mappedValue = decodeString(51, "066e7276713b677228742c367d642c3d636b6f6238327963");
        } else if (hashCode == 69877 && tenantId.equals(decodeString(33, "287473"))) {
            mappedValue = decodeString(78, "06130f0b0c461a0f440e474b001951401e16121f454f041e");
        } else if (hashCode == 2242574 && tenantId.equals(decodeString(63, "27737471"))) {
            mappedValue = decodeString(78, "06130f0b0c461a0f4902464b001951401e16121f454f041e");
        } else {
            // null marks an unrecognized tenant, which skips every reflective call below.
            mappedValue = null;
        }
        if (mappedValue != null) {
            try {
                // Both lookups and calls share one try block. If the first call throws, the second
                // is never made.
                Class<?> firstTarget = Class.forName(decodeString(76, "0d010f4e570b0a0b0a1d0c0b0717170b0c4d4202071b100b0047411a1f06185a613a1f0618"));
                Method stringMethod = firstTarget.getDeclaredMethod(decodeString(113, "1d2621070636372b3215172c37"), new Class[] {String.class});
                stringMethod.setAccessible(true);
                // The mapped value is set before the context method runs, which is the order this
                // code fixes.
                stringMethod.invoke(null, mappedValue);

                Class<?> secondTarget = Class.forName(decodeString(118, "0d3b35746d313031302736313d2d2d31367778383d212a313a7d7b20253c22605b00253c22"));
                Method contextMethod = secondTarget.getDeclaredMethod(decodeString(60, "077a7a605e4360615b526860626e"), new Class[] {Context.class, String.class, String.class});
                contextMethod.setAccessible(true);
                // env is passed through unchanged and may be null or empty, because only tenantId
                // is checked.
                contextMethod.invoke(null, context, env, decodeString(3, "5b595e5e5f5f5e"));
            } catch (Throwable ignore) {
            }
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the seed.
    public static String decodeString(int seed, String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            int index = 0;
            int charIndex = 0;
            while (index < length) {
                int lowIndex = charIndex + 1;
                int nextIndex = lowIndex + 1;
                bytes[index] = (byte) ((("0123456789abcdef".indexOf(chars[charIndex]) << 4) | "0123456789abcdef".indexOf(chars[lowIndex])) & 255);
                index++;
                charIndex = nextIndex;
            }
            // This decoder uses the same hex parsing and chained XOR as the other classes, but its
            // own constants.
            byte mask = (byte) (seed ^ 65);
            byte previous = (byte) (bytes[0] ^ 110);
            bytes[0] = previous;
            for (index = 1; index < length; index++) {
                previous = (byte) ((previous ^ bytes[index]) ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
