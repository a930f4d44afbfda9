/*
 * Sends per-frame callbacks to a listener, to a frame-wide zj6 in c, and to per-stream, per-output
 * zj6 distributors held in d. A builds a wd3 from the metadata and e, then gives each of the
 * frame's outputs to its matching distributor before pd3 and the listener run. O and g call g on
 * distributors for a frame number, and P and T forward their arguments to c and the listener.
 * close shuts the listener, then c, then every distributor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class od3 implements AutoCloseable, ul7 {
    public final ll8 a;
    public final kd3 b;
    /**
     * Receives every frame number through s, k and close, separately from the per-output
     * distributors in d.
     */
    public final zj6 c;
    /**
     * Keys are ml8 stream ids and each value is a Map from ak6 output ids to zj6; being a
     * LinkedHashMap, it keeps insertion order.
     */
    public final LinkedHashMap d;
    /**
     * Holds one graph.g result per key of d, and A passes it into each wd3 frame.
     */
    public final Set e;

    public od3(ll8 graph, kd3 listener) {
        this.a = graph;
        this.b = listener;
        this.c = new zj6(ck6.b);
        yh5 streams = graph.e;
        LinkedHashMap distributors = new LinkedHashMap<>(ui5.c(streams.i));
        Iterator iterator = streams.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.getKey();
            int streamId = ((ml8) entry.getKey()).a;
            gd4 config = (gd4) entry.getValue();
            if (graph.g(streamId) == null) {
                bo0.b("Required value was null.");
                // throw null raises a NullPointerException, so construction stops here for the
                // first entry whether or not graph.g returned a value.
                throw null;
            }
            graph.k(streamId).getClass();
            throw null;
        }
        this.d = distributors;
        Iterable streamIds = (Iterable) this.d.keySet();
        ArrayList outputs = new ArrayList<>(pb1.q(streamIds, 10));
        Iterator keyIterator = streamIds.iterator();
        // Every key of d must resolve through graph.g; a null result calls bo0.b and throws,
        // leaving the object unbuilt.
        while (keyIterator.hasNext()) {
            oy0 output = this.a.g(((ml8) keyIterator.next()).a);
            if (output == null) {
                bo0.b("Required value was null.");
                throw null;
            }
            outputs.add(output);
        }
        this.e = CollectionsKt.t0(outputs);
    }

    @Override
    public final void A(im7 metadata, long frameNumber, long timestamp) {
        wd3 frame = new wd3(metadata, frameNumber, timestamp, this.e);
        // c is given the frame before any per-output distributor, with frameNumber passed both
        // first and third.
        this.c.s(frameNumber, timestamp, frameNumber, frame.d);
        y25 outputs = frame.e;
        int count = outputs.a();
        int index = 0;
        // index advances only when both lookups succeed; a stream or output missing from d calls
        // bo0.b and returns before pd3 or the listener run.
        while (index < count) {
            ud3 output = (ud3) outputs.get(index);
            int streamValue = output.c;
            ml8 streamId = new ml8(streamValue);
            Object byOutput = this.d.get(streamId);
            if (byOutput != null) {
                Map distributors = (Map) byOutput;
                int outputValue = output.d;
                Object found = distributors.get(new ak6(outputValue));
                if (found != null) {
                    zj6 distributor = (zj6) found;
                    distributor.s(frameNumber, timestamp, timestamp, output);
                    // Outputs whose stream is not a key of metadata.H() get g right after s; if
                    // the metadata lists only stream 1, each output on stream 2 is handled this
                    // way.
                    Set streams = metadata.H().keySet();
                    int outputStream = output.c;
                    if (!streams.contains(new ml8(outputStream))) {
                        distributor.g(frame.frameNumber);
                    }
                    index++;
                    continue;
                }
                bo0.b("Required value was null.");
                return;
            }
            bo0.b("Required value was null.");
            return;
        }
        pd3 started = new pd3(frame);
        // The listener receives metadata.g() only when metadata.T() is false, and always before
        // started.g().
        if (!metadata.T()) {
            this.b.g(metadata.g());
        }
        started.g();
    }

    @Override
    public final void O(im7 metadata, long frameNumber, em7 failure) {
        fk6 status = new fk6(10);
        // c gets an fk6(10) for the frame even when failure.A() is true and no distributor is
        // touched.
        this.c.k(frameNumber, status);
        if (!failure.A()) {
            // Only streams named in the metadata are visited, and ids with no entry in d are
            // skipped.
            for (ml8 streamId : (Set<ml8>) metadata.H().keySet()) {
                int streamValue = streamId.a;
                Map distributors = (Map) this.d.get(streamId);
                if (distributors == null) {
                    continue;
                }
                for (zj6 distributor : (Collection<zj6>) distributors.values()) {
                    distributor.g(frameNumber);
                }
            }
        }
    }

    @Override
    public final void P(im7 metadata, long frameNumber, oj frameInfo) {
        // Only c sees this callback; the distributors in d are not called.
        this.c.k(frameNumber, frameInfo);
    }

    @Override
    public final void T(vl7 request) {
        // Requests go straight to the listener and bypass c and d.
        this.b.g(request);
    }

    @Override
    public final void close() {
        // The listener closes first, then c, then each distributor stream by stream in d's
        // insertion order.
        this.b.close();
        this.c.close();
        Iterator iterator = this.d.values().iterator();
        while (iterator.hasNext()) {
            for (zj6 distributor : (Collection<zj6>) ((Map) iterator.next()).values()) {
                distributor.close();
            }
        }
    }

    @Override
    public final void g(im7 metadata, long frameNumber, int streamValue, int outputValue) {
        ml8 streamId = new ml8(streamValue);
        Map distributors = (Map) this.d.get(streamId);
        if (distributors != null) {
            // Unknown stream ids do nothing; a known stream needs a non-null a.k(streamValue) and
            // an entry for outputValue, otherwise bo0.b runs and the method returns.
            if (this.a.k(streamValue) == null) {
                bo0.b("Required value was null.");
                return;
            }
            if (!distributors.containsKey(new ak6(outputValue))) {
                bo0.b("Check failed.");
                return;
            }
            // Only the distributor for outputValue is marked.
            ((zj6) distributors.get(new ak6(outputValue))).g(frameNumber);
        }
    }
}
