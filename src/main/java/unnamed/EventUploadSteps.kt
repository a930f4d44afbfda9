package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

// SessionRequestHandler2's steps (its sync, batch upload and refresh), whose bodies survive nowhere:
// each sends events to the server's event report (`api/v1/report/event`, a path chosen here; no
// first-commit file names the endpoint) as EventAndLogEvent, the install event's shape.

/** What SessionRequestHandler2 is to the code that syncs through it (ResumableContinuation's `source`). */
interface SyncSource

/** The token SessionRequestHandler2.withLock is given; each sync takes a new one. */
class LockToken(val id: Int)

object LockTokens {
    private val counter = AtomicInteger()

    @JvmStatic
    fun next(): LockToken = LockToken(counter.incrementAndGet())
}

/** The body of the event report. */
@Serializable
data class EventReportRequest(val events: List<EventAndLogEvent>)

/** Sends [events] in one report; fails with the server's code when it answers an error. */
suspend fun SessionRequestHandler2.reportEvents(events: List<EventAndLogEvent>): Result<Any?> =
    container.attempt { service.reportEvents(EventReportRequest(events)).handle().getOrThrow() }

/** An analytics outbox row as the event it records (properties stored as JSON text). */
fun AnalyticsOutboxEntity.toEvent(): EventAndLogEvent =
    EventAndLogEvent(logId, eventName, clientTs.toString(), currentUid, Json.parseToJsonElement(propertiesJson).jsonObject)

/**
 * SessionRequestHandler2's steps on the worker dispatcher: kind 10 uploads a claimed analytics
 * batch (loadOnIo: [first] the handler, [second] the batch), kind 11 sends a list of events
 * (refreshItems: [first] the list, [second] the handler).
 */
class RequestBlock(
    private val first: Any?,
    private val second: Any?,
    private val unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Result<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> =
        when (kind) {
            10 -> (first as SessionRequestHandler2).reportEvents((second as ErrorSource).events.map { it.toEvent() })
            else -> (second as SessionRequestHandler2).reportEvents(first as List<EventAndLogEvent>)
        }
}

/** SessionRequestHandler2.syncItems' step (kind 18): sends [list], the events, through [handler]. */
class SessionBlock(
    private val handler: SessionRequestHandler2,
    private val list: List<*>,
    private val unused: Any?,
    private val kind: Int,
) : suspend () -> Result<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Result<Any?> = handler.reportEvents(list as List<EventAndLogEvent>)
}
