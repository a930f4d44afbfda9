@file:Suppress("ClassName", "FunctionName")

package unnamed

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import com.tencent.imsdk.v2.V2TIMManager
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// The IM notify payload (NotifyCodec, ImNotify, ImNotifySerializer) and other chat names,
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

// Chat names (quick replies, the voice cache, the conversation serializer), written from their callers.

/**
 * One quick reply of ImQuickRepliesData.replies: the chat input bar (GeneralUtils.ChatInputBar) casts each
 * offered reply to it and shows its text.
 */
@Serializable
data class QuickReply(val text: String = "")

/**
 * One quick-reply template of ImQuickRepliesData.templates. No file of the first commit reads a member of it
 * (ChatInputBarContent only hands the templates on), so it carries none.
 */
@Serializable
class QuickReplyTemplate

// The voice cache (VoiceCacheManager), under the names its file uses.

/**
 * The voice cache's configuration, the third value of VoiceCacheManager's constructor (DependencyFactory case 2
 * hands it on); the cache reads none of it.
 */
class CacheConfig

/** A voice session of the cache: the requests it currently uses, by their source. */
class VoiceSession {
    val requests: MutableMap<String, VoiceRequest> = mutableMapOf()
}

/**
 * One voice a session uses: its download (voiceId, the download's dedupe key, which the cache also locks by),
 * whether that download has finished, and where its file lies.
 */
class VoiceRequest(val voiceId: String, val isReady: Boolean, private val localPath: String) {
    /** The key the cache counts this voice's uses under. */
    val downloadKey: String get() = voiceId

    /** The path of the voice's file. */
    fun resolveLocalPath(): String = localPath
}

/** What a player asks the cache for: the voice's source. */
class VoiceSpec(val source: String)

/** Called when VoiceCacheManager.fetchVoice has to wait for the voice's download. */
typealias OnSuccessCallback = () -> Unit

/** Gets VoiceCacheManager.fetchVoice's answer when no session holds the voice: its source. */
typealias OnErrorCallback = (String) -> Any?

/** The voice a download lock stands for (VoiceCacheManager keys its locks by the download's id). */
val DownloadId.voiceId: String get() = value

// ImConversationSerializer (the conversation's serializer), under the names its file uses.

/** The sub type of a conversation's last message. */
typealias SubType = ImLevel

val SubTypeSerializer: KSerializer<ImLevel> get() = ImLevel.serializer()

/** The type of a conversation's last message (ImConversation.lastMessageType), stored as its number. */
val MessageTypeSerializer: KSerializer<MediaType> get() = MediaType.CodeSerializer

val ImCustomMessageTipsDataSerializer: KSerializer<ImCustomMessageTipsData> get() = ImCustomMessageTipsData.serializer()

/**
 * What VoiceRecordingCoroutine.record gives: the recorded file, its length (0 when a stop came before the
 * recorder started) and whether the recording ran to its maximum length.
 */
data class VoiceRecordingResult(val path: String, val durationMs: Long, val completed: Boolean)

// ChatMessageViewModel's names (the view model itself is still out).

/** A chat message as the chat view model lists it: every member it reads is ImChatMessage's. */
typealias ChatMessageUi = ImChatMessage

/** Throws the cancellation of [context]'s job when it is no longer active (after a suspending call). */
fun ContextUtils.checkActive(context: kotlin.coroutines.CoroutineContext) = context.ensureActive()

/**
 * kotlinx.coroutines' SharingStarted under its R8 name: `a` is Eagerly (the library's stateIn, copied in
 * DelayHelper.launchStateFlow, starts its sharing coroutine DEFAULT only for it).
 */
object ka8 {
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly
}

/**
 * The chat's last intimacy change (an IM notify's IntimacyChanged) as the chat view model keeps it: the shown
 * value, and the intimacy it compares with the unlock threshold (IntimacyConfig.unlockTotalPrice).
 */
typealias TypingState = ImIntimacy

val ImIntimacy.intimacyValue: Double get() = intimacyDisplay

val ImIntimacy.userId: Long get() = intimacy

/** The peer's user card (nickname, avatar, status, gender, verified, account type) the chat applies. */
typealias AccountUpdate = AccountUserCard

/**
 * Whether the chat's peer is the signed-in user (then the chat loads no peer profile). A reading: the view
 * model asks a Result<Boolean> of the user source, and isCurrentUser is its one yes/no query.
 */
suspend fun UserInfoSource.fetchUserInfo(userId: Long): Result<Boolean> = Result.success(isCurrentUser(userId))

