/*
 * Stores float values under object keys in an open-addressing hash table: one control byte per
 * slot sits in metadata, eight to a Long, and keys and values sit in parallel arrays at the same
 * slot index. Both lookup (get through indexOf) and put split a key's scrambled hash into a probe
 * start (the bits above 7) and a 7-bit tag. They read eight control bytes at once and compare tags
 * in one word operation before checking real keys. When growthLeft runs out, put either turns
 * deleted slots back into empty ones in place, or allocates a larger table and reinserts every
 * entry. equals, hashCode and toString walk the control words and visit only slots whose byte is
 * below 128.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.math.max

public class ObjectFloatMap(capacity: Int) {
    /**
     * Control bytes below 128 hold a full slot's 7-bit tag; 128 marks empty, 254 deleted and 255
     * the end sentinel. Words past the table repeat the first bytes, so an eight-byte read that
     * starts near the end still sees the slots that wrap to the start.
     */
    internal var metadata: LongArray = EMPTY_GROUPS
    internal var keys: Array<Any?> = EMPTY_OBJECTS
    internal var values: FloatArray = EMPTY_FLOATS
    internal var size = 0
    /**
     * Serves as both the slot count and the mask that wraps probe positions; allocate makes it at
     * least 7 for any non-empty table.
     */
    internal var capacityMask = 0
    /**
     * Counts the inserts that may still take an empty slot before put must clean or grow; reusing
     * a deleted slot does not lower it.
     */
    internal var growthLeft = 0

    init {
        if (capacity < 0) {
            // Only negative values are refused, so a capacity of zero passes this check.
            throwIllegalArgumentException("Capacity must be a positive value.")
        }
        allocate(capacityFor(capacity))
    }

    public operator fun get(key: Any?): Float {
        val explicitIndex = indexOf(key)
        // A missing key throws instead of yielding a default such as 0f.
        if (explicitIndex < 0) throw NoSuchElementException("There is no key $key in the map")
        val index = explicitIndex
        return this.values[index]
    }

    /** Returns the first empty or deleted slot on the probe sequence of [hash]. */
    internal fun findInsertSlot(hash: Int): Int {
        val mask = capacityMask
        var index = hash and mask
        var strideIndex = 0
        while (true) {
            val metadata = this.metadata
            val wordIndex = index shr 3
            val shift = (index and 7) shl 3
            // Reads eight control bytes starting at index, even across a word boundary; for index
            // 10 that means word 1 shifted right by 16, with the low bytes of word 2 filled in
            // above. The ((-shift) shr 63) mask drops the next word when shift is 0, because a
            // Long shift by 64 acts as a shift by 0 and would OR in the whole word.
            val group = ((metadata[wordIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or
                (metadata[wordIndex] ushr shift)
            // Keeps the bytes whose high bit is set and whose low bit is clear, which matches 128
            // (empty) and 254 (deleted) but not 255, so the sentinel is never handed out.
            val available = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (available != 0L) {
                // Trailing zeros divided by 8 give the byte position of the first usable slot in
                // the group.
                return (index + (available.countTrailingZeroBits() shr 3)) and mask
            }
            strideIndex += 8
            // The stride grows by 8 on each step (8, 16, 24 …), so later probes jump ever farther
            // from the start.
            index = (index + strideIndex) and mask
        }
    }

    internal fun allocate(newCapacity: Int) {
        // Any positive request gives at least 7 slots; 0 gives empty arrays.
        val capacity = if (newCapacity > 0) max(7, roundUpCapacity(newCapacity)) else 0
        capacityMask = capacity
        // Allocates an extra word for the wrap-around copy. For capacity 7 this is (7 + 15) and
        // 7.inv() = 16, shifted right by 3 = 2 words, all bytes set to 128 (empty).
        val metadata = if (capacity == 0) EMPTY_GROUPS else LongArray((capacity + 15) and 7.inv() shr 3) { -0x7f7f7f7f7f7f7f80L }
        this.metadata = metadata
        // Mark the end of the table with a sentinel byte
        val index = capacity shr 3
        // The sentinel byte goes right after the last slot; for capacity 7 that is the top byte of
        // word 0 (shift 56).
        val sentinel = 0xFFL shl ((capacity and 7) shl 3)
        metadata[index] = (metadata[index] and sentinel.inv()) or sentinel
        // size is kept across a regrow, so the growth left is the limit minus the entries still to
        // be reinserted.
        growthLeft = growthLimit(capacityMask) - size
        keys = arrayOfNulls<Any>(capacity)
        values = FloatArray(capacity)
    }

    /**
     * Returns the slot that holds key, or -1. get, and equals on the other map, call it.
     */
    fun indexOf(key: Any?): Int {
        var strideIndex = 0
        // A null key hashes as 0, so it gets one fixed probe start and tag like any other key.
        val scrambled = (key?.hashCode() ?: 0) * -862048943
        val hash = scrambled xor (scrambled shl 16)
        // The low 7 bits are the tag stored in metadata; the remaining bits, shifted down, pick
        // where probing starts.
        val h2 = hash and 0x7f
        val mask = capacityMask
        var probeIndex = hash ushr 7
        while (true) {
            val offset = probeIndex and mask
            val metadata = this.metadata
            val wordIndex = offset shr 3
            val shift = (offset and 7) shl 3
            val group = ((metadata[wordIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or
                (metadata[wordIndex] ushr shift)
            // XOR with the tag copied into all eight bytes turns each matching byte into zero; the
            // next line flags zero bytes.
            val matchBits = (h2 * 0x0101010101010101L) xor group
            // This zero-byte test can also flag a byte next to a true match, so every candidate's
            // key is still compared.
            var matches = (matchBits.inv() and (matchBits - 0x0101010101010101L)) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val candidateIndex = ((matches.countTrailingZeroBits() shr 3) + offset) and mask
                // Keys are compared with equals, so distinct but equal keys find the same slot.
                if (keys[candidateIndex] == key) return candidateIndex
                // Clears the lowest flagged byte so the loop moves to the next candidate.
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return -1
            strideIndex += 8
            probeIndex = offset + strideIndex
        }
    }

    /**
     * Looks the key up the same way as indexOf. If it is absent, put claims a slot, cleaning or
     * growing first when needed, and then writes the key and value at the chosen index.
     */
    public fun put(key: MapKey, value: Float) {
        val scrambled = key.hashCode() * -862048943
        val hash = scrambled xor (scrambled shl 16)
        val probeStart = hash ushr 7
        val h2 = hash and 0x7f
        val mask = capacityMask
        var probeIndex = probeStart and mask
        var strideIndex = 0
        var index = 0
        search@ while (true) {
            val metadata = this.metadata
            val wordIndex = probeIndex shr 3
            val shift = (probeIndex and 7) shl 3
            val group = (((-shift.toLong()) shr 63) and (metadata[wordIndex + 1] shl (64 - shift))) or
                (metadata[wordIndex] ushr shift)
            val h2Bits = h2.toLong()
            val matchBits = group xor (h2Bits * 0x0101010101010101L)
            var matches = ((matchBits - 0x0101010101010101L) and matchBits.inv()) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val candidateIndex = ((matches.countTrailingZeroBits() shr 3) + probeIndex) and mask
                if (keys[candidateIndex] == key) {
                    index = candidateIndex
                    break@search
                }
                matches = matches and (matches - 1L)
            }
            // No empty byte in this group means the key may still be farther along, so probing
            // continues.
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                strideIndex += 8
                probeIndex = (probeIndex + strideIndex) and mask
                continue@search
            }

            // Key is absent: make room if no slot can be used without growing
            var slot = findInsertSlot(probeStart)
            // Growth is needed only when the budget is spent and the chosen slot is not a deleted
            // one (254), which could be reused for free.
            if (growthLeft == 0 && ((this.metadata[slot shr 3] shr ((slot and 7) shl 3)) and 0xFFL) != 254L) {
                val currentCapacity = capacityMask
                // Cleans in place when the table is at most 25/32 full. For example, a mask of 15
                // with 11 entries gives 352 ≤ 375, so it cleans rather than grows.
                if (currentCapacity > 8 && (size.toULong() * 32UL) <= (currentCapacity.toULong() * 25UL)) {
                    // Turn deleted slots back into empty ones and rehash in place
                    val cleanMetadata = this.metadata
                    val cleanCapacity = capacityMask
                    val cleanKeys = this.keys
                    val cleanValues = this.values
                    val groupCount = (cleanCapacity + 7) shr 3
                    for (i in 0 until groupCount) {
                        val fullBits = cleanMetadata[i] and -0x7f7f7f7f7f7f7f80L
                        // Per byte, a high-bit byte becomes 0x7F + 1 = 128 (empty) and a full byte
                        // becomes 0xFF masked to 254. Every live entry is thus marked for
                        // reinsertion and every deleted or empty slot is freed.
                        cleanMetadata[i] = (fullBits.inv() + (fullBits ushr 7)) and -0x0101010101010102L
                    }
                    val lastIndex = cleanMetadata.lastIndex
                    cleanMetadata[lastIndex - 1] = (cleanMetadata[lastIndex - 1] and 0x00FFFFFFFFFFFFFFL) or -0x0100000000000000L
                    cleanMetadata[lastIndex] = cleanMetadata[0]
                    var i = 0
                    while (i != cleanCapacity) {
                        val slotWordIndex = i shr 3
                        val slotWord = cleanMetadata[slotWordIndex]
                        val slotShift = (i and 7) shl 3
                        val slotByte = (slotWord shr slotShift) and 0xFFL
                        // Only bytes still at 254 hold entries that have not been placed yet.
                        if (slotByte == 128L || slotByte != 254L) {
                            i++
                            continue
                        }
                        val movedKey = cleanKeys[i]
                        val movedScrambled = (movedKey?.hashCode() ?: 0) * -862048943
                        val movedHash = movedScrambled xor (movedScrambled shl 16)
                        val movedStart = movedHash ushr 7
                        val target = findInsertSlot(movedStart)
                        val probeBase = movedStart and cleanCapacity
                        // If the entry's best slot falls in the same probe group as where it
                        // already is, it stays put and only gets its tag back.
                        if (((target - probeBase) and cleanCapacity) / 8 == ((i - probeBase) and cleanCapacity) / 8) {
                            cleanMetadata[slotWordIndex] = ((movedHash and 0x7f).toLong() shl slotShift) or
                                (cleanMetadata[slotWordIndex] and (0xFFL shl slotShift).inv())
                            cleanMetadata[cleanMetadata.size - 1] = (cleanMetadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
                            i++
                            continue
                        }
                        val targetWordIndex = target shr 3
                        val targetWord = cleanMetadata[targetWordIndex]
                        val targetShift = (target and 7) shl 3
                        // An empty target takes the entry outright and frees the old slot.
                        if (((targetWord shr targetShift) and 0xFFL) == 128L) {
                            cleanMetadata[targetWordIndex] = ((0xFFL shl targetShift).inv() and targetWord) or
                                ((movedHash and 0x7f).toLong() shl targetShift)
                            cleanMetadata[slotWordIndex] = (cleanMetadata[slotWordIndex] and (0xFFL shl slotShift).inv()) or
                                (128L shl slotShift)
                            cleanKeys[target] = cleanKeys[i]
                            cleanKeys[i] = null
                            cleanValues[target] = cleanValues[i]
                            cleanValues[i] = 0.0f
                        } else {
                            cleanMetadata[targetWordIndex] = ((movedHash and 0x7f).toLong() shl targetShift) or
                                ((0xFFL shl targetShift).inv() and targetWord)
                            val swappedKey = cleanKeys[target]
                            cleanKeys[target] = cleanKeys[i]
                            cleanKeys[i] = swappedKey
                            val swappedValue = cleanValues[target]
                            cleanValues[target] = cleanValues[i]
                            cleanValues[i] = swappedValue
                            // The target held another unplaced entry, now swapped into slot i, so
                            // i is stepped back and that entry is processed next.
                            i--
                        }
                        cleanMetadata[cleanMetadata.size - 1] = (cleanMetadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
                        i++
                    }
                    // Freed deleted slots go back into the growth budget.
                    growthLeft = growthLimit(capacityMask) - size
                } else {
                    // Grow the table and move every full slot over
                    val newCapacity = nextCapacity(capacityMask)
                    val oldMetadata = this.metadata
                    val oldKeys = this.keys
                    val oldValues = this.values
                    val oldCapacity = capacityMask
                    // allocate replaces all three arrays; the old ones stay reachable only through
                    // these locals while entries are copied.
                    allocate(newCapacity)
                    val newMetadata = this.metadata
                    val newKeys = this.keys
                    val newValues = this.values
                    val newCapacityMask = capacityMask
                    for (i in 0 until oldCapacity) {
                        // Bytes below 128 are full slots; empty, deleted and sentinel bytes are
                        // skipped.
                        if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xFFL) < 128L) {
                            val oldKey = oldKeys[i]
                            val oldScrambled = (oldKey?.hashCode() ?: 0) * -862048943
                            val oldHash = oldScrambled xor (oldScrambled shl 16)
                            val target = findInsertSlot(oldHash ushr 7)
                            val targetWordIndex = target shr 3
                            val targetShift = (target and 7) shl 3
                            val updated = (newMetadata[targetWordIndex] and (0xFFL shl targetShift).inv()) or
                                ((oldHash and 0x7f).toLong() shl targetShift)
                            newMetadata[targetWordIndex] = updated
                            // Writes the same word into the wrap-around copy position, so reads
                            // that run past the table end see this slot.
                            newMetadata[(((target - 7) and newCapacityMask) + (newCapacityMask and 7)) shr 3] = updated
                            newKeys[target] = oldKey
                            newValues[target] = oldValues[i]
                        }
                    }
                }
                // The probe start is searched again, because the layout or the table size has
                // changed.
                slot = findInsertSlot(probeStart)
            }
            size++
            val growth = growthLeft
            val currentMetadata = this.metadata
            val slotWordIndex = slot shr 3
            val slotWord = currentMetadata[slotWordIndex]
            val slotShift = (slot and 7) shl 3
            // Only an empty slot (128) uses up growth budget; filling a deleted one leaves it as
            // is.
            growthLeft = growth - (if (((slotWord shr slotShift) and 0xFFL) == 128L) 1 else 0)
            val currentMask = capacityMask
            val written = (slotWord and (0xFFL shl slotShift).inv()) or (h2Bits shl slotShift)
            currentMetadata[slotWordIndex] = written
            // Keeps the wrap-around copy of the control bytes in step with the word just written.
            currentMetadata[(((slot - 7) and currentMask) + (currentMask and 7)) shr 3] = written
            index = slot.inv()
            break@search
        }
        // Both the found and the inserted paths leave a usable index here: a claimed slot is
        // stored inverted and flipped back.
        if (index < 0) {
            index = index.inv()
        }
        keys[index] = key
        values[index] = value
    }

    /**
     * Maps are equal when they have the same size and every full slot of this map has an equal key
     * with an equal value in the other.
     */
    override fun equals(other: Any?): Boolean = other === this || other is ObjectFloatMap && other.size == size && run {
        val that = other
        val keys = keys
        val values = values
        val metadata = metadata
        var index = 0
        // The final word holds only the wrap-around copy, so the scan stops one word before it.
        val lastIndex = metadata.size - 2
        // Nothing to scan when the metadata holds fewer than two words
        if (lastIndex >= 0) infinity@ while (true) {
            var word = metadata[index]
            val empty = word.inv() shl 7 and word
            // Skips words whose eight bytes are all empty or deleted.
            if ((empty and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val distanceFromLast = index - lastIndex
                // This is 1 only when index equals lastIndex, so that word is scanned one byte
                // short (7 bytes) and the loop ends after it.
                val leadingFFBits = distanceFromLast.inv() ushr 31

                METADATA@ for (i in 0 until 8 - leadingFFBits) {
                    val slotMetadata = word and 0xFFL
                    if (slotMetadata >= 128L) {
                        word = word shr 8
                        continue@METADATA
                    }
                    val inputIndex = (index shl 3) + i
                    val k = keys[inputIndex]
                    val v = values[inputIndex]
                    // Looks each key up in the other map, so the two slot layouts do not need to
                    // match.
                    val thatIndex = that.indexOf(k)
                    if (thatIndex < 0 || v != that.values[thatIndex]) return@run false
                    word = word shr 8
                }
                if (leadingFFBits != 0) break@infinity
            }
            if (index == lastIndex) break@infinity
            index += 1
        }
        true
    }

    override fun hashCode(): Int {
        var result = 0
        val keys = keys
        val values = values
        val metadata = metadata
        var index = 0
        val lastIndex = metadata.size - 2
        // Nothing to scan when the metadata holds fewer than two words
        if (lastIndex >= 0) infinity@ while (true) {
            var word = metadata[index]
            val empty = word.inv() shl 7 and word
            if ((empty and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val distanceFromLast = index - lastIndex
                val leadingFFBits = distanceFromLast.inv() ushr 31

                METADATA@ for (i in 0 until 8 - leadingFFBits) {
                    val slotMetadata = word and 0xFFL
                    if (slotMetadata >= 128L) {
                        word = word shr 8
                        continue@METADATA
                    }
                    val inputIndex = (index shl 3) + i
                    // Entries are summed, and a null key contributes 0, so equal maps with
                    // different slot orders give the same hash.
                    result += keys[inputIndex].hashCode() xor values[inputIndex].hashCode()
                    word = word shr 8
                }
                if (leadingFFBits != 0) break@infinity
            }
            if (index == lastIndex) break@infinity
            index += 1
        }
        return result
    }

    override fun toString(): String {
        // An empty map skips the scan entirely.
        if (size == 0) return "{}"
        return buildString {
            append('{')
            run {
                var seen = 0
                val keys = keys
                val values = values
                val metadata = metadata
                var index = 0
                val lastIndex = metadata.size - 2
                // Nothing to scan when the metadata holds fewer than two words
                if (lastIndex >= 0) infinity@ while (true) {
                    var word = metadata[index]
                    val empty = word.inv() shl 7 and word
                    if ((empty and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val distanceFromLast = index - lastIndex
                        val leadingFFBits = distanceFromLast.inv() ushr 31

                        METADATA@ for (i in 0 until 8 - leadingFFBits) {
                            val slotMetadata = word and 0xFFL
                            if (slotMetadata >= 128L) {
                                word = word shr 8
                                continue@METADATA
                            }
                            val k = keys[(index shl 3) + i]
                            val v = values[(index shl 3) + i]
                            append(
                                if (k === this@ObjectFloatMap) "(this)" else k.toString()
                            )
                            append('=')
                            append(v)
                            seen++
                            if (seen < size) append(", ")
                            word = word shr 8
                        }
                        if (leadingFFBits != 0) break@infinity
                    }
                    if (index == lastIndex) break@infinity
                    index += 1
                }
            }
            append('}')
        }
    }
}
