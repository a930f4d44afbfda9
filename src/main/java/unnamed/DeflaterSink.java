/*
 * Acts as a sink stage that either compresses bytes into a buffered sink or passes them through to
 * another sink. For kind 0, o0 feeds each readable segment of the incoming buffer to the Deflater
 * and calls deflate, which writes compressed output into the tail of the n77's buffer. flush
 * forces a sync flush, and close finishes the stream, ends the Deflater and closes the n77. For
 * the other kinds, each call is forwarded, and after the first IOException later writes are
 * discarded.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

// Kind 0 deflates into an n77 using the Deflater held in source; any other kind forwards
// to sink and hands IOExceptions to the w0 callback held in source instead of throwing them.
public final class DeflaterSink implements ae8 {
    public final int kind;
    /**
     * For kind 0 this is set once close has run, so a repeated close returns at once. For other
     * kinds it is set after a failure, and o0 then skips input instead of writing it.
     */
    public boolean finished;
    public final Object source;
    public final ae8 sink;

    public DeflaterSink(ae8 sink, Object source, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.source = source;
    }

    /**
     * Loops until the Deflater produces no output and asks for more input. Compressed bytes go
     * into the writable space from the segment's limit c up to 8192.
     */
    public void deflate(boolean syncFlush) {
        int deflated;
        Deflater deflater = (Deflater) this.source;
        n77 bufferedSink = (n77) this.sink;
        eo0 buffer = bufferedSink.b;
        while (true) {
            x18 segment = buffer.k0(1);
            byte[] data = segment.a;
            int limit = segment.c;
            try {
                if (syncFlush) {
                    // 2 is Deflater.SYNC_FLUSH
                    deflated = deflater.deflate(data, limit, 8192 - limit, 2);
                } else {
                    deflated = deflater.deflate(data, limit, 8192 - limit);
                }
            } catch (NullPointerException e) {
                throw sneakyThrow(new IOException("Deflater already closed", e));
            }
            // The segment limit and the buffer's byte count both grow by the amount produced
            // before bufferedSink.g() is called.
            if (deflated > 0) {
                segment.c += deflated;
                buffer.b_3 += (long) deflated;
                bufferedSink.g();
            } else if (deflater.needsInput()) {
                // A tail segment that received no bytes (b equals c) is unlinked from the buffer
                // and handed to a28.a.
                if (segment.b == segment.c) {
                    buffer.a = segment.a();
                    a28.a(segment);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void close() {
        int kind = this.kind;
        Object source = this.source;
        ae8 sink = this.sink;
        switch (kind) {
            case 0:
                Deflater deflater = (Deflater) source;
                if (this.finished) {
                    return;
                }
                // All three steps run even if an earlier one fails, and only the first failure is
                // rethrown. Example: if deflate and the sink close both fail, deflate's exception
                // is the one thrown.
                Throwable thrown = null;
                try {
                    deflater.finish();
                    deflate(false);
                } catch (Throwable e) {
                    thrown = e;
                }
                try {
                    deflater.end();
                } catch (Throwable e) {
                    if (thrown == null) {
                        thrown = e;
                    }
                }
                try {
                    ((n77) sink).close();
                } catch (Throwable e) {
                    if (thrown == null) {
                        thrown = e;
                    }
                }
                // Set before rethrowing, so a second close after a failed one does nothing.
                this.finished = true;
                if (thrown != null) {
                    throw sneakyThrow(thrown);
                }
                break;
            default:
                try {
                    // the sink's methods declare no IOException; this keeps the catch below legal
                    if (false) {
                        throw new IOException();
                    }
                    sink.close();
                } catch (IOException e) {
                    // The failure is reported to the w0 callback rather than propagated, and
                    // finished makes later writes skip their input.
                    this.finished = true;
                    ((w0) source).invoke(e);
                }
                break;
        }
    }

    @Override
    public final d39 f() {
        switch (this.kind) {
            case 0:
                return ((n77) this.sink).a.f();
            default:
                return this.sink.f();
        }
    }

    @Override
    public final void flush() {
        int kind = this.kind;
        ae8 sink = this.sink;
        switch (kind) {
            case 0:
                // The sync flush pushes all input given so far into the n77 buffer before that
                // sink is flushed.
                deflate(true);
                ((n77) sink).flush();
                break;
            default:
                try {
                    // the sink's methods declare no IOException; this keeps the catch below legal
                    if (false) {
                        throw new IOException();
                    }
                    sink.flush();
                } catch (IOException e) {
                    this.finished = true;
                    ((w0) this.source).invoke(e);
                }
                break;
        }
    }

    @Override
    public final void o0(eo0 source, long byteCount) {
        int kind = this.kind;
        Object extra = this.source;
        switch (kind) {
            case 0:
                Deflater deflater = (Deflater) extra;
                pv1.u(source.b_3, 0L, byteCount);
                while (byteCount > 0) {
                    x18 head = source.a;
                    // Example: byteCount 10000 with 8192 readable bytes in the head deflates 8192
                    // first, then the remaining 1808 from the next segment.
                    int toDeflate = (int) Math.min(byteCount, head.c - head.b);
                    deflater.setInput(head.a, head.b, toDeflate);
                    deflate(false);
                    long count = toDeflate;
                    source.b_3 -= count;
                    int pos = head.b + toDeflate;
                    head.b = pos;
                    // A fully consumed head segment is unlinked and handed to a28.a.
                    if (pos == head.c) {
                        source.a = head.a();
                        a28.a(head);
                    }
                    byteCount -= count;
                }
                // A zero-length input leaves the Deflater with no reference to the last segment's
                // array.
                deflater.setInput(g6b.e, 0, 0);
                break;
            default:
                if (this.finished) {
                    // Skipping still consumes byteCount from the source, as a successful write
                    // would.
                    source.skip(byteCount);
                } else {
                    try {
                        // the sink's methods declare no IOException; this keeps the catch below legal
                        if (false) {
                            throw new IOException();
                        }
                        this.sink.o0(source, byteCount);
                    } catch (IOException e) {
                        this.finished = true;
                        ((w0) extra).invoke(e);
                    }
                }
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "DeflaterSink(" + ((n77) this.sink) + ")";
            default:
                return super.toString();
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
