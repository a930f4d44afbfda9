/*
 * Holds process-wide app and device details in static fields. The static block fills every field
 * with decoded defaults, and init later overwrites them from a Context and caller-supplied values.
 * Other classes read the fields through the static getters, so anything read before init sees only
 * the defaults. isMainProcess compares the process name with the package name and decides the
 * result of getDebugState. existsInPath looks for a named file in each directory listed by an
 * environment variable.
 */
package com.telriren.android.bugly;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;

import unnamed.StringBuilders;

public abstract class AppInfo {
    public static boolean debuggable;
    public static String processName;
    public static String deviceInfo;
    public static String packageName;
    public static String appChannel;
    public static String appKey;
    public static String extraInfo;

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static String getProcessName() {
        return processName;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Returns 1 when running in the main process and 2 otherwise; for example, process "app:svc"
     * with package "app" gives 2.
     */
    public static int getDebugState() {
        if (isMainProcess()) {
            return 1;
        }
        return 2;
    }

    // Checks whether a file with the given name exists in any directory of the search path.
    public static boolean existsInPath(final String second) {
        // The variable name comes from a decoded key; if the variable is unset or empty, the
        // method returns false without scanning.
        final String s = System.getenv().get(decodeString(new byte[0], 109));
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // Each entry from the split is joined to the file name with File.separator, and the first
        // existing file ends the search with true.
        final String[] split = s.split(decodeString(new byte[0], 67));
        for (int i = 0; i < split.length; ++i) {
            final String str = split[i];
            if (new File(StringBuilders.appendToString(new StringBuilder().append(str), File.separator, second)).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMainProcess() {
        // An empty process name always gives false, and equals needs an exact match, so a suffixed
        // subprocess name never counts as main.
        return !TextUtils.isEmpty(processName) && processName.equals(packageName);
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static boolean hasPathBinary() {
        return existsInPath(decodeString(new byte[0], 76));
    }

    /**
     * Must run before any report is built, because every field is read through the getters; the
     * context must be non-null since getPackageName is called on it directly.
     */
    public static void init(final Context context, final String process, final String key, final String channel, final String extra) {
        appKey = key;
        processName = process;
        packageName = context.getPackageName();
        appChannel = channel;
        debuggable = checkDebuggable(context);
        deviceInfo = IoUtils.readDeviceInfo(context);
        extraInfo = extra;
    }

    public static boolean checkDebuggable(final Context context) {
        // Flag 0x2 is ApplicationInfo.FLAG_DEBUGGABLE; a null context or null ApplicationInfo
        // yields false instead of throwing.
        return context != null && context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 0x2) != 0x0;
    }

    public static String getSupportedAbis() {
        // Arrays.toString gives a bracketed, comma-separated list of the ABIs.
        return Arrays.toString(Build.SUPPORTED_ABIS);
    }

    static {
        AppInfo.packageName = decodeString(new byte[0], 119);
        AppInfo.appChannel = decodeString(new byte[0], 119);
        AppInfo.appKey = decodeString(new byte[0], 119);
        AppInfo.processName = decodeString(new byte[0], 119);
        AppInfo.debuggable = false;
        AppInfo.deviceInfo = decodeString(new byte[0], 119);
        AppInfo.extraInfo = decodeString(new byte[0], 119);
    }

    // XOR-decodes the given bytes with a position-dependent key.
    public static String decodeString(final byte[] array, final int i) {
        final byte[] array2 = new byte[array.length];
        for (int j = 0; j < array.length; ++j) {
            // The key byte is ((j*31 + i + 42) & 0xff) ^ 0x5a ^ j, so it varies with both position
            // and offset; for example, j=1 and i=0 gives 73 ^ 0x5a ^ 1 = 0x12.
            array2[j] = (byte) (array[j] ^ j * 31 + (i + 42) & 0xff ^ 0x5a ^ j);
        }
        return new String(array2, Charset.forName(new String(new char[0])));
    }
}
