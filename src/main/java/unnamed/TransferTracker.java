/*
 * Base vx1 that keeps a list of c12 meters and reports each transfer to them only when isFlagged
 * is true. onTransferStart records the spec and raises each meter's g, addBytes adds to its i, and
 * onTransferEnd turns the pending bytes and elapsed time into a sample and lowers g. Calls must
 * run start, bytes, end for each transfer, because with isFlagged set the byte and end paths read
 * dataSpec.g, and a null dataSpec throws NullPointerException. Each meter is updated while holding
 * its own lock.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public abstract class TransferTracker implements vx1 {
    public final ArrayList listeners;
    public ay1 dataSpec;
    /**
     * Only x adds listeners, and only once each, so count equals listeners.size().
     */
    public int count;
    public final boolean isFlagged;

    public TransferTracker(boolean z) {
        this.isFlagged = z;
        this.listeners = new ArrayList(1);
    }

    public final void addBytes(int i) {
        ay1 spec = this.dataSpec;
        String tag = ck9.a;
        for (int index = 0; index < this.count; index++) {
            c12 meter = (c12) this.listeners.get(index);
            boolean flagged = this.isFlagged;
            synchronized (meter) {
                md7 shared = c12.p;
                int counts;
                if (flagged) {
                    int specFlags = spec.g;
                    counts = 1;
                } else {
                    counts = 0;
                }
                if (counts != 0) {
                    meter.i += (long) i;
                }
            }
        }
    }

    public final void onTransferEnd() {
        ay1 spec = this.dataSpec;
        String tag = ck9.a;
        for (int index = 0; index < this.count; index++) {
            c12 meter = (c12) this.listeners.get(index);
            boolean flagged = this.isFlagged;
            synchronized (meter) {
                md7 shared = c12.p;
                int counts;
                if (flagged) {
                    int specFlags = spec.g;
                    counts = 1;
                } else {
                    counts = 0;
                }
                if (counts != 0) {
                    dg6.z(meter.g > 0);
                    meter.d.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Elapsed time is cast to int and measured from h, which is set at the first
                    // start or at the last sample.
                    int elapsedMs = (int) (elapsedRealtime - meter.h);
                    meter.j += (long) elapsedMs;
                    long totalBytes = meter.k;
                    long sampleBytes = meter.i;
                    meter.k = totalBytes + sampleBytes;
                    if (elapsedMs > 0) {
                        // bits per second for this sample, weighted by the square root of its size
                        meter.f.a((int) Math.sqrt(sampleBytes), sampleBytes * 8000.0F / elapsedMs);
                        // l keeps its previous value until at least 2000 ms or 524288 bytes have
                        // accumulated in j and k.
                        if (meter.j >= 2000L || meter.k >= 524288L) {
                            meter.l = (long) meter.f.e();
                        }
                        meter.b(elapsedMs, meter.i, meter.l);
                        // When elapsedMs is 0 the sample is skipped and h and i are kept, so those
                        // bytes join the next sample.
                        meter.h = elapsedRealtime;
                        meter.i = 0L;
                    }
                    // g drops even when no sample was taken, balancing the increment in
                    // onTransferStart.
                    meter.g--;
                }
            }
        }
        this.dataSpec = null;
    }

    public final void notifyListeners() {
        for (int i = 0; i < this.count; i++) {
            ((c12) this.listeners.get(i)).getClass();
        }
    }

    public final void onTransferStart(ay1 spec) {
        this.dataSpec = spec;
        for (int i = 0; i < this.count; i++) {
            c12 meter = (c12) this.listeners.get(i);
            boolean flagged = this.isFlagged;
            synchronized (meter) {
                md7 shared = c12.p;
                if (flagged) {
                    // Only the first of overlapping transfers stamps h; later ones just raise g.
                    if (meter.g == 0) {
                        meter.d.getClass();
                        meter.h = SystemClock.elapsedRealtime();
                    }
                    meter.g++;
                }
            }
        }
    }

    @Override
    public final void x(c12 listener) {
        listener.getClass();
        ArrayList arrayList = this.listeners;
        if (!arrayList.contains(listener)) {
            arrayList.add(listener);
            this.count++;
        }
    }
}
