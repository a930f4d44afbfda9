package com.telriren.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.telriren.android.sdk.api.PhoneIdentifierSource;
import com.telriren.android.sdk.api.PhoneIdentifierSourceRP;

import org.json.JSONArray;

/**
 * Reports a slot count joined with an identifier string, plus a JSON array of per-slot SIM states.
 */
public final class SimStateCollector extends BaseProvider {

    public final int[] supportedTypes = {112, 113};

    public SimStateCollector(Context context, LoaderConfig config) {
        super(context, config);
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decode(String hexString, int key) {
        try {
            int len = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] data = new byte[len];
            String xorKey = "0123456789abcdef";

            for (int i = 0; i < len; i++) {
                data[i] = (byte) ((xorKey.indexOf(chars[2 * i]) << 4) | xorKey
                        .indexOf(chars[2 * i + 1]));
            }

            byte k = (byte) (key ^ 20);
            byte encoded = data[0];
            data[0] = (byte) (encoded ^ 0x25);
            for (int i = 1; i < len; i++) {
                encoded = data[i];
                data[i] = (byte) (data[i - 1] ^ encoded ^ k);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        Context appCtx = this.appContext;
        LoaderConfig cfg = this.loaderConfig;

        String simInfo;
        String simCountStr;

        TelephonyManager telephonyManager = (TelephonyManager) appCtx.getSystemService(decode("5517080e04", 27));
        String simStateJson = "";

        // When this check fails, simStateJson stays "" and only the fallback text is reported.
        if (DeviceChecks.isSupported(23)) {
            String simStateKey = decode("420112273b040208252f191819", 23);
            TelephonyWrapper wrapper = new TelephonyWrapper(telephonyManager);

            // A missing value counts as zero slots, so the loop below adds no entries.
            Integer simStateFlag = (Integer) SettingsHelper.getValue(SettingsHelper.settingsKey, simStateKey, wrapper);
            if (simStateFlag == null) {
                simStateFlag = 0;
            }

            String phoneStr = decode("0869", 98);
            // Replaced when the config is disabled or the permission is missing. It becomes null
            // when the proxy's source is absent, disabled or throws, and concatenation then writes
            // "null".
            if (!cfg.enabled || !DeviceChecks.checkPermission(appCtx, DeviceChecks.getPermissionName())) {
                phoneStr = decode("0819", 17);
            } else {
                ServiceProxy svc = (ServiceProxy) ComponentRegistry.get(ServiceProxy.class);
                if (svc != null) {
                    PhoneIdentifierSource src = svc.identifierSource;
                    if (src != null && svc.config.enabled) {
                        try {
                            phoneStr = ((PhoneIdentifierSourceRP) src).n1(appCtx);
                        } catch (Throwable ignored) {
                            phoneStr = null;
                        }
                    } else {
                        phoneStr = null;
                    }
                }
            }

            simInfo = simStateFlag + decode("59", 125) + phoneStr;

            JSONArray arr = new JSONArray();
            int simCount = simStateFlag;
            // Values above 2 are lowered by one before use as the slot count: 3 queries 2 slots,
            // while 2 queries 2.
            if (simStateFlag > 2) {
                simCount = simStateFlag - 1;
            }

            for (int i = 0; i < simCount; i++) {
                // A slot whose query throws is recorded as -1, so the array length always equals
                // simCount.
                int simState = -1;
                try {
                    simState = telephonyManager.getSimState(i);
                } catch (Throwable ignored) {
                    // Ignore
                }
                arr.put(simState);
            }
            simStateJson = arr.toString();
        } else {
            simInfo = decode("086e", 102);
        }

        return PayloadBuilder.build(simInfo, simStateJson);
    }

    @Override
    public final int[] getSupportedTypes() {
        return supportedTypes;
    }
}
