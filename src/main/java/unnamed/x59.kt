/*
 * Feeds samples through the queue f in two stages. d takes the first change of an event and its
 * history, flips the sign of each packed position, and sends nonzero positions, plus a final one,
 * to f as v59 values. c adds a given sample and everything still queued in f to two trackers fed
 * from the high and low halves of each packed offset, merges them into one v59, and then reports a
 * velocity built from both trackers.
 */
package unnamed

public class x59(v: v08, vg: vg1, s: s92) : md6(v, vg, s) {

    @JvmField
    public var g: kj8? = null

    @JvmField
    public val f: qo0 = o21.b(Int.MAX_VALUE, null, null, 6)

    public companion object {
        // Drains the queued events and merges them into one, or null when none are queued.
        @JvmStatic
        public fun e(qo: qo0): v59? {
            // Merging is left-associative: queued A, B, C give A.a(B).a(C). An empty queue gives
            // null.
            val pending = t16(qo, 1)
            var merged: v59? = null
            val iterator: o48 = r48.a(bb3(pending, null, 2))
            while (iterator.hasNext()) {
                var next = iterator.next() as v59
                if (merged != null) {
                    next = merged.a(next)
                }
                merged = next
            }
            return merged
        }
    }

    public suspend fun c(v: v08, a: v59) {
        val tracker = this.e
        val accumulated = qa7()
        accumulated.a = a
        val time = a.b
        // The offset packs two floats, with the high 32 bits going to tracker b and the low 32
        // bits to tracker c, each paired with the same time.
        val offset = a.a
        (tracker.b as lm9).a(Float.fromBits((offset shr 32).toInt()), time)
        (tracker.c as lm9).a(Float.fromBits((offset and 0xffffffffL).toInt()), time)
        val queued = x59.e(f)
        if (queued != null) {
            val queuedTime = queued.b
            val queuedOffset = queued.a
            (tracker.b as lm9).a(Float.fromBits((queuedOffset shr 32).toInt()), queuedTime)
            (tracker.c as lm9).a(Float.fromBits((queuedOffset and 0xffffffffL).toInt()), queuedTime)
            // Samples still queued are added to the trackers as well and merged into the
            // accumulated value before b(...) runs.
            accumulated.a = (accumulated.a as v59).a(queued)
        }
        b(kk(this, v, accumulated, null, 25))
        val velocity = m0a.r((tracker.b as lm9).b(Float.MAX_VALUE), (tracker.c as lm9).b(Float.MAX_VALUE))
        this.b.invoke(jm9(velocity))
    }

    public fun d(event: zu6): Boolean {
        val change = event.a.firstOrNull() as gv6?
        var sent: Int
        if (change != null) {
            val history = change.b()
            val size = history.size
            var index = 0
            sent = 0
            val channel: f48 = this.f
            val logic: v08 = this.a
            while (index < size) {
                val historical = history[index] as sv3
                // Flips the sign of both packed float components.
                val position = historical.d xor -0x7fffffff80000000L
                if (logic.i(logic.e(position)) != 0.0f) {
                    // sent becomes 1 once any send returns something other than d31, and it stays
                    // 1 for the rest of the loop.
                    if (channel.h(v59(position, historical.a, false)) is d31 && sent == 0) {
                        sent = 0
                    } else {
                        sent = 1
                    }
                }
                index++
            }
            val position = change.l xor -0x7fffffff80000000L
            val isLast: Boolean
            // When event.f is 12, the current position is sent even when its value is zero, and it
            // is marked as the last sample.
            if (event.f == 12) {
                isLast = true
            } else {
                isLast = false
            }
            if (logic.i(logic.e(position)) != 0.0f || isLast) {
                if (channel.h(v59(position, change.b, isLast)) !is d31 || sent != 0) {
                    sent = 1
                } else {
                    sent = 0
                }
            }
        } else {
            sent = 0
        }
        // Returns true when any sample was accepted. Otherwise it returns the property d, which is
        // also the result for an event with no changes.
        return sent != 0 || d
    }
}
