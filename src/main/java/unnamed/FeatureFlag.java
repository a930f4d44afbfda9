/*
 * Named flags that add themselves to the static ALL_FLAGS set when constructed. isEnabled is true
 * when the tag is in FeatureOverrides.ENABLED. Otherwise it is true only when Build.TYPE is one of
 * the two compared values and "<tag>:dev" is in that set.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag {

    public static final HashSet ALL_FLAGS = new HashSet();
    public final String name;
    public final String tag;

    public FeatureFlag(String name, String tag) {
        this.name = name;
        this.tag = tag;
        ALL_FLAGS.add(this);
    }

    public abstract boolean isAvailable();

    public boolean isEnabled() {
        HashSet hashSet = FeatureOverrides.ENABLED;
        String str = this.tag;
        if (hashSet.contains(str)) {
            return true;
        }
        String BUILD_TYPE = Build.TYPE;
        if (!"".equals(BUILD_TYPE) && !"userdebug".equals(BUILD_TYPE) || !hashSet.contains(str.concat(":dev"))) {
            return false;
        }
        return true;
    }
}
