package com.telriren.mobrisk;

import android.app.Application;

import com.telriren.DeviceInfoBridge;
import com.telriren.RiskSdkLauncher;
import com.telriren.RiskState;

/**
 * Entry point of the risk SDK. Hands on to the bridges in com.telriren, which reach the SDK's
 * classes themselves.
 */
public final class TDRisk {

    private TDRisk() {
    }

    public static void init(Application application, TDRiskOption option) {
        RiskState.riskOption = option;
        RiskState.timestamp = System.currentTimeMillis();
        RiskSdkLauncher.start(application, option);
        DeviceInfoBridge.initialize(application, option);
        RiskState.initialized = true;
    }

    /** Device info collected so far, or null when the SDK gives none. */
    public static TDDeviceInfo getDeviceInfo() {
        return DeviceInfoBridge.getDeviceInfo();
    }

    /** Asks the SDK for device info; the answer arrives through the callback. */
    public static void getDeviceInfo(TDDeviceInfoCallbackAdapter callback) {
        DeviceInfoBridge.registerCallback(callback);
    }
}
