/*
 * Reads the SDK extension levels once at class load and keeps them in constants for later checks.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionVersions {
    public static final SdkExtensionVersions INSTANCE = new SdkExtensionVersions();
    public static final int R_EXTENSION_VERSION;
    public static final int S_EXTENSION_VERSION;
    public static final int SDK_EXTENSION_VERSION;
    public static final int T_EXTENSION_VERSION;

    static {
        int i = Build.VERSION.SDK_INT;
        int i2 = 0;
        // SdkExtensions exists only from API 30. Below that, all four constants stay 0; from API
        // 30 on, R, S and T read the extension levels for SDK 30, 31 and 33.
        R_EXTENSION_VERSION = i >= 30 ? SdkExtensions.getExtensionVersion(30) : 0;
        S_EXTENSION_VERSION = i >= 30 ? SdkExtensions.getExtensionVersion(31) : 0;
        T_EXTENSION_VERSION = i >= 30 ? SdkExtensions.getExtensionVersion(33) : 0;
        if (i >= 30) {
            i2 = SdkExtensions.getExtensionVersion(1000000);
        }
        SDK_EXTENSION_VERSION = i2;
    }

    private SdkExtensionVersions() {
    }
}
