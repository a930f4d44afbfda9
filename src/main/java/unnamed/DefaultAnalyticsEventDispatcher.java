/*
 * Turns incoming analytics calls into queued events. onEvent and onEventWithDefault tag the source
 * as NATIVE or WEB and pass to dispatchEvent, which normalizes the name, timestamp and log id,
 * asks the context's eventFilter whether to keep the event, attaches a session key and
 * app_version, and offers the result to the context's pendingEvents channel through
 * LazyUtils.trySend. onReset sends a single FlushRequest into that same channel. The shared
 * AnalyticsContext supplies the filter, session state and app version, plus a queuedEventCount
 * that rises on each send attempt and drops back when a send fails.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DefaultAnalyticsEventDispatcher implements MapHandler {
    /**
     * Matches only whole 8-4-4-4-12 hex text whose fourth group starts with 8, 9, a or b in either
     * case, so braces or surrounding text make matches fail.
     */
    public static final Regex UUID_PATTERN =
            new Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F][0-9a-fA-F]{3}-[89abAB][0-9a-fA-F]{3}-[0-9a-fA-F]{12}$");
    public final AnalyticsContext context;
    /**
     * Guards onReset so that the flush request goes out once; nothing in this class clears it.
     */
    public final AtomicBoolean cacheFlushed = new AtomicBoolean(false);

    public DefaultAnalyticsEventDispatcher(AnalyticsContext analyticsContext) {
        this.context = analyticsContext;
    }

    @Override
    public final void onEvent(String eventName, Map payload) {
        this.dispatchEvent(eventName, payload, EventSource.NATIVE);
    }

    @Override
    public final void onEventWithDefault(String eventName, Map payload) {
        this.dispatchEvent(eventName, payload, EventSource.WEB);
    }

    @Override
    public final void onReset() {
        // compareAndSet lets only the call that flips the flag from false to true go on. The flag
        // stays set even if the send below fails, so a failed flush is not retried here.
        if (!this.cacheFlushed.compareAndSet(false, true)) {
            return;
        }
        Object result = LazyUtils.trySend(this.context.pendingEvents, FlushRequest.INSTANCE);
        if (LazyUtils.isFailure(result)) {
            Throwable cause = LazyUtils.exceptionOrNull(result);
            // Logs only when minPriority is not Integer.MAX_VALUE and is at most 6; the same gate
            // with 5 guards the backlog warning further down.
            if (LogSettings.minPriority != Integer.MAX_VALUE && 6 >= LogSettings.minPriority) {
                AppUtils2.createLogger("DefaultAnalyticsEventDispatcher").e("Failed to queue cached analytics upload", cause);
            }
        }
    }

    public final void dispatchEvent(String eventName, Map payload, EventSource source) {
        Long clientTs;
        // A name that is empty after trimming drops the whole event without logging anything.
        String validEventName = StringsKt.trim((CharSequence) eventName).toString();
        if (validEventName.length() <= 0) {
            validEventName = null;
        }

        if (validEventName != null) {
            AnalyticsContext analyticsContext = this.context;

            Object raw = payload.get("client_ts");
            // Boxed integral values are used as they are and strings are parsed after trimming.
            // For example " 1500 " gives 1500, while a Double, "abc" or a missing key gives null.
            if (raw instanceof Byte
                    || raw instanceof Short
                    || raw instanceof Integer
                    || raw instanceof Long) {
                clientTs = (long)((Number)raw).longValue();
            } else if (raw instanceof String) {
                clientTs = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) raw).toString());
            } else {
                clientTs = null;
            }

            long timestampMs;
            if (clientTs != null) {
                // Zero, negative or unparsable timestamps fall back to System.currentTimeMillis(),
                // so -5 and "0" both end up as the current clock.
                timestampMs = clientTs > 0L ? clientTs : System.currentTimeMillis() ;
            } else {
                timestampMs = System.currentTimeMillis();
            }

            LinkedHashMap mutableParams = new LinkedHashMap(payload);
            Object rawLogId = mutableParams.get("log_id");

            String normalizedLogId = null;
            // Log ids that are not strings are discarded, and a valid string is kept in trimmed
            // form, so a UUID padded with spaces is stored without them.
            if (rawLogId instanceof String) {
                normalizedLogId = StringsKt.trim((CharSequence) rawLogId).toString();
            }

            String usableLogId = null;
            if (normalizedLogId != null && DefaultAnalyticsEventDispatcher.UUID_PATTERN.matches(normalizedLogId)) {
                usableLogId = normalizedLogId;
            }
            if (usableLogId == null) {
                usableLogId = StringBuilders.randomId();
            }
            // Both keys are overwritten in the copy, which leaves the caller's payload map
            // unchanged.
            mutableParams.put("log_id", usableLogId);
            mutableParams.put("client_ts", timestampMs);

            Map persistedParams = MapsKt.toMap((Map)mutableParams);
            AnalyticsEvent2 analyticsEvent = new AnalyticsEvent2(validEventName, persistedParams, source);


            // A null decision filters the event out: nothing is queued and queuedEventCount is
            // left alone. A non-null map becomes the queued params.
            Map eventFilterDecision = analyticsContext.eventFilter.filter(validEventName, source);
            if (eventFilterDecision != null) {

                Map queuedParams = MapsKt.toMap(eventFilterDecision);
                analyticsContext.eventTypes.getClass();
                SessionStateManager sessionState = analyticsContext.sessionState;

                // Picks the session key by login-state ordinal. Ordinal 0 gives null, 1 gives the
                // session id as text (or "0" when there is none), 2 gives "0", and any other
                // ordinal throws NoWhenBranchMatchedException before anything is queued.
                int i = sessionState.getLoginStateFlow().getValue().ordinal();
                String sessionKey;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            throw new NoWhenBranchMatchedException();
                        } else {
                            sessionKey = "0";
                        }
                    } else {
                        Long sessionId = sessionState.getSessionId();
                        sessionKey = sessionId == null ? "0" : String.valueOf(sessionId.longValue());
                    }
                } else {
                    sessionKey = null;
                }

                if (sessionKey != null) {
                    analyticsContext.eventTypes.getClass();
                }
                // The payload is the persisted params plus app_version read from the context's
                // lazyLock; an app_version already in the payload is overwritten.
                Map payloadOutgoing = Maps.createBuilder();
                payloadOutgoing.putAll((Map)persistedParams);
                String appVersion = (String) analyticsContext.lazyLock.getValue();
                payloadOutgoing.put("app_version", appVersion);
                Map finalPayload = Maps.build(payloadOutgoing);
                QueuedAnalyticsEvent queueKey = new QueuedAnalyticsEvent(analyticsEvent, queuedParams, finalPayload, sessionKey, null, null);


                // The count is raised before sending so the backlog check includes this event; for
                // example, the 1000th and the 2000th pending events each log a warning.
                int qSize = analyticsContext.queuedEventCount.incrementAndGet();
                if (qSize % 1000 == 0 ) {
                    String message = HashCombiner.concat(qSize, "Analytics queue backlog reached ", " events");
                    if (LogSettings.minPriority != Integer.MAX_VALUE && 5 >= LogSettings.minPriority) {
                        AppUtils2.createLogger("DefaultAnalyticsEventDispatcher").w(message);
                    }
                }

                Object queueResult = LazyUtils.trySend(analyticsContext.pendingEvents, queueKey);

                // On failure the increment is undone so the counter tracks only accepted events.
                // The event is dropped, and the error is logged with the send's exception as
                // cause.
                if (!LazyUtils.isSuccess(queueResult)) {
                    analyticsContext.queuedEventCount.decrementAndGet();
                    analyticsContext.eventTypes.getClass();
                    Throwable failure = LazyUtils.exceptionOrNull(queueResult);
                    String reason;
                    if (failure != null) {
                        reason = failure.getMessage();
                    } else {
                        reason = null;
                    }

                    String errorMessage = "Failed to queue analytics event " + validEventName + ": " + reason;
                    Throwable cause = LazyUtils.exceptionOrNull(queueResult);

                    if (LogSettings.minPriority != Integer.MAX_VALUE && 6 >= LogSettings.minPriority) {
                        AppUtils2.createLogger("DefaultAnalyticsEventDispatcher").e(errorMessage, cause);
                    }
                }
            }
        }
    }
}
