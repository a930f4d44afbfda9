package com.telriren.android;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Platform level and permission checks of the collectors. */
public abstract class DeviceChecks {

    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public static boolean isApiAtLeast(int sdkInt) {
        return isAtLeast(sdkInt);
    }

    public static boolean isSupported(int sdkInt) {
        return isAtLeast(sdkInt);
    }

    /** The permission the phone-state collectors need. */
    public static String getPermissionName() {
        return Manifest.permission.READ_PHONE_STATE;
    }

    public static boolean checkPermission(Context context, String permission) {
        try {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            return false;
        }
    }
}
