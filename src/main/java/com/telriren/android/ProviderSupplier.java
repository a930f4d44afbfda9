/*
 * Supplies a value by passing five configured strings to a native helper call and then returning
 * the configuration's result field; a missing configuration or string set returns a decoded label
 * instead.
 */
package com.telriren.android;

import android.content.Context;

import com.telriren.android.shell.common.HelperJNI;

/**
 * 数据提供类：经 HelperJNI 调用后返回配置中的结果
 */
public final class ProviderSupplier extends CachedSupplier {
    public ProviderSupplier(Context context, ClientInfo clientInfo, ProviderConfig providerConfig) {
        super(context, clientInfo, providerConfig);
    }

    public final int[] codes = {205};
    @Override
    public final int[] getCodes() {
        // Returns the same array instance on every call.
        return codes;
    }

    @Override
    public final Object get() {
        ProviderConfig config = providerConfig;
        // decodeLabel ignores its argument, so this fallback and the next one return the same
        // text.
        if (config == null) return decodeLabel(91);
        ProviderCallback.AppStrings strings = config.appStrings;
        if (strings == null) return decodeLabel(31);
        HelperJNI.invoke(63, new Object[]{strings.first(), strings.second(), strings.third(), strings.fourth(), strings.fifth()});
        // The result is read only after the native call returns, so it holds whatever is in the
        // config at that point.
        Object res = config.result;
        return res;
    }

    // the argument is not used by the decoding
    public static String decodeLabel(int seed) {
        try {
            char[] h = {'7', '4'};
            byte[] b = new byte[h.length / 2];
            for (int i = 0; i < b.length; i++) {
                int high = "0123456789abcdef".indexOf(h[2*i]) << 4;
                b[i] = (byte) (high | "0123456789abcdef".indexOf(h[2*i+1]));
            }
            b[0] ^= 0x44;
            return new String(b, "UTF-8");
        } catch (Exception e) { return ""; }
    }
}
