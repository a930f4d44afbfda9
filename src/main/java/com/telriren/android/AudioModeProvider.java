package com.telriren.android;

import android.content.Context;
import android.media.AudioManager;

public final class AudioModeProvider extends CachedSupplier {
    public final int[] codes = {228};

    public AudioModeProvider(Context ctx) {
        super(ctx);
    }

    @Override
    public final Object get() {
        // Throws NullPointerException if no service exists under the decoded name.
        AudioManager am = (AudioManager) context.getSystemService(serviceName());
        return am.getMode();
    }

    // Decodes the obfuscated system service name.
    public static String serviceName() {
        // Fixed constants 0x2b and 0x31 take the place of a key parameter; any failure yields an
        // empty string.
        try {
            byte[] bArr = new byte[(10 / 2)];
            char[] charArray = "4a25203c37".toCharArray();
            for (int i = 0; i < bArr.length; i++) {
                bArr[i] = (byte) (("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1]));
            }
            bArr[0] = (byte) (bArr[0] ^ 0x2b);
            for (int i2 = 1; i2 < bArr.length; i2++) {
                bArr[i2] = (byte) ((bArr[i2 - 1] ^ bArr[i2]) ^ 0x31);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the shared array, not a copy.
     */
    @Override
    public final int[] getFlags() {
        return codes;
    }
}