/** The peer's profile (UserRepositoryImpl.getUserProfileOrDefault); [onFinished] runs when the request ends. */
suspend fun UserInfoSource.fetchUserInfoWithRetry(userId: Long, onFinished: () -> Unit): Result<UserInfo> =
    getUserProfileOrDefault(userId, onFinished)

/**
 * The callback the chat passes with its profile request (an R8-merged lambda, case 28); its body survives
 * nowhere, so it does nothing.
 */
class RetryPolicy2(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}

// Names that EmojiInitializer (the app's audio recording repository, which R8 merged with
// emoji2's loader) calls, written from it and from VoiceRecordingCoroutine.

/** A finished voice recording: what VoiceRecordingCoroutine gives and EmojiInitializer.record returns. */
typealias Recording = VoiceRecordingResult

/** When the user asked to stop, on the elapsedRealtime clock (null while recording goes on). */
typealias RecordingSpec = () -> Long?

/** The elapsed time and the input level (0..1) while recording. */
typealias RecordingSink = (Long, Float) -> Unit

/** kotlin's Ref.ObjectRef under its shrunk name, as the recorder and output cells VoiceRecordingCoroutine fills. */
fun qa7(kind: Int): ChannelHolder = ChannelHolder()

/** kotlin's Ref.BooleanRef under its shrunk name. */
class ma7(kind: Int) {
    @JvmField var a: Boolean = false
}

/** The dispatcher holder: `c` is the IO dispatcher the recording runs on. */
object q22 {
    @JvmField val c: CoroutineDispatcher = Dispatchers.IO
}

