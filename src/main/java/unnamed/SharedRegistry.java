/*
 * A static lock and HashMap shared process-wide; the HashMap does no locking of its own.
 */
package unnamed;

import java.util.HashMap;

public abstract class SharedRegistry {
    public static final Object LOCK = new Object();
    public static final HashMap CACHE = new HashMap();
}
