/*
 * Static wrappers over two platform calls: the power-save state of a PowerManager and the language
 * tag of a Locale.
 */
package unnamed;

import android.os.PowerManager;

import java.util.Locale;

public abstract class LocaleUtils {
    public static boolean isPowerSaveMode(PowerManager powerManager) {
        return powerManager.isPowerSaveMode();
    }

    public static String toLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }
}
