/*
 * Shared map whose keys are held weakly and whose access is synchronized across threads.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakMapHolder {
    public static final Map weakCache = Collections.synchronizedMap(new WeakHashMap());
}
