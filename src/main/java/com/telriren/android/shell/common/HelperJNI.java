package com.telriren.android.shell.common;

/**
 * The SDK's calls into its native library, by operation code. That library is not part of this
 * build, so every call gives null, the answer the callers take as "no native value" (for example
 * ProcessUtils.getUid then reads the uid itself). The callers reach the one entry under three
 * names.
 */
public final class HelperJNI {

    private HelperJNI() {
    }

    public static Object invoke(int code, Object[] args) {
        return null;
    }

    public static Object ₲₵₵₵¢₵₲¢¢₵(int code, Object[] args) {
        return invoke(code, args);
    }

    public static Object ₲₵₵₲₵¢¢₲₲¢¢¢¢₲¢¢₵₵¢₵(int code, Object[] args) {
        return invoke(code, args);
    }
}
