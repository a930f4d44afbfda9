/*
 * Reads three values from a task result object through getters found by reflection, and packs them
 * into a TDAPISignResult. Unlike the other helpers, it does not swallow reflective errors. Missing
 * classes or methods and failing calls reach the caller as the declared checked exceptions.
 */
package com.telriren;

import com.telriren.mobrisk.TDAPISignResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SignResultReader {

    /**
     * This is decoded once, when the class is initialized. decodeString uses only locals, so it is
     * safe to call from this field initializer.
     */
    public static final String DECODED_TEXT = decodeString(40, "3a050a070b034a0e41000d0203195641000f024e43131b18180c0b4c4f0009131b0b");

    public static TDAPISignResult read(Object taskResult) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(decodeString(93, "3f7b75342d717071706776717d6d6d71763738787d616a717a3d38666e6d6d797e370d6772666e6d4d797e4b4061716e6f"));

        // getDeclaredMethod searches only the named class, not its superclasses, so taskResult
        // must be an instance of that class.
        Method signGetter = clazz.getDeclaredMethod(decodeString(64, "2f706463657f6b6d7d"));
        signGetter.setAccessible(true);
        Object sign = signGetter.invoke(taskResult);

        Method codeGetter = clazz.getDeclaredMethod(decodeString(123, "3f5d5a50"));
        codeGetter.setAccessible(true);
        Object code = codeGetter.invoke(taskResult);

        Method msgGetter = clazz.getDeclaredMethod(decodeString(119, "31554b5d4f5b5f"));
        msgGetter.setAccessible(true);
        Object msg = msgGetter.invoke(taskResult);

        // A null code defaults to 4002. A code that is not an Integer, or a sign or msg that is
        // not a String, throws ClassCastException, which is unchecked and not declared.
        return new TDAPISignResult((String) sign, code == null ? 4002 : (int) code, (String) msg);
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
            // The hex parsing and chained XOR match the other decoders, but this one uses its own
            // mask and first-byte constant.
            byte mask = (byte) (seed ^ 42);
            byte previous = (byte) (bytes[0] ^ 92);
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
