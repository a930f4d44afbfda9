/*
 * Adapts reflective error-code notifications to a TDErrorCodeCallback. invoke passes a
 * three-argument call whose first argument equals resultMethodName to the callback as an Integer
 * code and a message.
 */
package com.telriren;

import com.telriren.mobrisk.TDErrorCodeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ErrorCodeHandler implements InvocationHandler {
    public final TDErrorCodeCallback dev;

    public ErrorCodeHandler(TDErrorCodeCallback callback) {
        this.dev = callback;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] args) {
        if (args != null && args.length == 3) {
            if (resultMethodName().equals(args[0]) && dev != null) {
                // String.valueOf turns a null message into "null". A second argument that is not
                // an Integer throws ClassCastException to the proxy caller.
                dev.onResult((Integer) args[1], String.valueOf(args[2]));
            }
        }
        return null;
    }

    /**
     * Decodes a fixed 16-digit hex string into 8 bytes with the bridges' chained XOR, masking the
     * first byte with 108 and using key byte 90. It runs again on every three-argument invoke.
     */
    public static String resultMethodName() {
        try {
            int length = 8;
            char[] s2 = "035b666d4c5c4342".toCharArray();
            byte[] s3 = new byte[length];
            for (int i = 0; i < length; i++) {
                s3[i] = (byte) ("0123456789abcdef".indexOf(s2[2 * i]) << 4 | "0123456789abcdef".indexOf(s2[2 * i + 1]));
            }
            byte[] k3 = new byte[1];
            k3[0] = (byte) 90;
            s3[0] ^= (byte) 108;
            for (int i = 1; i < length; i++)
                s3[i] ^= s3[i-1] ^ k3[0];
            return new String(s3, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
