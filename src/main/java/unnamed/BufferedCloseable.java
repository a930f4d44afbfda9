/*
 * Closes one of two resources depending on kind. With kind 0 it releases one hold on a cache entry
 * by decrementing its sequenceNumber. With kind 1 it closes an upstream source and then discards
 * whatever bytes remain in its own segment buffer. The closed flag makes any second close do
 * nothing, and rethrow lets checked exceptions leave close() unchecked.
 */
package unnamed;

import java.io.EOFException;

public final class BufferedCloseable implements AutoCloseable {

    public final int kind;
    public final Object target;
    public final AutoCloseable resource;
    public boolean closed;

    public BufferedCloseable(EntryCache cache, DiskCacheEntry entry) {
        this.kind = 0;
        this.resource = cache;
        this.target = entry;
    }

    public BufferedCloseable(UpstreamSource source) {
        this.kind = 1;
        this.target = source;
        // Kind 1 owns a fresh SegmentBuffer, whereas kind 0 stores the cache itself as resource.
        this.resource = new SegmentBuffer();
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0:
                    if (!this.closed) {
                        this.closed = true;
                        EntryCache cache = (EntryCache) this.resource;
                        // The decrement and the zombie check run together under the cache lock,
                        // and the entry is removed only when the count reaches 0 and it is already
                        // marked zombie.
                        synchronized (cache.lock) {
                            DiskCacheEntry entry = (DiskCacheEntry) this.target;
                            entry.sequenceNumber--;
                            if (entry.sequenceNumber == 0 && entry.zombie) {
                                cache.removeEntry(entry);
                            }
                        }
                        return;
                    }
                    return;
                default:
                    if (!this.closed) {
                        this.closed = true;
                        ((UpstreamSource) this.target).close();
                        SegmentBuffer buffer = (SegmentBuffer) this.resource;
                        long byteCount = buffer.size;
                        // A negative size is reported and nothing is skipped.
                        if (byteCount < 0) {
                            ErrorLogger.report(HashCombiner.concat("byteCount (", byteCount, ") < 0"));
                            return;
                        }
                        long remaining = byteCount;
                        while (remaining > 0) {
                            BufferSegment segment = buffer.head;
                            if (segment == null) {
                                // Raised if size claims more bytes than the segments hold; the
                                // catch below rethrows it unchecked.
                                throw new EOFException(HashCombiner.concat("Buffer exhausted before skipping ", byteCount, " bytes."));
                            }
                            // Skips at most what the head segment holds. For example, with size 10
                            // and a head of pos 0, limit 6, the first pass skips 6 and unlinks it,
                            // and the second skips the remaining 4 from the next segment.
                            int toSkip = (int) Math.min(remaining, segment.limit - segment.pos);
                            buffer.size -= toSkip;
                            remaining -= toSkip;
                            segment.pos += toSkip;
                            // A consumed segment is unlinked from the head, tail is cleared when
                            // it was the last one, and it goes to SegmentRecycler.
                            if (segment.pos == segment.limit) {
                                BufferSegment next = segment.next;
                                buffer.head = next;
                                if (next == null) {
                                    buffer.tail = null;
                                } else {
                                    next.prev = null;
                                }
                                segment.next = null;
                                SegmentRecycler.recycle(segment);
                            }
                        }
                        return;
                    }
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                return "buffered(" + ((UpstreamSource) target) + ")";
            default:
                return super.toString();
        }
    }

    // Rethrows checked exceptions without declaring them on close().
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
