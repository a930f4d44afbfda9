/*
 * Gives a read-only set base class content-based equality and hashing, with both methods final.
 * equals accepts any Set of the same size whose elements this set all contains. hashCode sums
 * element hashes, so equal sets hash alike whatever their order. Subclasses must override
 * iterator, since the default one throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractReadOnlySet extends kotlin.collections.AbstractCollection implements Set {
    public static final Object Companion = new Object();

    public AbstractReadOnlySet() {
        super();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        Companion.getClass();
        // Comparing sizes first lets containment alone prove equality: {a,b} against {a} fails
        // here without a scan.
        if (size() != set.size()) {
            return false;
        }
        return containsAll(set);
    }

    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        Companion.getClass();
        Iterator iterator = iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // A null element adds zero, so elements hashing to 3 and null give 3.
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    @Override // java.lang.Iterable, java.util.Set, java.util.Collection
    public Iterator iterator() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public AbstractReadOnlySet(int i) {
        super();
    }
}
