/*
 * True when the device runs API level 34 or later; fixed at class load.
 */
package unnamed;

import android.os.Build;

public abstract class SdkVersionChecks {
    public static final boolean isAndroid14OrLater = (Build.VERSION.SDK_INT >= 34);
}
