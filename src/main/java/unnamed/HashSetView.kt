/*
 * Presents a HashStorage as a MutableSet of nullable values, forwarding size, lookup, single
 * insert and remove, retainAll, clear and the Object methods to the storage. The bulk addAll and
 * removeAll work on the storage's arrays directly. addAll appends each new element's slot to the
 * doubly linked insertion-order list kept in storage.links, head and tail. removeAll repeats a
 * metadata probe to find each slot and then calls removeElementAt. Both compare the storage size
 * before and after the loop to report whether anything changed.
 */
package unnamed

internal class HashSetView(
    private val storage: HashStorage,
) : MutableSet<Any?> {
    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = size == 0

    override fun contains(element: Any?): Boolean = storage.contains(element)

    override fun containsAll(elements: Collection<Any?>): Boolean {
        // Returns true for an empty collection, since all is vacuously true.
        return elements.all(storage::contains)
    }

    override fun iterator(): MutableIterator<Any?> = HashSetIterator(this)

    override fun add(element: Any?): Boolean = storage.insert(element)

    override fun addAll(elements: Collection<Any?>): Boolean {
        val storage = storage
        val previousSize = storage.size
        for (element in elements) {
            // Present elements are skipped, so they keep their place in the order and the size
            // does not change; a collection of only present elements returns false.
            if (storage.contains(element)) {
                continue
            }
            val index = storage.findInsertIndex(element)
            storage.elements[index] = element
            // Links pack the previous slot in bits 0-30 and the next slot in bits 31-61; 0x7fffffff means none.
            val links = storage.links
            val tail = storage.tail
            // The new slot becomes the last node: its previous field is the old tail, and its next
            // field is 0x7fffffff shifted left by 31, meaning none.
            links[index] = (tail.toLong() and 0x7fffffffL) or 0x3fffffff80000000L
            // An empty list has tail Int.MAX_VALUE, so there is no old tail to relink.
            if (tail != Int.MAX_VALUE) {
                // The mask clears only bits 31-61 of the old tail, which keeps its previous field
                // and sets its next field to the new index.
                links[tail] = ((index.toLong() and 0x7fffffffL) shl 31) or (links[tail] and -0x3fffffff80000001L)
            }
            storage.tail = index
            // Only the first element added to an empty list becomes head.
            if (storage.head == Int.MAX_VALUE) {
                storage.head = index
            }
        }
        return previousSize != storage.size
    }

    override fun remove(element: Any?): Boolean = storage.remove(element)

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val storage = storage
        val previousSize = storage.size
        for (element in elements) {
            // Find the element's slot by probing the metadata in groups of 8 slots.
            val hash = (element?.hashCode() ?: 0) * -862048943
            val spreadHash = hash xor (hash shl 16)
            val fingerprint = spreadHash and 0x7f
            // capacity is used as the AND mask that wraps probe positions, so every candidate
            // index stays within 0..capacity.
            val mask = storage.capacity
            var probeOffset = (spreadHash ushr 7) and mask
            var probeIndex = 0
            var index = -1
            probe@ while (true) {
                val metadata = storage.metadata
                val slot = probeOffset shr 3
                val shift = (probeOffset and 7) shl 3
                // Reads the 8 metadata bytes that start at probeOffset, which may straddle two
                // longs. For probeOffset 13, slot is 1 and shift is 40, so the group joins
                // metadata[1] ushr 40 with metadata[2] shl 24. When shift is 0 the sign mask is
                // zero, which drops the second word.
                val group =
                    ((metadata[slot + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (metadata[slot] ushr shift)
                val matched = fingerprint * 0x0101010101010101L xor group
                // This is a byte-wise zero test on matched: each byte whose metadata equals the
                // fingerprint gets its high bit set in candidates.
                var candidates = matched.inv() and (matched - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
                while (candidates != 0L) {
                    // The lowest set bit divided by 8 gives the byte's position within the group,
                    // and adding probeOffset turns it into a slot.
                    val candidate = ((candidates.countTrailingZeroBits() shr 3) + probeOffset) and mask
                    if (storage.elements[candidate] == element) {
                        index = candidate
                        break@probe
                    }
                    // Clears the lowest candidate bit to try the next match when the stored
                    // element differs.
                    candidates = candidates and (candidates - 1L)
                }
                // When any byte of the group passes this bit test, the probe ends without a match
                // and index stays -1.
                if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                    break
                }
                // Offsets step by 8, 16, 24 and so on, wrapped by mask.
                probeIndex += 8
                probeOffset = (probeOffset + probeIndex) and mask
            }
            if (index >= 0) {
                storage.removeElementAt(index)
            }
        }
        return previousSize != storage.size
    }

    override fun retainAll(elements: Collection<Any?>): Boolean = storage.retainAll(elements)

    override fun clear() {
        storage.clear()
    }

    override fun toString(): String = storage.toString()

    override fun hashCode(): Int = storage.hashCode()

    override fun equals(other: Any?): Boolean {
        return other === this ||
            (other is HashSetView && storage == other.storage)
    }
}
