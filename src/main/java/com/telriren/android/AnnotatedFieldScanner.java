package com.telriren.android;

import com.telriren.android.shell.common.HelperJNI;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports the values of Guarded fields whose code the FieldChecker does not allow. Only fields
 * declared on the runtime class itself are scanned; inherited fields are not.
 */
public class AnnotatedFieldScanner {
    public static final List PRIMARY_CODES = Arrays.asList(new Integer[]{214, 10, 11, 12, 13, 67, 27, 69, 79, 90, 86, 91, 101, 102, 103, 206, 49, 36, 80, 50, 39, 199, 26, 92, 254});
    public static final List SECONDARY_CODES = Arrays.asList(new Integer[]{126, 213, 121, 88, 72, 73, 70, 66, 145, 33, 207, 58, 123, 57, 25, 98, 87, 107, 128, 106, 132, 108, 64, 212, 47, 74, 127, 93, 22, 24, 220, 221});

    public static void scan(FieldChecker scannedObject, boolean strict, int secureMode) throws IllegalAccessException {
        // A new set is built on each call, so adding SECONDARY_CODES in secureMode 1 leaves the
        // shared lists unchanged.
        Set coreCodes = new HashSet(PRIMARY_CODES);
        if (secureMode == 1) {
            coreCodes.addAll(SECONDARY_CODES);
        }
        boolean stringChanged = false;
        synchronized (HelperJNI.class) {
            HelperJNI.₲₵₵₵¢₵₲¢¢₵(35, new Object[]{Boolean.valueOf(strict)});
        }
        for (Field field : scannedObject.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(Guarded.class)) {
                field.setAccessible(true);
                Guarded tag = (Guarded) field.getAnnotation(Guarded.class);
                // -1 marks "no code", so a field without a readable tag fails the code >= 0 check
                // and is skipped.
                int code = -1;
                if (tag != null) {
                    code = tag.value();
                }
                if (code >= 0 && !scannedObject.isAllowed(code)) {
                    // A Guarded field that does not hold a Record throws ClassCastException here,
                    // which ends the whole scan.
                    FieldChecker.Record record = (FieldChecker.Record) field.get(scannedObject);
                    if (record != null) {
                        FieldChecker.Record decrypted = new FieldChecker.Record();
                        decrypted.flag = record.flag;
                        decrypted.value = record.value;
                        // A value is sent only if it is non-null, non-empty, differs from both
                        // decoded constants, and its flag is set.
                        if (!(decrypted.value == null || "".equals(decrypted.value) || decode("4771", 42).equals(decrypted.value) || decode("6739", 98).equals(decrypted.value) || !decrypted.flag)) {
                            // In strict mode every qualifying value is sent. Otherwise codes in
                            // coreCodes are held back.
                            if (strict) {
                                HelperJNI.₲₵₵₲₵¢¢₲₲¢¢¢¢₲¢¢₵₵¢₵(36, new Object[]{Integer.valueOf(code), decrypted.value});
                            } else if (!coreCodes.contains(Integer.valueOf(code))) {
                                HelperJNI.₲₵₵₲₵¢¢₲₲¢¢¢¢₲¢¢₵₵¢₵(36, new Object[]{Integer.valueOf(code), decrypted.value});
                            }
                        }
                    }
                }
            }
        }
        Object[] objArr = new Object[1];
        // The call with 83 receives true exactly when strict is false; nothing else sets
        // stringChanged.
        if (!strict) {
            stringChanged = true;
        }
        objArr[0] = Boolean.valueOf(stringChanged);
        HelperJNI.₲₵₵₲₵¢¢₲₲¢¢¢¢₲¢¢₵₵¢₵(83, objArr);
    }

    // Hex-decodes the input, then undoes the chained XOR keyed by the given value.
    public static String decode(String hex, int key) {
        try {
            // An odd trailing hex digit is ignored. Empty input makes buf[0] throw, so the result
            // is "". Uppercase digits give indexOf -1 and garble the byte instead of failing.
            byte[] buf = new byte[(hex.length() / 2)];
            char[] hexChars = hex.toCharArray();
            for (int i = 0; i < buf.length; i++) {
                buf[i] = (byte) (("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1]));
            }
            // Key 42 gives mask 42 ^ 93 = 119.
            byte mask = (byte) (key ^ 93);
            byte prev = (byte) (buf[0] ^ 28);
            buf[0] = prev;
            for (int i2 = 1; i2 < buf.length; i2++) {
                prev = (byte) (prev ^ buf[i2] ^ mask);
                buf[i2] = prev;
            }
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
