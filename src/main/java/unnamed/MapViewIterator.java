/*
 * Iterator over a ve1 that walks index positions from 0 up to, but not including, the map's f
 * field. Depending on mode it yields an element of l(), a new ue1 entry or an element of m(). next
 * and remove compare the map's e field with the value captured in the constructor and call vz1.f
 * on a mismatch. remove deletes the l() element at lastReturned through the map itself and then
 * adjusts its own counters.
 */
package unnamed;

import java.util.Iterator;

public final class MapViewIterator implements Iterator {
    public final int mode;
    public final ve1 map;
    public final ve1 source;
    public int expectedModCount;
    public int nextIndex;
    public int lastReturned;

    public MapViewIterator(ve1 map, int mode) {
        this.mode = mode;
        this.map = map;
        this.source = map;
        this.expectedModCount = map.e;
        // An empty map starts at -1, so hasNext is false from the first call.
        this.nextIndex = map.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        ve1 s = this.source;
        if (s.e != this.expectedModCount) {
            vz1.f();
            return null;
        }
        if (!hasNext()) {
            fz7.p();
            return null;
        }
        int i = this.nextIndex;
        this.lastReturned = i;
        int i2 = this.mode;
        ve1 m = this.map;
        // mode 0 yields keys, mode 1 entries, anything else values
        Object obj = i2 != 0 ? i2 != 1 ? m.m()[i] : new ue1(m, i) : m.l()[i];
        int i3 = this.nextIndex + 1;
        this.nextIndex = i3;
        if (i3 >= s.f) {
            this.nextIndex = -1;
        }
        return obj;
    }

    @Override
    public final void remove() {
        ve1 s = this.source;
        if (s.e != this.expectedModCount) {
            vz1.f();
            return;
        }
        dg6.y("no calls to next() since the last call to remove()", this.lastReturned >= 0);
        // the removal below bumps the map's modification count by the same step
        this.expectedModCount += 32;
        int i = this.lastReturned;
        Object o = ve1.j;
        s.remove(s.l()[i]);
        // Stepping back makes the next call read the same index again.
        this.nextIndex--;
        this.lastReturned = -1;
    }
}
