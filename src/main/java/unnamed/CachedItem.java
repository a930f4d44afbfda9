/*
 * Holds a key with its main-axis size; the static SimplePool keeps up to ten released instances
 * for reuse.
 */
package unnamed;

public final class CachedItem {
    public static final androidx.core.util.Pools.SimplePool pool = new androidx.core.util.Pools.SimplePool(10);
    public Object key;
    public int mainAxisSize;

    @Override
    public final String toString() {
        return new StringBuilder("CachedItem(key=").append(key).append(", mainAxisSize=").append(mainAxisSize).append(')').toString();
    }
}
