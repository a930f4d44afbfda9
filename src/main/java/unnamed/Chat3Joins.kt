package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// The IM notify payload (NotifyCodec, ImNotify, ImNotifySerializer) and other chat names of part chat3,
// written from their callers.

/**
 * The body of an IM notify (protobuf LitoNotify.NotifyBody), one part per field of the protobuf, in its
 * field order; NotifyCodec builds it, with each part null when the protobuf lacks it.
 */
@Serializable
data class ImNotifyBody(
    /** NotifyBody.coin_changed. */
    val memberRef: ImMemberRef? = null,
    /** NotifyBody.intimacy_changed. */
    val intimacy: ImIntimacy? = null,
    /** NotifyBody.report_log. */
    val tagInfo: ImTagInfo? = null,
    /** NotifyBody.task_credited_reward_popup. */
    val taskReward: ImTaskCompleteReward? = null,
    /** NotifyBody.moment_audit_result. */
    val momentAudit: ImMomentAuditResult? = null,
)

/** The coin change of a notify (protobuf CoinChangedNotification: balance_after, changed_time). */
@Serializable
data class ImMemberRef(val balanceAfter: Long, val changedTime: Long)

/** The intimacy change of a notify (protobuf IntimacyChanged). */
@Serializable
data class ImIntimacy(val targetMid: Long, val intimacy: Long, val intimacyDisplay: Double)

/** The log report request of a notify (protobuf ReportLogNotification: days, id); 0 and "" become null. */
@Serializable
data class ImTagInfo(val days: Int?, val id: String?)

/** ImNotifySerializer's name for the body and its serializer. */
typealias NotifyBody = ImNotifyBody

val NotifyBodySerializer: KSerializer<ImNotifyBody> get() = ImNotifyBody.serializer()

// The IM conversation snapshot store (ImConversationSnapshotStore) under the names its file uses.

/** A preferences DataStore kept in the file that produceFile gives. */
fun persistentPreferencesStore(produceFile: () -> File): DataStore<Preferences> =
    PreferenceDataStoreFactory.create(produceFile = produceFile)

/** The snapshot store's file (a name chosen here: no file of the first commit names it). */
fun snapshotStoreFile(context: Context): File = context.preferencesDataStoreFile("im_conversation_snapshot")

/** The flow's current value: its first element. */
suspend fun <T> Flow<T>.collectLatestFlow(): T = first()

/** The store's JSON codec: kotlinx's default Json. */
val kotlinx.serialization.json.Json.Default.codec: kotlinx.serialization.json.Json get() = this

/** kotlinx's list serializer; the second value of this form is not used. */
fun <T> ListSerializer(elementSerializer: KSerializer<T>, @Suppress("UNUSED_PARAMETER") flags: Int): KSerializer<List<T>> =
    kotlinx.serialization.builtins.ListSerializer(elementSerializer)

/** The app's logger (XLog) under the name the snapshot store calls it by. */
object Log {
    @JvmStatic
    fun createLogger(tag: String) = loggerFor(tag)
}

typealias PrefKey<T> = Preferences.Key<T>

/** Edits the store's preferences with block. */
suspend fun DataStore<Preferences>.collectWith(block: suspend (MutablePreferences) -> Unit): Preferences = edit(block)

/**
 * The edit block of a snapshot save: LoadPageCoroutine's preference form (its case 0): when condition gives true,
 * value is stored under the account's key, or the key removed when value is null.
 */
@Suppress("UNCHECKED_CAST")
fun getCurrentCallType(
    condition: () -> Any?,
    value: String?,
    store: ImConversationSnapshotStore,
    accountId: Long,
    completion: Continuation<*>?,
): suspend (MutablePreferences) -> Unit =
    LoadPageCoroutine(condition, value, store, accountId, completion) as suspend (MutablePreferences) -> Unit

/** The edit block of a snapshot clear: every account's snapshot is removed. */
@Suppress("UNUSED_PARAMETER")
fun clearSnapshotsBlock(preferences: MutablePreferences, completion: Continuation<*>?): suspend (MutablePreferences) -> Unit =
    { it.clear() }

// ChatRecovery's names.

/** The chat a recovery snapshot belongs to: its account and peer, as PollingCheckCoroutine reads a snapshot's chat. */
typealias ConversationKey = ForegroundConversationKey

/**
 * The history state of a recovered chat; the one member its callers read is id, the SDK conversation
 * whose history ImSdkTask's mode 3 loads.
 */
class ConversationState(@JvmField val id: String)
