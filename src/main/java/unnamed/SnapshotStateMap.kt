/*
 * A mutable map whose contents live as an immutable map in a record, along with a modification
 * count. Reads go through e() and query that map. Each write runs the same optimistic loop. The
 * loop reads the map and count under the bf0.d lock and builds a changed copy. Under the vg8.c
 * lock it then commits the copy to the record from vg8.w, but only if the count is unchanged. If
 * the count has changed, it retries.
 */
package unnamed

class SnapshotStateMap : kk8, MutableMap<Any?, Any?> {

    companion object {
        // Stores newMap only if the record was not modified since expectedModification was read
        @JvmStatic
        fun d(record: hh8, expectedModification: Int, newMap: yq6): Boolean {
            // The check and both writes share the bf0.d lock with the writers' reads. A commit
            // that lands in between therefore makes the counts differ.
            synchronized(bf0.d) {
                val modification = record.d
                if (modification == expectedModification) {
                    record.c = newMap
                    // Raising the count makes every writer that read the old count fail its commit
                    // and loop again.
                    record.d = modification + 1
                    return true
                }
                return false
            }
        }
    }

    var a: hh8

    override fun a(): nk8 = a

    override fun f(value: nk8) {
        a = value as hh8
    }

    /**
     * The record starts with the empty map. When the current snapshot is not an so3, a second
     * empty record built with 1 is linked through b.
     */
    init {
        val empty = yq6.f
        val snapshot = vg8.h()
        val record = hh8(snapshot.g(), empty)
        if (snapshot !is so3) {
            record.b = hh8(1, empty)
        }
        a = record
    }

    /**
     * These three views back entries, keys and values respectively.
     */
    val b: wg8 = wg8(this, 0)
    val c: wg8 = wg8(this, 1)
    val d: wg8 = wg8(this, 2)

    @Suppress("UNCHECKED_CAST")
    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = b as MutableSet<MutableMap.MutableEntry<Any?, Any?>>

    override fun clear() {
        val current = (vg8.f(this.a) as hh8).c
        val empty = yq6.f
        // An identity check skips the write when the map is already the empty instance.
        if (empty === current) return
        val record = this.a
        var snapshot: pg8
        synchronized(vg8.c) {
            snapshot = vg8.h()
            val writable = vg8.w(record, this, snapshot) as hh8
            synchronized(bf0.d) {
                writable.c = empty
                // Clear replaces the map without comparing counts. Bumping the count still forces
                // any in-flight put to retry.
                writable.d++
            }
        }
        vg8.l(snapshot, this)
    }

    @Suppress("UNCHECKED_CAST")
    override val keys: MutableSet<Any?>
        get() = c as MutableSet<Any?>

    override fun containsKey(key: Any?): Boolean = this.e().c.containsKey(key)

    override fun containsValue(value: Any?): Boolean = this.e().c.containsValue(value)

    override fun isEmpty(): Boolean = this.e().c.isEmpty()

    override fun put(key: Any?, value: Any?): Any? {
        while (true) {
            var oldMap: yq6
            var modification: Int
            synchronized(bf0.d) {
                val current = vg8.f(this.a) as hh8
                oldMap = current.c
                modification = current.d
            }
            val builder = oldMap.h()
            val previous = builder.put(key, value)
            val newMap = builder.g()
            // If the builder yields an equal map, nothing is written. An example is putting a
            // value a key already holds.
            if (newMap == oldMap) return previous
            val record = this.a
            var snapshot: pg8
            var committed: Boolean
            synchronized(vg8.c) {
                snapshot = vg8.h()
                committed = SnapshotStateMap.d(vg8.w(record, this, snapshot) as hh8, modification, newMap)
            }
            vg8.l(snapshot, this)
            // vg8.l runs whether or not the commit succeeded. A failed commit means another writer
            // raised the count, so the map is reread.
            if (committed) return previous
        }
    }

    override fun putAll(from: Map<out Any?, Any?>) {
        while (true) {
            var oldMap: yq6
            var modification: Int
            synchronized(bf0.d) {
                val current = vg8.f(this.a) as hh8
                oldMap = current.c
                modification = current.d
            }
            val builder = oldMap.h()
            builder.putAll(from)
            val newMap = builder.g()
            // An empty argument leaves the map equal, so nothing is written.
            if (newMap == oldMap) return
            val record = this.a
            var snapshot: pg8
            var committed: Boolean
            synchronized(vg8.c) {
                snapshot = vg8.h()
                committed = SnapshotStateMap.d(vg8.w(record, this, snapshot) as hh8, modification, newMap)
            }
            vg8.l(snapshot, this)
            if (committed) return
        }
    }

    override fun remove(key: Any?): Any? {
        while (true) {
            var oldMap: yq6
            var modification: Int
            synchronized(bf0.d) {
                val current = vg8.f(this.a) as hh8
                oldMap = current.c
                modification = current.d
            }
            val builder = oldMap.h()
            val previous = builder.remove(key)
            val newMap = builder.g()
            if (newMap == oldMap) return previous
            val record = this.a
            var snapshot: pg8
            var committed: Boolean
            synchronized(vg8.c) {
                snapshot = vg8.h()
                committed = SnapshotStateMap.d(vg8.w(record, this, snapshot) as hh8, modification, newMap)
            }
            vg8.l(snapshot, this)
            if (committed) return previous
        }
    }

    override val size: Int
        get() = this.e().c.size

    @Suppress("UNCHECKED_CAST")
    override val values: MutableCollection<Any?>
        get() = d as MutableCollection<Any?>

    override fun get(key: Any?): Any? = this.e().c[key]

    /**
     * Reads pass this map to vg8.s, while writers and toString read through vg8.f.
     */
    fun e(): hh8 =
        vg8.s(this.a, this) as hh8

    override fun toString(): String =
        "SnapshotStateMap(value=${(vg8.f(this.a) as hh8).c})@${hashCode()}"
}
