/*
 * dt6 subclass that records and reads suppressed exceptions with the platform's own Throwable
 * methods. It falls back to dt6 only when np4.b holds a version below 19. A null version takes the
 * platform path.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ThrowableSuppressionStrategy extends dt6 {
    public ThrowableSuppressionStrategy() {
        super(0);
    }

    @Override
    public final void a(Throwable thrown, Throwable suppressed) {
        // Null arguments throw NullPointerException here, before either path runs.
        thrown.getClass();
        suppressed.getClass();
        Integer sdkVersion = np4.b;
        // For example, version 18 goes to dt6, while 19 or null calls addSuppressed.
        // Throwable.addSuppressed first appeared in Android API 19.
        boolean versionTooOld = sdkVersion != null && sdkVersion < 19;
        if (versionTooOld) {
            super.a(thrown, suppressed);
        } else {
            thrown.addSuppressed(suppressed);
        }
    }

    @Override
    public final List b(Throwable thrown) {
        thrown.getClass();
        Integer sdkVersion = np4.b;
        boolean versionTooOld = sdkVersion != null && sdkVersion < 19;
        if (versionTooOld) {
            return super.b(thrown);
        } else {
            Throwable[] suppressedArray = thrown.getSuppressed();
            suppressedArray.getClass();
            // Arrays.asList returns a fixed-size list backed by the array from getSuppressed.
            List result = Arrays.asList(suppressedArray);
            result.getClass();
            return result;
        }
    }

    public ThrowableSuppressionStrategy(int i) {
        super(0);
    }
}
