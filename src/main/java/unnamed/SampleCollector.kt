/*
 * Keeps one insertion-ordered map that serves either as a registry of WorkRunToken by
 * WorkGenerationalId or as a set of SegmentIndex parts keyed by their first time. build joins the
 * parts, in insertion order, into one SegmentIndex. The casts assume an instance holds only one
 * kind of entry, so mixing both uses ends in a ClassCastException.
 */
package unnamed

import java.util.LinkedHashMap

// Both constructor variants start from an empty map.
class SampleCollector(kind: Int) {
    val entries = LinkedHashMap<Any?, Any?>()

    fun remove(id: WorkGenerationalId): WorkRunToken? {
        return entries.remove(id) as WorkRunToken?
    }

    @Suppress("UNCHECKED_CAST")
    fun removeMatching(workSpecId: String): List<WorkRunToken> {
        val removed = LinkedHashMap<Any?, Any?>()
        for ((key, value) in entries) {
            if ((key as WorkGenerationalId).workSpecId == workSpecId) {
                removed.put(key, value)
            }
        }
        for (key in removed.keys) {
            entries.remove(key)
        }
        return removed.values.toList() as List<WorkRunToken>
    }

    fun getOrCreate(id: WorkGenerationalId): WorkRunToken {
        var registration = entries.get(id)
        if (registration == null) {
            registration = WorkRunToken(id)
            entries.put(id, registration)
        }
        return registration as WorkRunToken
    }

    /**
     * Keeps the first part seen for a given first time. Later parts with the same start, and parts
     * with no times, are dropped.
     */
    fun addIfAbsent(req: SegmentIndex) {
        val times = req.times
        if (times.size > 0) {
            val key = times[0]
            if (!entries.containsKey(key)) {
                entries[req.times[0]] = req
            }
        }
    }

    fun build(): SegmentIndex {
        val sizeLists = mutableListOf<IntArray>()
        val offsetLists = mutableListOf<LongArray>()
        val durationLists = mutableListOf<LongArray>()
        val timeLists = mutableListOf<LongArray>()
        for (value in entries.values) {
            val request = value as SegmentIndex
            sizeLists.add(request.sizes)
            offsetLists.add(request.offsets)
            durationLists.add(request.durations)
            timeLists.add(request.times)
        }
        val sizeArrays = sizeLists.toTypedArray()
        // Concatenates the size arrays, rejecting a total that does not fit in an int.
        var total = 0L
        for (array in sizeArrays) {
            total += array.size.toLong()
        }
        // toInt keeps only the low 32 bits, so comparing the result back to total detects
        // overflow: a total of 3,000,000,000 becomes a different int and fails the check.
        val count = total.toInt()
        ArgumentChecks.checkArgument(
            total,
            "the total number of elements (%s) in the arrays must fit in an int",
            total == count.toLong()
        )
        val mergedSizes = IntArray(count)
        var position = 0
        for (array in sizeArrays) {
            System.arraycopy(array, 0, mergedSizes, position, array.size)
            position += array.size
        }
        // Offsets, durations and times are joined in the same part order as the sizes.
        return SegmentIndex(
            mergedSizes,
            AppUtils2.concatLongArrays(offsetLists.toTypedArray()),
            AppUtils2.concatLongArrays(durationLists.toTypedArray()),
            AppUtils2.concatLongArrays(timeLists.toTypedArray())
        )
    }
}
