/*
 * Encodes metrics objects for an oe6 context under one fixed descriptor named storageMetrics.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ne6 {
    public static final m03 STORAGE_METRICS_DESCRIPTOR;
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

    static {
        HashMap map = ap1.o(o37.class, new z00(1));
        STORAGE_METRICS_DESCRIPTOR = new m03("storageMetrics", ap1.p(map));
    }

    @Override
    public final void a(Object metrics, Object context) throws IOException {
        ((oe6) context).a(STORAGE_METRICS_DESCRIPTOR, ((do3) metrics).a);
    }
}
