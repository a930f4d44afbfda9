package com.telriren.android.bugly;

import android.content.Context;

/** The device id the crash reports carry, read once at init. */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private String deviceId;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        deviceId = IoUtils.getDeviceId(context);
    }

    public String getDeviceId() {
        return deviceId;
    }
}