/** kotlinx.coroutines.withContext under its shrunk holder's name. */
suspend fun <T> qfb.P(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

/** XLog's logger for [tag]. */
object Logs {
    @JvmStatic fun tag(tag: String) = loggerFor(tag)
}

/** EmojiInitializer.record's body: VoiceRecordingCoroutine records into the two cells (the output file and the recorder). */
fun StartRecordingTask(
    repository: EmojiInitializer,
    output: ChannelHolder,
    recorder: ChannelHolder,
    maxDurationMs: Int,
    shouldStop: RecordingSpec,
    onProgress: RecordingSink,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Recording = {
    VoiceRecordingCoroutine(repository, output, recorder, maxDurationMs, shouldStop, onProgress).record(this)
}

/** EmojiInitializer.record's cleanup: the recorder is released; the output file is dropped unless the recording succeeded. */
fun FinishRecordingTask(
    recorder: ChannelHolder,
    succeeded: ma7,
    output: ChannelHolder,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    (recorder.value as MediaRecorder?)?.release()
    if (!succeeded.a) (output.value as File?)?.delete()
}

/** EmojiInitializer.release: a recording the caller is done with gives back its file. */
fun ReleaseRecordingTask(recording: Recording, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    File(recording.path).delete()
}

// ImMessageCallback and the sent message's replace (SentMessageReplaceTask, DispatchTask2's case 19) under the
// names they use: their "ChatViewModel" is the repository.

/** The loaded messages of each conversation. */
val TencentImChatRepository.messagesByConversation: kotlinx.coroutines.flow.MutableStateFlow<Map<Long, List<ImChatMessage>>>
    get() = conversationMessages

/** The order of a conversation's messages. */
val TencentImChatRepository.Companion.MESSAGE_ORDER: Comparator<ImChatMessage> get() = messageComparator

/** MutableStateFlow.compareAndSet under its shrunk name. */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.k(expect: T, update: T): Boolean = compareAndSet(expect, update)

/** ImChatMessage's copy as ImMessageCallback makes it: the local message under the id and sequence the SDK gave. */
object ImChatMessageCopies {
    @JvmStatic fun sent(message: ImChatMessage, id: String, seq: Long): ImChatMessage = message.copy(id = id, msgSeq = seq)
}

// ChatImageSaver (case 2: the failed chat image kept for a resend) under the names it uses.

/** The message whose image failed to upload: its id names the kept copy. */
typealias ImChatImageRequest = ImChatMessage

/** XLog's logger for [tag]. */
fun CoreHelpers.logger(tag: String) = loggerFor(tag)

/** File copy: [source] over [target]; an IOException when it cannot be copied. */
object FileOps {
    @JvmStatic fun copy(source: java.io.File, target: java.io.File) {
        source.copyTo(target, overwrite = true)
    }
}

// The chat's image send path (SendMessageSuspendLambda, ImageUploadCoroutine) under the names its files use.

/** The uploader of the chat's images: the app's upload API. */
typealias FileUploader = UploadApi

/** UploadApi.upload under the parameter names the chat's image upload passes. */
suspend fun UploadApi.upload(
    file: File,
    mediaType: MediaType2,
    mediaFolderPath: String?,
    backgroundExecutor: (UploadProgress) -> Unit,
): Result<UploadOutcome> = upload(file, mediaType, mediaFolderPath, backgroundExecutor)

/** The uploaded file's address and key. */
val UploadOutcome.fileInfo: UploadResponse get() = response

/** The progress callbacks of uploads, chosen by kind; kind 23 (the chat image) takes no note of progress. */
class UploadCallback(private val kind: Int) : (UploadProgress) -> Unit {
    override fun invoke(progress: UploadProgress) {
        if (kind != 23) throw IllegalArgumentException("kind $kind")
    }
}

/** What ImageUploadCoroutine of kind 0 fetches through. */
interface DataSource {
    fun store(): DataSourceStore
}

interface DataSourceStore {
    suspend fun fetch(items: ArrayList<*>, label: Int, width: Int, height: Int): Any?
}

/** Uploads the chat image file of host (ImageUploadCoroutine of kind 1) and gives its image content. */
class FileUploadLambda(
    private val host: TencentImChatRepository,
    private val file: File,
    private val width: Int,
    private val height: Int,
    @Suppress("UNUSED_PARAMETER") completion: un1<*>?,
) {
    suspend fun run(): ImCustomMessageImageData =
        ImageUploadCoroutine(1, 0, width, height, host, file).run() as ImCustomMessageImageData
}

/**
 * InstrumentHelpers.resolveContentFile: the file of source (a content: or file: URI, or a path),
 * a content URI copied into the cache first, handed to block (a Function2) as (file, continuation).
 */
@Suppress("UNCHECKED_CAST")
fun resolveContentFile(context: Context, source: String, block: Any, continuation: Continuation<*>): Any? =
    suspend {
        val file = withContext(Dispatchers.IO) { contentFile(context, source) }
        suspendCoroutineUninterceptedOrReturn<Any?> { (block as Function2<Any?, Any?, Any?>).invoke(file, it) }
    }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

private fun contentFile(context: Context, source: String): File {
    val uri = Uri.parse(source)
    return when (uri.scheme) {
        "content" -> {
            val copy = File(context.cacheDir, "im_send_" + System.nanoTime())
            val input = context.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("cannot open $source")
            input.use { stream -> copy.outputStream().use { stream.copyTo(it) } }
            copy
        }
        "file" -> File(requireNotNull(uri.path) { "no path in $source" })
        else -> File(source)
    }
}

/**
 * kotlin.Result for the Java callers (CallbackContinuation): success boxes a raw result (a value, or a
 * ResultKt.createFailure) as a kotlin.Result object; exceptionOrNull reads a raw result's exception.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
object ResultJoins {
    @JvmStatic
    fun success(raw: Any?): Any = if (raw is Result.Failure) Result.failure<Any?>(raw.exception) else Result.success(raw)

    @JvmStatic
    fun exceptionOrNull(raw: Any?): Throwable? = (raw as? Result.Failure)?.exception
}

// The foreground conversation's polling (PollingCheckCoroutine) under the names its file uses.

/** The snapshot's conversation: its account and peer. */
val ConversationSnapshot.chat: ForegroundConversationKey get() = key

/** The account a foreground conversation key belongs to. */
val ForegroundConversationKey.id: ConversationSessionKey get() = account

/** The foreground history restore (RestoreForegroundHistory) as the polling builds it; completion is not used. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ConversationScreenUtils(
    request: ConversationSnapshot,
    client: ImSdkClient,
    selected: ServerTimeInfo,
    completion: Continuation<*>?,
): RestoreForegroundHistory = RestoreForegroundHistory(request, client, selected)

/** Runs the restore in context; the number of messages it inserted, null when it did not run. */
suspend fun withContextSuspend(context: kotlin.coroutines.CoroutineContext, restore: RestoreForegroundHistory): Int? =
    withContext(context) { restore.invoke(this) }

/** The IM system notice under the names its serializer (SystemNotificationSerializer) uses. */
typealias SystemNotification = ImCustomMessageSystemNotificationData
typealias SystemNotice = ChatImage

/** The serial name's spelling of [ImCustomMessageSystemNotificationData.outsideText]. */
val ImCustomMessageSystemNotificationData.outside_text: String get() = outsideText

// ---- the app's system-notification payload under Official's names ----
/** Official is ImCustomMessageSystemNotificationData under another name: its image and button are the same ones. */
typealias OfficialContentImage = ImSystemNotificationImage
typealias OfficialContentButton = ImSystemNotificationButton

// The signed-in SDK initializer's names (SessionViewModel = AuthenticatedSdkInitializer, SessionCollector),
// joined to the types and calls they stand for.

/**
 * SessionViewModel's IM gateway: the chat's repository over the IM SDK (ChatMessageViewModel casts its
 * AppRepository to TencentImChatRepository; ImSdkTask's login takes a TencentImChatRepository).
 */
typealias AppRepository = TencentImChatRepository

/** Initialises the IM SDK for the app id once; a refused init throws. The SDK's connection then counts as made. */
fun TencentImChatRepository.initImSdk(sdkAppId: Long) {
    val sdk = V2TIMManager.getInstance()
    synchronized(session.lock) {
        if (session.initialized) return
        check(sdk.initSDK(context, sdkAppId.toInt())) { "Tencent IM SDK initialization refused for $sdkAppId" }
        session.initialized = true
    }
    ImConnection.state.update { ServerTimeInfo(it.generation + 1, true, sdk.serverTime) }
}

/** The IM login of userId with its UserSig (ImLoginTask: the SDK login under a new IM session); an SDK error fails with ImException. */
suspend fun TencentImChatRepository.fetchConversation(userId: Long, sig: String): Result<Unit> =
    awaitSdkResult({ callback -> ImLoginTask(this, userId, sig).invoke(callback) }, { Unit })

/** The IM logout: the session's work is made stale, its state and conversations cleared, then the SDK logs out. */
suspend fun TencentImChatRepository.initialSync(): Result<Unit> {
    synchronized(session.lock) {
        session.sessionId++
        session.imState.value = ImSessionState()
        session.conversationsState.value = emptyList()
    }
    return awaitSdkResult({ callback -> V2TIMManager.getInstance().logout(callback) }, { Unit })
}

/**
 * The IM SDK's connection, one per process as the SDK is: [ServerTimeInfo.generation] counts the
 * connections made, isReady is whether it is up, serverTime the server's time (s) when it was made.
 * The stand-in SDK has no connection listener: the connection is made by the init.
 */
object ImConnection {
    val state = MutableStateFlow(ServerTimeInfo(0L, false, 0L))
}

/** The IM connection now: a failed login is stamped with its serverTime. */
val ImSdkManager.serverTimeFlow: StateFlow<ServerTimeInfo> get() = ImConnection.state.asStateFlow()

/** The IM connection's states as SessionCollector (mode 0) collects them: each one retries a pending login. */
val ImSdkManager.isNetworkAuthorizedFlow: StateFlow<ServerTimeInfo> get() = ImConnection.state.asStateFlow()

/** A read-only state flow's upstream (kotlinx ReadonlyStateFlow's field under its R8 name). */
val <T> StateFlow<T>.a: Flow<T> get() = this

/** Flow.collect as a lowered coroutine calls it, with its own continuation. */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.a(collector: FlowCollector<T>, continuation: Continuation<*>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** kotlinx Flow.collectLatest(action) as a lowered coroutine calls it (R8 merged it into m0a). */
@Suppress("UNCHECKED_CAST")
fun <T> m0a.z(flow: Flow<T>, action: suspend (T) -> Unit, continuation: Continuation<*>): Any? =
    suspend { flow.collectLatest(action) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** The stdlib's `error(message)` (IllegalStateException) under its R8 holder. */
object bo0 {
    @JvmStatic fun b(message: String): Nothing = throw IllegalStateException(message)
}

/** The session state SessionCollector (mode 1) collects: the manager's login state. */
val SessionViewModel.sessionState: StateFlow<LoginState> get() = session.loginStateFlow

/**
 * R8's merged map transforms by kind; kind 3 (SessionCollector's): whether the login state is LoggedOut.
 * The two-argument MappedFlow is this; the three-argument one is FlowWrapper.
 */
fun MappedFlow(flow: Flow<LoginState>, kind: Int): Flow<Boolean> = when (kind) {
    3 -> flow.map { it == LoginState.LoggedOut }
    else -> throw IllegalArgumentException("kind $kind")
}

/** The flag that lets AppStartupInitializer start the initializer's two collections once. */
val AuthenticatedSdkInitializer.started: AtomicBoolean get() = initialized

/** Runs a read of the store to its end on the calling thread (kotlinx runBlocking). */
fun <T> CredentialStore.readBlocking(block: suspend (CoroutineScope) -> T): T = runBlocking { block(this) }

/** Retrofit's HttpException's status code under the name SessionViewModel reads. */
val retrofit2.HttpException.statusCode: Int get() = code()

// Names of the Tencent IM login (SessionViewModel = AuthenticatedSdkInitializer) under the types they stand for.

/** AuthRepository.refreshUserSig's request (SessionViewModel builds it as RefreshRequest(15): the UserSig's days). */
typealias RefreshRequest = RefreshUserSigRequest
