/*
 * Adapts MeasurementApi onto a MeasurementClient by wrapping each operation in a call object and
 * passing it to client.enqueue. Write methods return as soon as the call is queued. Read methods
 * create a BundleWaiter, pass it inside the call, then block on it with a per-method wait limit,
 * and several substitute a fixed default when nothing usable comes back. getSessionTimestamp is
 * the only method that skips the queue and asks the client directly.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements MeasurementApi {
    /**
     * Every method except getSessionTimestamp copies this to a local and passes it both as the
     * enqueue target and into the call's constructor.
     */
    public final MeasurementClient measurement;

    public AnalyticsBridge(MeasurementClient measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        MeasurementClient client = measurement;
        // The trailing true sets this EventCall apart from getUserProperties, which builds an
        // EventCall with a waiter instead.
        client.enqueue(new EventCall(client, origin, name, bundle, true));
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        MeasurementClient client = measurement;
        client.enqueue(new BundleCall(client, bundle, 1));
    }

    @Override
    public final void clearConditionalUserProperty(String name) {
        MeasurementClient client = measurement;
        // Same StringCall class as setUserId; only the trailing int differs, 1 here and 0 there.
        client.enqueue(new StringCall(client, name, 1));
    }

    @Override
    public final void setUserId(String userId) {
        MeasurementClient client = measurement;
        client.enqueue(new StringCall(client, userId, 0));
    }

    @Override
    public final void setUserProperty(String origin, String name, Bundle bundle) {
        MeasurementClient client = measurement;
        client.enqueue(new PropertyCall(client, origin, name, bundle, 0));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        BundleWaiter waiter = new BundleWaiter();
        MeasurementClient client = measurement;
        client.enqueue(new PropertyCall(client, origin, name, waiter, 1));
        // Waits with the 5000 limit passed to awaitBundle, then extracts a List; a null extraction
        // becomes the empty list, so this method never returns null.
        List list = (List) BundleWaiter.extract(waiter.awaitBundle(5000L), List.class);
        if (list == null) {
            return Collections.EMPTY_LIST;
        }
        return list;
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        BundleWaiter waiter = new BundleWaiter();
        MeasurementClient client = measurement;
        client.enqueue(new CountCall(client, origin, waiter, 2));
        Integer count = (Integer) BundleWaiter.extract(waiter.awaitBundle(10000L), Integer.class);
        if (count == null) {
            // When no Integer is extracted, 25 is returned in its place.
            return 25;
        }
        return count.intValue();
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        BundleWaiter waiter = new BundleWaiter();
        MeasurementClient client = measurement;
        client.enqueue(new EventCall(client, origin, name, includeInternal, waiter));
        BaseBundle bundle = waiter.awaitBundle(5000L);
        // A null or empty bundle gives the shared immutable empty map.
        if (bundle != null && bundle.size() != 0) {
            int size = bundle.size();
            HashMap<String, Object> map = new HashMap<>(size);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Only Double, Long and String values are copied; other types and nulls are
                // dropped, so the map can end up smaller than the bundle.
                if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                    map.put(key, value);
                }
            }
            return map;
        }
        return Collections.EMPTY_MAP;
    }

    @Override
    public final String getAppInstanceId() {
        BundleWaiter waiter = new BundleWaiter();
        MeasurementClient client = measurement;
        client.enqueue(new IdCall(client, waiter, 3, false));
        return waiter.awaitString(500L);
    }

    @Override
    public final String getCurrentScreenName() {
        BundleWaiter waiter = new BundleWaiter();
        MeasurementClient client = measurement;
        client.enqueue(new IdCall(client, waiter, 4, false));
        return waiter.awaitString(500L);
    }

    @Override
    public final String getGmpAppId() {
        BundleWaiter waiter = new BundleWaiter();
        MeasurementClient client = measurement;
        client.enqueue(new IdCall(client, waiter, 1));
        // The wait limit here is 50, a tenth of the 500 used by the other string getters.
        return waiter.awaitString(50L);
    }

    @Override
    public final String getCachedAppInstanceId() {
        BundleWaiter waiter = new BundleWaiter();
        MeasurementClient client = measurement;
        client.enqueue(new IdCall(client, waiter, 0));
        return waiter.awaitString(500L);
    }

    @Override
    public final long getSessionTimestamp() {
        return measurement.sessionTimestamp();
    }
}
