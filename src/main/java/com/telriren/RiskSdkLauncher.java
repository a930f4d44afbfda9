/*
 * Starts and clears an external component that is reached only through reflection, using class and
 * method names stored as encoded text that decodeString turns back into strings at run time. start
 * first calls a static one-argument boolean method with false, then a static setup method with the
 * application context and the option's partner and country. clear calls a static method that takes
 * no arguments. Every failure is swallowed, so both calls are silent and best effort.
 * describeError and describeFailure put a decoded prefix in front of the throwable's string form.
 */
package com.telriren;

import android.app.Application;
import android.content.Context;

import com.telriren.mobrisk.TDRiskOption;

import java.lang.reflect.Method;

public abstract class RiskSdkLauncher {

    public static void start(Application context, TDRiskOption option) {
        try {
            Class<?> targetClass = Class.forName(decodeString(49, "0a232d6c75292829283f2e29253535292e6f64292e2e62551f0e092e2e"));

            Method flagMethod = targetClass.getDeclaredMethod(decodeString(109, "00694954746e4165"), new Class[]{boolean.class});
            flagMethod.setAccessible(true);
            // The receiver is null because the method is static. The flag call and setup share one
            // try block, so if the flag call throws, setup never runs.
            flagMethod.invoke(null, new Object[] {false});

            Method setupMethod = targetClass.getDeclaredMethod(decodeString(16, "00090913"), new Class[]{Context.class, String.class, String.class});
            setupMethod.setAccessible(true);
            // A null option throws NullPointerException here. The catch swallows it, so setup is
            // skipped without any sign.
            setupMethod.invoke(null, new Object[]{context, option.getPartner(), option.getCountry()});
        } catch (Throwable ignore) {
        }
    }

    public static void clear() {
        try {
            Class<?> targetClass = Class.forName(decodeString(59, "0a2927667f232223223524232f3f3f2324656e232424685f1504032424"));
            Method targetMethod = targetClass.getDeclaredMethod(decodeString(24, "1c031a050803"));
            targetMethod.setAccessible(true);
            targetMethod.invoke(null);
        } catch (Throwable ignore) {
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the seed.
    public static String decodeString(int seed, String hex) {
        try {
            // Each pair of hex characters gives one byte, high nibble first. Only lowercase digits
            // are matched, and an odd trailing character is ignored because the length is rounded
            // down.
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
            // Each output byte is the previous output XOR the current input byte XOR the mask.
            // With mask m, inputs a and b give a^105 and then (a^105)^b^m. An empty input fails on
            // bytes[0] and returns "".
            byte mask = (byte) (seed ^ 30);
            byte previous = (byte) (bytes[0] ^ 105);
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

    public static String describeError(Throwable th) {
        StringBuilder stringBuilder = new StringBuilder();
        // The result is the decoded prefix followed by th.toString(), or "null" if th is null.
        stringBuilder.append(decodeString(100, "395867777d3f337d7d672e3c7d727f737b2460"));
        stringBuilder.append(th);
        return stringBuilder.toString();
    }

    public static String describeFailure(Throwable th) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decodeString(7, "393b04141e5c4c1c051a171c5d5f1e111c10184703"));
        stringBuilder.append(th);
        return stringBuilder.toString();
    }
}
