package com.telriren.android;

import android.os.Debug;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

public final class DebugFlags implements FlagSource {
    public final int[] codes = {60};
    public final boolean strict;

    public DebugFlags(boolean strict) {
        this.strict = strict;
    }

    @Override
    public final int[] getFlags() {
        return codes;
    }

    @Override
    public final Object get() {
        boolean strict = this.strict;
        Integer index = 0;
        Object[] args = new Object[]{index};
        Object result;

        // Native calls are serialized on the HelperJNI class lock.
        synchronized (HelperJNI.class) {
            result = HelperJNI.invoke(8, args);
        }
        String s = (String) result;
        int flags;
        if (!TextUtils.isEmpty(s)) {
            // A non-numeric string throws NumberFormatException out of get. A null or empty string
            // counts as no flags.
            flags = Integer.parseInt(s);
        } else {
            flags = 0;
        }
        if (Debug.isDebuggerConnected()) {
            // Adds bit 0x20 to the native flags.
            flags |= 0x20;
        }
        // Any detected flag ends the process unless only reporting is wanted
        if (!strict) {
            if (flags != 0) {
                HelperJNI.invoke(9, new Object[] {index});
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
        // In strict mode the flags are returned even when non-zero.
        return flags;
    }
}
