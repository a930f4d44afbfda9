/*
 * Holds static state shared by every caller: a risk option, an initialized flag and a timestamp.
 * dispatch also hands a partner-specific pair of decoded strings to a risk-state object through
 * reflection. It compares partner with three decoded codes, picks a data and result text for the
 * one that matches, or a default pair otherwise. It then calls a three-parameter instance method
 * on riskState with data, result and 1, and any failure in that call is swallowed.
 */
package com.telriren;

import com.telriren.mobrisk.TDRiskOption;

import java.lang.reflect.Method;

public abstract class RiskState {

    /**
     * These fields are public and static with no synchronization, and this class only declares
     * them.
     */
    public static TDRiskOption riskOption;
    public static boolean initialized;
    public static long timestamp;

    public static void dispatch(Object riskState, String partner) {
        String result;
        String data;
        // partner must not be null. equals is called on it outside the try, so a null partner
        // throws NullPointerException to the caller.
        if (partner.equals(decodeString(12, "1f45"))) {
            result = decodeString(26, "3f5353445f464051111d5c464e44565c07074c56");
            data = decodeString(107, "3f3123232b3c7b6c2d373f35272d76763d276d6a227e7a342732213d3f");
        } else if (partner.equals(decodeString(38, "197d"))) {
            result = decodeString(34, "3a686d7c677e78692925647e767c6e643f3f746e");
            data = decodeString(26, "3f4052525a4d0a1d5c464e44565c07074c561c1d411b0b455643504c4e");
        } else if (partner.equals(decodeString(71, "0a0e09"))) {
            result = decodeString(6, "2a4f485b4958435a5c4d0d01405a52584a401b1b504a");
            data = decodeString(77, "3f1705050d1a5d4a0b111913010b50501b014b5904035e5c120114071b19");
        } else {
            result = decodeString(65, "3f1f041d1b0a4a46071d151f0d075c5c170d");
            data = decodeString(41, "3f736161697e392e6f757d77656f34347f652f38766570637f7d");
        }

        try {
            Class<?> targetClass = Class.forName(decodeString(24, "2f4947061f434243425544434f5f5f43440508475441524e4c48404e093f55436e424f62675441524e4c"));
            Method targetMethod = targetClass.getDeclaredMethod(decodeString(1, "3f4a4d6d7744"), new Class[]{String.class, String.class, int.class});
            targetMethod.setAccessible(true);
            // riskState is the receiver, so it must be an instance of the class found above.
            // Otherwise invoke throws, and the call is dropped with no sign.
            targetMethod.invoke(riskState, new Object[]{data, result, 1});
        } catch (Throwable e) {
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
            // The mask and the first-byte constant differ from the other decoders, so text encoded
            // for one class does not decode in another.
            byte mask = (byte) (seed ^ 93);
            byte previous = (byte) (bytes[0] ^ 76);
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
