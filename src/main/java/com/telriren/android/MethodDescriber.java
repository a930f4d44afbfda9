/*
 * Builds a one-line text signature for a reflected method: the declaring class name, a separator,
 * the method name, and then the generic parameter types between an opening and a closing
 * delimiter. Each separator and delimiter comes from decode on a two-digit hex literal, so each is
 * exactly one character.
 */
package com.telriren.android;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class MethodDescriber {

    /**
     * 根据 Method 返回方法签名
     *
     * @param method 方法
     * @return 方法签名
     **/
    public static String describe(Method method) {
        StringBuilder sb = new StringBuilder();

        Type[] types = method.getGenericParameterTypes();
        sb.append(method.getDeclaringClass().getName());
        sb.append(decode("62", 39));
        sb.append(method.getName());
        sb.append(decode("64", 54));
        // Each type is followed by the one-character separator, so for (int, long) the builder
        // ends "int<s>long<s>".
        for (Type type : types) {
            sb.append(type.toString());
            sb.append(decode("60", 123));
        }
        // Drops that trailing separator, leaving "int<s>long"; a method with no parameters
        // appended none, so nothing is removed.
        if (types.length > 0 && sb.toString().length() >= 1) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append(decode("65", 85));
        return sb.toString();
    }

    public static String decode(String input, int key) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte first = (byte) (key ^ 0x58);
            bytes[0] = (byte) (bytes[0] ^ 0x4c);
            // Each byte after the first is the previous decoded byte XOR the input byte XOR (key ^
            // 0x58), after the first byte is masked with 0x4c.
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ first);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
