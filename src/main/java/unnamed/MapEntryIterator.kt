/*
 * Walks a SettingsRecord by position and hands out itself as the entry for each step, so key,
 * value, setValue, equals and hashCode always read the map at the current index. next sets
 * entryValid and remove clears it; while it is cleared those entry members call Logger2.fail and
 * return null, false or 0. A retained entry therefore reflects whatever position the iterator
 * reaches later.
 */
package unnamed

class MapEntryIterator(val map: SettingsRecord) : MutableIterator<Any?>, MutableMap.MutableEntry<Any?, Any?> {
    var entryValid = false
    /**
     * Captured once from map.size; only remove through this iterator lowers it.
     */
    var last = map.size - 1
    var index = -1

    override fun equals(other: Any?): Boolean {
        if (entryValid) {
            return if (other is Map.Entry<*, *>) {
                other.key == this.map.keyAt(this.index) && other.value == this.map.valueAt(this.index)
            } else {
                false
            }
        } else {
            Logger2.fail("This container does not support retaining Map.Entry objects")
            return false
        }
    }

    override val key: Any?
        get() = if (this.entryValid) {
            this.map.keyAt(this.index)
        } else {
            Logger2.fail("This container does not support retaining Map.Entry objects")
            null
        }

    override val value: Any?
        get() = if (this.entryValid) {
            this.map.valueAt(this.index)
        } else {
            Logger2.fail("This container does not support retaining Map.Entry objects")
            null
        }

    /**
     * For an empty map last and index are both -1, so this returns false at once.
     */
    override fun hasNext(): Boolean {
        return this.index < this.last
    }

    override fun hashCode(): Int {
        return if (entryValid) {
            // Key hash xor value hash, as the Map.Entry contract requires; a null key or value
            // hashes to 0.
            map.keyAt(index).hashCode() xor map.valueAt(index).hashCode()
        } else {
            Logger2.fail("This container does not support retaining Map.Entry objects")
            0
        }
    }

    override fun next(): Any? {
        return if (this.hasNext()) {
            this.index += 1
            this.entryValid = true
            this
        } else {
            IteratorFailures.noSuchElement()
            null
        }
    }

    /**
     * Example: size 3 at index 1, remove gives index 0 and last 1, so next moves to index 1, the
     * element that was shifted down from 2.
     */
    override fun remove() {
        if (entryValid) {
            map.removeAt(index)
            index -= 1
            last -= 1
            entryValid = false
        } else {
            StateFailures.illegalState()
        }
    }

    override fun setValue(newValue: Any?): Any? {
        return if (this.entryValid) {
            this.map.setValueAt(this.index, newValue)
        } else {
            Logger2.fail("This container does not support retaining Map.Entry objects")
            null
        }
    }

    /**
     * Goes through the key and value getters, so an invalid entry hits the fail path twice.
     */
    override fun toString(): String {
        return "${this.key}=${this.value}"
    }
}
