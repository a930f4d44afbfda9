/*
 * Two small process queries. The app's user id prefers native call 66 and falls back to Os.getuid
 * on API 21 and up. The debuggable check reads the app's ApplicationInfo flags.
 */
package com.telriren.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.system.Os;

import com.telriren.android.shell.common.HelperJNI;

/**
 * 进程返回数据类
 */
public class ProcessUtils {


    /**
     * 获取应用的 user id
     */
    public static String getUid() {
        int uid = -1;
        Object res = HelperJNI.invoke(66, null);
        if (res != null) {
            // The unboxing cast expects call 66 to return an Integer.
            uid = (int) res;
        } else {
            if (DeviceChecks.isApiAtLeast(21)) {
                uid = Os.getuid();
            }
        }

        // -1 means no source gave a uid, for example a null native result below API 21. That case
        // returns null instead of the string "-1".
        if (uid == -1) {
            return null;
        } else {
            return String.valueOf(uid);
        }
    }

    /**
     * 判断应用是否可调试
     */
    public static boolean isDebuggable(Context appContext) {
        // A null context counts as not debuggable.
        if (appContext == null) return false;
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

}
