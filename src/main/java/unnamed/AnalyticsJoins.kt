package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.lorvodor.core.analytics.eventlog.AnalyticsUploadWorker
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

// Joins for MainActivity's analytics: the analytics dispatcher's queue
// (DefaultAnalyticsEventDispatcher.java in front, AnalyticsContext behind it) under the names its
// two halves and QueuedAnalyticsEvent use.

/** What the dispatcher's queue carries: an event (QueuedAnalyticsEvent) or FlushRequest. */
interface AnalyticsQueueEntry

typealias QueuedMessage = AnalyticsQueueEntry

/** Asks for an upload of what is stored now (onReset); it always ends a batch. */
object FlushRequest : AnalyticsQueueEntry

/** A provider's key: an event's targets map it to the event's name at that provider. */
typealias FirebaseUserScopeKey = String

typealias PlatformAppsFlyerSyncClient = String?

/** The queued event's server parameters: its normalized payload (log_id, client_ts, app_version). */
typealias PlatformGoogleAnalyticsV4Client = String

typealias AnalyticsEvent = Any?

/** An analytics SDK an event is sent to under the name its targets give for [key]. */
interface AnalyticsProvider {
    val key: FirebaseUserScopeKey

    suspend fun send(eventName: String, parameters: Map<String, Any?>)
}

/**
 * Decides where an event goes besides the app's own outbox: its targets (provider key to the event's
 * name there), or null to drop it.
 */
fun interface EventFilter {
    fun filter(eventName: String, source: EventSource): Map<FirebaseUserScopeKey, String?>?
}

/** The dispatcher's event types; no reader takes a member. */
class EventTypes

/** The analytics outbox (DependencyFactory case 0 builds the upload scheduler over it). */
typealias EventStore = EventSender

/** One stored event; the outbox's row is a PendingEvent. */
fun EventRecord(name: String, userId: String, parameters: Map<String, Any?>): PendingEvent =
    PendingEvent(name, userId, parameters)

/** Stores a batch in the outbox; the result counts the inserted rows and those now pending. */
suspend fun EventSender.persist(records: List<PendingEvent>): HashResult = sendEvents(ArrayList(records)) as HashResult

val HashResult.inserted: Int get() = insertedCount

val HashResult.available: Int get() = pendingCount

/**
 * Schedules AnalyticsUploadWorker, which uploads the outbox's pending events (DependencyFactory
 * case 0: context, the outbox, a lazy dependency that none of the called members reads).
 */
class UploadScheduler(
    val context: Context,
    val eventStore: EventStore,
    val lazyDependency: DependencyProvider<*>,
) {
    val store: EventStore get() = eventStore

    /** Queues an upload once events are pending (one queued upload at a time). */
    fun schedule(available: Int, reason: String = "events_stored") {
        if (available <= 0) return
        val request = OneTimeWorkRequestBuilder<AnalyticsUploadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(reason)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(UNIQUE_WORK, ExistingWorkPolicy.KEEP, request)
    }

    /** A flush: an upload that runs after any queued one. */
    fun uploadNow() {
        val request = OneTimeWorkRequestBuilder<AnalyticsUploadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(UNIQUE_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }

    private companion object {
        const val UNIQUE_WORK = "analytics-upload"
    }
}

/** kotlinx.coroutines' channel results, for Java callers (trySend's ChannelResult, boxed). */
object LazyUtils {
    @JvmStatic
    fun <E> trySend(channel: SendChannel<E>, element: E): Any = channel.trySend(element)

    @JvmStatic
    fun isSuccess(result: Any?): Boolean = (result as ChannelResult<*>).isSuccess

    @JvmStatic
    fun isFailure(result: Any?): Boolean = (result as ChannelResult<*>).isFailure

    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as ChannelResult<*>).exceptionOrNull()
}

/** Before events without a uid are stored: the stored session has been read (the uid is known then). */
suspend fun SessionStateManager.refresh() = awaitRestored()

/** When the event was queued for the debug record it stands for (its record id); null for none. */
val QueuedAnalyticsEvent.enqueuedAt: Long? get() = debugRecordId

/**
 * Marks an event's debug record as sent to its providers. No debug record store is in the tree and
 * the dispatcher's only producer (onEvent) queues events without a record id, so nothing is kept.
 */
fun AnalyticsContext.markDispatched(enqueuedAt: Long) = Unit

/**
 * The tracker of an [AnalyticsPageViewContext] made without one (its default): it drops what it
 * is sent.
 */
object DefaultTracker : MapHandler {
    override fun onEvent(str: String?, map: MutableMap<Any?, Any?>?) {}
}

/** The analytics key of an entry source (PageViewTracker's `entry_source`). */
val EntrySource.entry: String get() = key

/** What a page_click reports the user did (RouteConstants.withAction). */
enum class PageAction {
    SAY_HI;

    override fun toString(): String = name.lowercase()
}

/** What a page_click reports the user tapped (RouteConstants.withElement). */
enum class PageElement {
    USER_AVATAR;

    override fun toString(): String = name.lowercase()
}

// Joins for MainActivity's closure (the launch event): library names and the app's own names under the
// names LaunchEventLogger uses.

/** The lowered suspend lambda's base (kotlin.coroutines.jvm.internal.SuspendLambda; see hq8). */
typealias CoroutineLambda = hq8

/** The receiver of a lowered suspend lambda's invoke. */
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope

/** The app's analytics sink the launch event is logged to: the graph's analytics dispatcher. */
typealias AnalyticsTracker = AnalyticsDispatcher

fun AnalyticsDispatcher.logEvent(eventName: String, params: Map<*, *>) = onEvent(eventName, params)

/** kotlin.ResultKt.throwOnFailure on a raw coroutine result, under CommonUtils. */
fun CommonUtils.throwOnFailure(result: Any?) = CoroutineSupport.throwOnFailure(result)

/** buildMap's builder (createMapBuilder / build), as the lowered code calls it. */
object Maps {
    @JvmStatic fun createBuilder(): MutableMap<String, Any?> = LinkedHashMap()
    @JvmStatic fun build(builder: MutableMap<String, Any?>): Map<String, Any?> = builder
}

/** A boolean boxed for a parameter map (Boolean.valueOf). */
object BoolConversions {
    @JvmStatic fun toParam(value: Boolean): Any = value
}
