/*
 * Handles two bridge calls that report named events to a MapHandler, chosen by kind: 0 reports a
 * business event with attributes, and any other value reports a performance event that also
 * carries a timestamp and numeric metrics. Both read a params object, require and validate
 * eventName, and convert attributes through BridgeParams. The performance path checks each input
 * in turn and returns null after logging a warning at the first failure, so nothing reaches the
 * handler unless every check passes; success returns Unit.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.internal.JsonException;
import kotlin.coroutines.Continuation;
import kotlin.collections.MapsKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * The same instance serves both call names; name() and execute() branch on kind.
 */
public final class EventReportMethod implements BridgeMethod2 {
    public final int kind;
    public final MapHandler eventSink;

    /**
     * Both branches store the same handler.
     */
    public EventReportMethod(MapHandler mapHandler, int i) {
        this.kind = i;
        if (i == 1) {
            this.eventSink = mapHandler;
        } else {
            this.eventSink = mapHandler;
        }
    }

    @Override
    public final Object execute(JsonElement jsonElement, Continuation suspendTaskBody) {
        Map map;
        int i = this.kind;
        MapHandler mapHandler = this.eventSink;
        switch (i) {
            case 0:
                JsonObject asObject = BridgeParams.asObject(jsonElement, "params");
                String requireString = BridgeParams.requireString(asObject, "eventName");
                BridgeParams.validateEventName(requireString);
                mapHandler.onEventWithDefault(requireString, BridgeParams.toEventAttributes((JsonElement) asObject.get("attributes")));
                return Unit.INSTANCE;
            default:
                JsonObject asObject2 = BridgeParams.asObject(jsonElement, "params");
                String requireString2 = BridgeParams.requireString(asObject2, "eventName");
                BridgeParams.validateEventName(requireString2);
                // timestamp must be a JSON primitive holding a non-negative whole number; a
                // missing value, an object or an array fails here.
                JsonElement jsonElement2 = (JsonElement) asObject2.get("timestamp");
                JsonPrimitive jsonPrimitive = jsonElement2 instanceof JsonPrimitive ? (JsonPrimitive) jsonElement2 : null;
                if (jsonPrimitive == null) {
                    Logger2.warn("timestamp must be Unix milliseconds");
                    return null;
                }
                Long l = null;
                // A primitive that is not a long, such as 12.5 or "now", either yields null or
                // throws JsonException, which is caught; both cases log the same warning below.
                try {
                    l = JsonElementKt.getLongOrNull(jsonPrimitive);
                } catch (JsonException ignored) {
                }
                if (l == null) {
                    Logger2.warn("timestamp must be Unix milliseconds");
                    return null;
                }
                long longValue = l.longValue();
                if (longValue < 0) {
                    Logger2.warn("timestamp must be Unix milliseconds");
                    return null;
                }
                Map map2 = BridgeParams.toEventAttributes((JsonElement) asObject2.get("attributes"));
                JsonElement jsonElement3 = (JsonElement) asObject2.get("metrics");
                if (jsonElement3 != null) {
                    JsonObject asObject3 = BridgeParams.asObject(jsonElement3, "metrics");
                    Map map3 = asObject3;
                    // Caps metrics at 50 entries and at 16384 characters of serialized JSON text,
                    // checked before any value is parsed.
                    if (map3.size() > 50 || asObject3.toString().length() > 16384) {
                        Logger2.warn("Too many event metrics");
                        return null;
                    }
                    map = new LinkedHashMap(MapsKt.mapCapacity(map3.size()));
                    Iterator it = map3.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        Object key = entry.getKey();
                        JsonElement jsonElement4 = (JsonElement) entry.getValue();
                        JsonPrimitive jsonPrimitive2 = jsonElement4 instanceof JsonPrimitive ? (JsonPrimitive) jsonElement4 : null;
                        // quoted string values are not accepted as metric numbers
                        if (jsonPrimitive2 != null && jsonPrimitive2.isString()) {
                            jsonPrimitive2 = null;
                        }
                        // A value such as 1e400 parses to Infinity and fails the finiteness check;
                        // NaN fails too, since any comparison with NaN is false.
                        Double metricValue = jsonPrimitive2 != null ? StringsKt.toDoubleOrNull(jsonPrimitive2.getContent()) : null;
                        if (metricValue == null || !(Math.abs(metricValue.doubleValue()) <= Double.MAX_VALUE)) {
                            Logger2.warn("metrics must contain finite numbers");
                            return null;
                        }
                        // Keys keep their JSON order because map is a LinkedHashMap.
                        map.put(key, new Double(metricValue.doubleValue()));
                    }
                } else {
                    map = null;
                }
                if (map == null) {
                    // Missing metrics count as an empty map so the overlap check and merge below
                    // still run.
                    map = MapsKt.emptyMap();
                }
                // A name used both as an attribute and as a metric rejects the whole event rather
                // than letting one value replace the other.
                if (!CollectionsKt.intersect((Iterable) map2.keySet(), (Iterable) map.keySet()).isEmpty()) {
                    Logger2.warn("Metric and attribute names overlap");
                    return null;
                }
                Map plus = MapsKt.plus(map2, map);
                Object valueOf = new Long(longValue);
                // timestamp is added last, so if an attribute or metric is also named timestamp,
                // the timestamp value wins.
                mapHandler.onEventWithDefault(requireString2, MapsKt.plus(plus, MapsKt.mapOf(new Pair("timestamp", valueOf))));
                return Unit.INSTANCE;
        }
    }

    @Override
    public final String name() {
        int i = this.kind;
        if (i == 0) {
            return "reportBusinessEvent";
        }
        return "reportPerformanceEvent";
    }
}
