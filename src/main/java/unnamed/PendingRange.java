/*
 * Records one offset taken from an EventChannel and later hands it back through that channel's w.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PendingRange extends u3 {
    public long pendingOffset;
    public CancellableContinuation2 pendingOwner;

    @Override // unnamed.u3
    public final boolean tryRecord(t3 owner) {
        EventChannel eventChannel = (EventChannel) owner;
        // A non-negative pendingOffset means an offset is already held, so a second record is
        // refused.
        if (this.pendingOffset >= 0L) {
            return false;
        }
        long index = eventChannel.i;
        if (index < eventChannel.j) {
            eventChannel.j = index;
        }
        this.pendingOffset = index;
        return true;
    }

    @Override // unnamed.u3
    public final Continuation[] drain(t3 owner) {
        EventChannel eventChannel = (EventChannel) owner;
        // Resets to -1 and null before w runs, so a later tryRecord can record again.
        long offset = this.pendingOffset;
        this.pendingOffset = -1L;
        this.pendingOwner = null;
        return eventChannel.w(offset);
    }
}
