package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

public final class RegionProvider extends CachedSupplier {
    public final int[] codes = {61, 62, 63};

    public RegionProvider(Context ctx) {
        super(ctx);
    }

    // Decodes the obfuscated setting key.
    public static String settingKey() {
        try {
            byte[] bArr = new byte[(34 / 2)];
            char[] charArray = "503d3c3a2d261c103d3623223137263b2d".toCharArray();
            for (int i = 0; i < bArr.length; i++) {
                bArr[i] = (byte) (("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1]));
            }
            bArr[0] = (byte) (bArr[0] ^ 0x23);
            for (int i2 = 1; i2 < bArr.length; i2++) {
                bArr[i2] = (byte) ((bArr[i2 - 1] ^ bArr[i2]) ^ 0x2d);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        // Stays empty if no default time zone is available.
        String timeZone = "";
        TimeZone tz = TimeZone.getDefault();
        if (tz != null) {
            timeZone = tz.getID();
        }
        String language = Locale.getDefault().getLanguage();
        // A missing or empty setting counts as 0.
        int settingNumber = 0;
        String settingValue = SettingsHelper.getNamedSetting(context, settingKey());
        if (!TextUtils.isEmpty(settingValue)) {
            // A non-numeric value throws NumberFormatException out of get().
            settingNumber = Integer.parseInt(settingValue);
        }
        // Clamps to -1..256: 0..255 pass unchanged, any negative becomes -1, and e.g. 300 becomes
        // 256.
        if (settingNumber < 0) {
            settingNumber = -1;
        } else if (settingNumber > 255) {
            settingNumber = 256;
        }
        return PayloadBuilder.build(timeZone, language, Integer.valueOf(settingNumber));
    }

    /**
     * Returns the shared array, not a copy.
     */
    @Override
    public final int[] getFlags() {
        return codes;
    }
}
