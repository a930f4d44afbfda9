/*
 * Lets a KeyWrapper act as a hash key: equality defers to the wrapped object, and the hash comes
 * from its value field.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class CacheKey {
    public final KeyWrapper wrapped;

    public CacheKey(KeyWrapper wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheKey)) return false;
        CacheKey that = (CacheKey) other;
        return wrapped.equals(that.wrapped);
    }

    @Override
    public final int hashCode() {
        return wrapped.value.hashCode();
    }

    static {
        // Runs once, when the class is first loaded.
        new SparseBooleanArray();
        NodeUtils.require(!false);
        CacheFlags.init(0);
    }
}
