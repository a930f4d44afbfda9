package unnamed

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// Chat names of part chat4, written from their callers.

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

/** Gets VoiceCacheManager.fetchVoice's answer: the voice's file path, or its source when no session holds it. */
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

// ChatMessageViewModel's names (the view model itself is still out; see pending/chat4/NOTES.md).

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
