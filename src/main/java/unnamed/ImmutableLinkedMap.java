/*
 * Insertion-ordered map with a mutability flag: every mutating method checks the flag and throws
 * UnsupportedOperationException once it is cleared. equals and hashCode treat byte-array values by
 * content rather than identity, so two maps holding equal bytes match. EMPTY is a shared frozen
 * instance, and mutableCopy is how a caller gets an editable map from any instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
    public static final ImmutableLinkedMap EMPTY;
    /**
     * True for maps built with the no-arg constructor; the copying constructor leaves it false
     * until mutableCopy sets it.
     */
    public boolean mutable;

    static {
        ImmutableLinkedMap empty = new ImmutableLinkedMap();
        EMPTY = empty;
        // EMPTY is frozen right after construction, so any put or clear on it throws.
        empty.mutable = false;
    }

    public ImmutableLinkedMap() {
        this.mutable = true;
    }

    public ImmutableLinkedMap(Map m) {
        super(m);
    }

    public static int valueHash(Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            int hash = com.google.protobuf.Internal.hashCode(bytes);
            // Byte arrays hash by content, and a content hash of 0 is replaced by 1.
            return hash == 0 ? 1 : hash;
        }
        if (value instanceof com.google.protobuf.Internal.EnumLite) {
            // hashing is not supported for this type
            throw new UnsupportedOperationException();
        }

        return value.hashCode();
    }

    public ImmutableLinkedMap mutableCopy() {
        if (this.isEmpty()) {
            // An empty source yields a fresh mutable map instead of a copy.
            return new ImmutableLinkedMap();
        }

        ImmutableLinkedMap map = new ImmutableLinkedMap(this);
        map.mutable = true;

        return map;
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    public void checkMutable() {
        if (mutable) {
            return;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<Map.Entry> entrySet() {
        if (isEmpty()) {
            // An empty map returns the shared empty set, so nothing is allocated for iteration.
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        Map m = (Map) o;
        if (this == m) {
            return true;
        }

        if (size() != m.size()) {
            return false;
        }
        for (Map.Entry e : entrySet()) {
            if (!m.containsKey(e.getKey())) {
                return false;
            }
            Object v1 = e.getValue();
            Object v2 = m.get(e.getKey());

            // Byte arrays on both sides compare by content; any other pair uses equals, and null
            // values cannot occur because put and putAll reject them.
            if ((v1 instanceof byte[]) && (v2 instanceof byte[])) {
                if (!Arrays.equals((byte[]) v1, (byte[]) v2)) {
                    return false;
                }
            } else if (!v1.equals(v2)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int h_sum = 0;
        Iterator i = entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry e = (Map.Entry) i.next();
            // Each entry contributes its key hash XOR its value hash, and the contributions are
            // summed, so the total does not depend on iteration order.
            int h = (int) valueHash(e.getKey());
            h ^= valueHash(e.getValue());
            h_sum += h;
        }
        return h_sum;
    }

    @Override
    public Object put(Object key, Object value) {
        checkMutable();
        byte[] empty = com.google.protobuf.Internal.EMPTY_BYTE_ARRAY;
        // The getClass calls serve as null checks, throwing NullPointerException for a null key or
        // value before anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map m) {
        checkMutable();
        // Every key and value is checked for null before super.putAll runs, so one bad entry
        // leaves this map unchanged.
        for (Object id : m.keySet()) {
            byte[] empty = com.google.protobuf.Internal.EMPTY_BYTE_ARRAY;
            id.getClass();
            m.get(id).getClass();
        }
        super.putAll(m);
    }

    @Override
    public Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}
