/*
 * Messages flow from the unlimited pendingEvents channel to the single coroutine started in init.
 * That coroutine takes one batch at a time through collectEvents, fills in a session value for
 * events that lack currentUid, and hands the analytics events to persistAndSchedule, which stores
 * them, schedules an upload and sends them to providers. Flush requests are never stored; one at
 * the end of a batch only starts an immediate upload on the IO dispatcher. queuedEventCount is
 * lowered as events are drained, and the loop ends once the scope's job completes and the channel
 * closes.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

/**
 * DefaultAnalyticsEventDispatcher's event queue, the context its front (DefaultAnalyticsEventDispatcher.java,
 * onEvent) queues each event on and names AnalyticsContext.
 * Groups queued messages into batches, stores and schedules upload of the analytics events in each
 * batch, then sends them to the matching providers. A single coroutine started at construction
 * does all of this, so batches are handled one at a time.
 */
class AnalyticsContext(
    val scope: CoroutineScope,
    val providers: Set<AnalyticsProvider>,
    val eventStore: EventStore,
    val uploadScheduler: UploadScheduler,
    @JvmField val sessionState: SessionStateManager,
    @JvmField val eventTypes: EventTypes,
    @JvmField val eventFilter: EventFilter,
    /** The app version every queued event carries as app_version. */
    @JvmField val lazyLock: Lazy<String?>,
) {
    /**
     * Unlimited capacity means sending into this channel never suspends; it is closed only from
     * init, when the scope's job completes.
     */
    @JvmField val pendingEvents = Channel<QueuedMessage>(Channel.UNLIMITED)
    /**
     * Holds the number of analytics events waiting in the channel; collectEvents subtracts the
     * analytics events in each batch it drains, and persistBatch logs the value.
     */
    @JvmField val queuedEventCount = AtomicInteger(0)

    init {
        // Closing the channel with the job's cause makes receiveCatching report closed, so
        // collectEvents returns null and processEvents returns; a scope without a Job never closes
        // it this way.
        scope.coroutineContext[Job]?.invokeOnCompletion { pendingEvents.close(it) }
        scope.launch { processEvents() }
    }

    suspend fun processEvents() {
        while (currentCoroutineContext().isActive) {
            // Null means the channel is closed, so the loop ends instead of waiting again.
            val batch = collectEvents() ?: return
            var events = batch.filterIsInstance<QueuedAnalyticsEvent>()
            if (events.isNotEmpty()) {
                // The session is refreshed at most once per batch, and only when some event in it
                // lacks currentUid.
                if (events.any { it.currentUid == null }) {
                    sessionState.refresh()
                    // If the session has no id after the refresh, "0" is used instead.
                    val currentSessionId = sessionState.sessionId?.toString() ?: DEFAULT_SESSION_ID
                    events = events.map { queued ->
                        if (queued.currentUid != null) {
                            queued
                        } else {
                            QueuedAnalyticsEvent(
                                queued.event,
                                queued.targets,
                                queued.serverParameters,
                                currentSessionId,
                                queued.enqueuedAt,
                            )
                        }
                    }
                }
                // Only analytics events reach here; FlushRequest and other message kinds are
                // filtered out above.
                persistAndSchedule(events)
            }
            // A flush request at the end of the batch triggers an immediate upload.
            if (batch.last() == FlushRequest) {
                // Launched as its own job so the upload does not hold up the next batch;
                // collectEvents stops at a FlushRequest, so a flush is always the last element of
                // its batch.
                scope.launch(Dispatchers.IO) { uploadScheduler.uploadNow() }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collectEvents(): List<QueuedMessage>? {
        // Suspends until at least one message arrives; the batch window starts only after this
        // first receive.
        val firstEvent = pendingEvents.receiveCatching().getOrNull() ?: return null
        val batch = ArrayList<QueuedMessage>(BATCH_SIZE)
        batch += firstEvent

        val deadline = System.nanoTime() + BATCH_WINDOW_NS
        // Example: messages at 0 ms, 100 ms and 700 ms produce a batch of two, because the 500 ms
        // deadline passes before the third; it starts the next batch.
        while (batch.size < BATCH_SIZE && batch.last() != FlushRequest) {
            val remaining = deadline - System.nanoTime()
            if (remaining <= 0) {
                break
            }
            val nextEvent = select<QueuedMessage?> {
                pendingEvents.onReceiveCatching { it.getOrNull() }
                // Converts the remaining nanoseconds to milliseconds, with a floor of 1 so that,
                // for example, 300,000 ns left still waits 1 ms rather than 0.
                onTimeout((remaining / 1_000_000L).coerceAtLeast(1L)) { null }
            } ?: break
            batch += nextEvent
        }

        val countedEvents = batch.count { it is QueuedAnalyticsEvent }
        // Flush requests are not subtracted, only analytics events.
        queuedEventCount.addAndGet(-countedEvents)
        return batch
    }

    suspend fun persistAndSchedule(batch: List<QueuedAnalyticsEvent>) {
        // persistBatch returns normally on storage errors, so providers still receive the events
        // when persisting fails.
        persistBatch(batch)
        dispatchToProviders(batch)
        for (queued in batch) {
            // Events with no enqueuedAt are skipped when marking.
            val enqueuedAt = queued.enqueuedAt ?: continue
            markDispatched(enqueuedAt)
        }
    }

    suspend fun persistBatch(batch: List<QueuedAnalyticsEvent>) {
        val result = try {
            // A missing currentUid is stored as "0".
            eventStore.persist(
                batch.map { queued ->
                    EventRecord(
                        name = queued.event.eventName,
                        userId = queued.currentUid ?: DEFAULT_SESSION_ID,
                        parameters = queued.serverParameters,
                    )
                },
            )
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that the broad Throwable catch below does not swallow a
            // scope shutdown.
            throw error
        } catch (error: Throwable) {
            val message = "Failed to persist analytics batch of ${batch.size}: ${error.message}"
            // Int.MAX_VALUE disables logging entirely; otherwise a message is logged when its
            // priority is at least minPriority, e.g. a minimum of WARN logs ERROR but not DEBUG.
            if (LogSettings.minPriority != Int.MAX_VALUE && Log.ERROR >= LogSettings.minPriority) {
                logger(TAG).error(message, error)
            }
            // After a failed persist, no upload is scheduled for this batch.
            return
        }
        val insertedCount = result.inserted
        val message = "Persisted analytics batch. requested=${batch.size} " +
            "inserted=$insertedCount available=${result.available} queued=${queuedEventCount.get()}"
        if (LogSettings.minPriority != Int.MAX_VALUE && Log.DEBUG >= LogSettings.minPriority) {
            logger(TAG).debug(message)
        }

        try {
            // The scheduler receives the count the store reports as available, not the batch size.
            uploadScheduler.schedule(result.available)
        } catch (error: Throwable) {
            val failure = "Failed to schedule analytics upload: ${error.message}"
            if (LogSettings.minPriority != Int.MAX_VALUE && Log.ERROR >= LogSettings.minPriority) {
                logger(TAG).error(failure, error)
            }
        }
    }

    suspend fun dispatchToProviders(batch: List<QueuedAnalyticsEvent>) {
        for (queued in batch) {
            // Each target maps a provider key to that provider's event name; a null name is
            // skipped silently, while a blank name is logged.
            for (targetEventNames in queued.targets) {
                val eventName = targetEventNames.value ?: continue
                if (eventName.isBlank()) {
                    val message = "Analytics target event name is blank: ${targetEventNames.key}"
                    if (LogSettings.minPriority != Int.MAX_VALUE && Log.ERROR >= LogSettings.minPriority) {
                        logger(TAG).error(message)
                    }
                    continue
                }
                // The provider is looked up by key for every target; a key with no matching
                // provider is logged and skipped.
                val provider = providers.firstOrNull { it.key == targetEventNames.key }
                if (provider == null) {
                    val message = "Analytics provider unavailable: ${targetEventNames.key}"
                    if (LogSettings.minPriority != Int.MAX_VALUE && Log.ERROR >= LogSettings.minPriority) {
                        logger(TAG).error(message)
                    }
                    continue
                }
                try {
                    // Providers receive the event's own parameters, while the store receives
                    // serverParameters.
                    provider.send(eventName, queued.event.parameters)
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Throwable) {
                    val message = "${provider.javaClass.simpleName} event failed: ${error.message}"
                    if (LogSettings.minPriority != Int.MAX_VALUE && Log.ERROR >= LogSettings.minPriority) {
                        logger(TAG).error(message, error)
                    }
                }
            }
        }
    }

    private companion object {
        const val TAG = "DefaultAnalyticsEventDispatcher"
        /**
         * At most 10 messages per batch, including any flush request.
         */
        const val BATCH_SIZE = 10
        /**
         * The batch window is 500 ms, measured from the first message.
         */
        const val BATCH_WINDOW_NS = 500_000_000L
        const val DEFAULT_SESSION_ID = "0"
    }
}
