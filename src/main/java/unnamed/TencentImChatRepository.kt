package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zalriren.lito.R
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json

/** The callers name the same repository ImSdkClient. */
typealias ImSdkClient = TencentImChatRepository

/**
 * The chat's repository over the IM SDK: the login session and its conversation list
 * ([session]), the messages loaded per conversation (keyed by the peer's user id) and the read
 * state the chat sends back. Work started under one login checks with [isLoggedInAccount] that
 * the same account and session are still current before it changes anything.
 */
class TencentImChatRepository(
    @JvmField val context: Context,
    @JvmField val session: ImSdkManager,
    @JvmField val scope: CoroutineScope,
    /** The uploader of the chat's images (an [UploadApi]); image sends fail without one. */
    @JvmField val notifier: Any? = null,
) {
    /** Blocks and unblocks users over the SDK's blacklist. */
    @JvmField
    val userOperations = UserOperations()

    /** The session under the name the conversation callbacks use. */
    val accountManager: ImSdkManager get() = session

    /** The SDK's conversations of the logged-in user, newest first. */
    val activeConversations: MutableStateFlow<List<V2TIMConversation>> get() = session.conversationsState

    val currentUserId: Long? get() = session.imState.value.currentUserId

    /** Serialises history loads and read marking of one login. */
    val historyMutex = Mutex()

    /** Guards [conversationIndex] and the read flags in [conversationMessages]. */
    val messageStateMutex = Mutex()

    /** Messages loaded per conversation (the peer's user id), oldest first. */
    val conversationMessages = MutableStateFlow<Map<Long, List<ImChatMessage>>>(emptyMap())

    /** The newest message sequence seen per conversation and not yet marked read. */
    val conversationIndex = HashMap<Long, Long>()

    /** Guards the foreground history as a restore applies a page to it. */
    val historyLock = Any()

    /** The chat's in-memory state, the foreground conversation among it. */
    val store = ImChatStore()

    /** Guards the conversation previews: a preview load writes its result under it. */
    val loadingStateFlow = Mutex()

    /** The deleted official conversations, kept across launches. */
    internal val conversationStore = ImConversationStore(context)

    /** The session epoch the entries of [conversationIndex] were recorded under. */
    val lastRequestTime: Long get() = session.sessionStartTime

    /** The foreground restore left for later (while the network was down, or until a poll has inserted messages). */
    @Volatile
    var pendingAssistantTarget: ConversationSnapshot? = null

    /** accountId is logged in, under login sessionId started in balance session sessionTime. */
    fun isLoggedInAccount(accountId: Long, sessionId: Long, sessionTime: Long): Boolean = synchronized(session.lock) {
        val state = session.imState.value
        state.isLoggedIn && state.currentUserId == accountId && ImSdkManager.isCurrentSession(sessionId, sessionTime, session)
    }

    /** The key of the logged-in account and its session; null while logged out. */
    fun getLoggedInAccount(): ConversationSessionKey? = synchronized(session.lock) {
        val state = session.imState.value
        val userId = state.currentUserId
        if (state.isLoggedIn && userId != null) ConversationSessionKey(userId, session.sessionId, session.sessionStartTime) else null
    }

    fun currentAccount(): ConversationSessionKey? = getLoggedInAccount()

    /** The current login session's id. */
    fun currentSessionId(): Long = synchronized(session.lock) { session.sessionId }

    /** The page of up to 20 messages with peerId older than the cursor's message (the newest when it holds none). */
    suspend fun fetchForegroundHistory(peerId: Long, cursor: ChannelHolder): Result<List<V2TIMMessage>> =
        suspendCancellableCoroutine { continuation ->
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(peerKey(peerId), 20, cursor.value as? V2TIMMessage, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(page: List<V2TIMMessage>?) {
                    if (continuation.isActive) continuation.resume(Result.success(page.orEmpty()))
                }

                override fun onError(code: Int, desc: String?) {
                    if (continuation.isActive) continuation.resume(Result.failure(ImException(code, desc ?: "")))
                }
            })
        }

    /**
     * Adds a restored page of messages with peerId to the loaded ones and gives how many were new;
     * null when the account or the selected conversation changed since the restore began.
     */
    fun applyForegroundHistory(
        account: ConversationSessionKey,
        peerId: Long,
        request: ConversationSnapshot,
        selected: ServerTimeInfo,
        messages: List<ImChatMessage>,
    ): Int? {
        if (store.foreground.conversation.value != selected || currentAccount() != account || request.key.account != account) {
            return null
        }
        var added = 0
        conversationMessages.update { loaded ->
            val current = loaded[peerId].orEmpty()
            val known = current.mapTo(HashSet()) { it.id }
            val fresh = messages.filter { known.add(it.id) }
            added = fresh.size
            if (fresh.isEmpty()) loaded else loaded + (peerId to (current + fresh).sortedWith(messageComparator))
        }
        return added
    }

    /** The logged-in user's id; null while logged out. */
    fun getActiveUserId(): Long? = getLoggedInAccount()?.mid

    /**
     * The app's message for a C2C message with the user peerKey; null when the message is not the
     * app's custom message, shows nothing, or its peer or sender is not a user id.
     */
    fun toChatMessage(message: V2TIMMessage, peerKey: String): ImChatMessage? {
        val peerId = parseC2cUserId(message.userID ?: peerKey) ?: return null
        val senderId = parseC2cUserId(message.sender) ?: return null
        val customMessage = if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            ImMessageCodec.decode(message.customElem?.data)
        } else {
            null
        }
        val failure = parseReadReceipt(message)
        val body = failure?.createUploadPayload(File(getFailedMediaFile(currentUserId, peerId), failure.remotePath.orEmpty()))
            ?: extractPreview(customMessage)
            ?: return null
        // Only the user's own messages get a delivery state, as in the conversation preview.
        val deliveryState = when {
            failure != null -> MessageStatus.Failed
            !message.isSelf -> null
            message.status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> MessageStatus.Sending
            message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> MessageStatus.Failed
            else -> MessageStatus.Sent
        }
        return ImChatMessage(
            id = message.msgID ?: return null,
            conversationId = peerId,
            senderId = senderId,
            isMine = message.isSelf,
            body = body,
            deliveryState = deliveryState,
            sentAtMillis = message.timestamp * 1000L,
            customMessage = customMessage,
            isRead = message.isPeerRead,
            mediaUploadFailed = failure != null,
            visibleTips = ImTipsUtils.filterValidTips(customMessage, currentUserId ?: 0L),
            msgSeq = message.seq,
        )
    }

    /** The newest message of the history with the assistant peerId as the app's message; null when there is none. */
    suspend fun previewAssistantHistory(peerId: Long): Result<ImChatMessage?> =
        suspendCancellableCoroutine { continuation ->
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(peerKey(peerId), 1, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(page: List<V2TIMMessage>?) {
                    if (continuation.isActive) {
                        continuation.resume(runCatching { page.orEmpty().firstNotNullOfOrNull { toChatMessage(it, peerKey(peerId)) } })
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    if (continuation.isActive) continuation.resume(Result.failure(ImException(code, desc ?: "")))
                }
            })
        }

    /** Waits up to [LOGIN_WAIT_MS] for the IM login; false (and a warning naming what waited) when it does not come. */
    suspend fun waitForLogin(reason: String): Boolean {
        val loggedIn = withTimeoutOrNull(LOGIN_WAIT_MS) { session.imState.first { it.isLoggedIn } } != null
        if (!loggedIn && LogSettings.minLevel != Int.MAX_VALUE && 5 >= LogSettings.minLevel) {
            loggerFor("TencentImChatRepository").warn("Tencent IM login not ready before $reason")
        }
        return loggedIn
    }

    suspend fun awaitLogin(reason: String): Boolean = waitForLogin(reason)

    /**
     * Sends the peer read receipts for the conversation's incoming unread messages up to
     * upToSeq (all of them when null); nothing is sent when there are none or the login changed.
     */
    suspend fun sendReadReceipts(conversationId: Long, upToSeq: Long?, stillActive: () -> Boolean) {
        val unread = conversationMessages.value[conversationId].orEmpty().filter { message ->
            !message.isMine && !message.isRead && (upToSeq == null || (message.msgSeq ?: 0L) <= upToSeq)
        }
        if (unread.isEmpty() || !stillActive()) {
            return
        }
        awaitSdkResult({ callback -> markConversationRead(conversationId, callback) }, { Unit }).getOrThrow()
    }

    /**
     * Applies the read positions of the conversation chatId to its loaded messages with a sequence
     * in messageSeqs: the peer's messages up to myReadSeq are read by the user, the user's own up
     * to peerReadSeq by the peer. Its caller is a lowered coroutine that passes its continuation.
     */
    fun queryReadReceipts(chatId: Long, messageSeqs: List<Long>, myReadSeq: Long, peerReadSeq: Long, continuation: Continuation<Unit>): Any? =
        suspend { applyReadPositions(chatId, messageSeqs, myReadSeq, peerReadSeq) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun applyReadPositions(chatId: Long, messageSeqs: List<Long>, myReadSeq: Long, peerReadSeq: Long) {
        messageStateMutex.withLock {
            conversationMessages.update { loaded ->
                val messages = loaded[chatId] ?: return@update loaded
                loaded + (chatId to messages.map { message ->
                    val seq = message.msgSeq
                    if (seq == null || seq !in messageSeqs) message
                    else message.copy(isRead = message.isRead || seq <= if (message.isMine) peerReadSeq else myReadSeq)
                })
            }
        }
    }

    /** Runs one SDK call that reports to a [V2TIMCallback] (the app's CallbackContinuation) and gives its outcome as a Result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> awaitSdkResult(call: (V2TIMCallback) -> Unit, onSuccess: () -> T): Result<T> =
        suspendCancellableCoroutine { continuation ->
            call(CallbackContinuation(continuation as CancellableContinuation<Any?>, onSuccess))
        }

    /**
     * Sends the image file as a chat message from the account of sessionKey to the user whose id
     * peerKey gives: upload gives its uploaded image, then the SDK sends it (all within
     * timeoutMillis). The result is the sent SDK message; it fails when sessionKey is no longer the
     * logged-in account or the upload or send fails. Its caller is a lowered coroutine that passes
     * its continuation.
     */
    fun sendFileMessage(
        sessionKey: ConversationSessionKey,
        timeoutMillis: Long,
        media: ImMediaUploadFailure,
        file: File,
        origin: ImContext,
        peerKey: () -> String,
        upload: FileUploadLambda,
        continuation: Continuation<Any?>,
    ): Any? = suspend { sendImage(sessionKey, timeoutMillis, media, origin, peerKey, upload) }
        .startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun sendImage(
        sessionKey: ConversationSessionKey,
        timeoutMillis: Long,
        media: ImMediaUploadFailure,
        origin: ImContext,
        peerKey: () -> String,
        upload: FileUploadLambda,
    ): Result<V2TIMMessage> {
        if (!isLoggedInAccount(sessionKey.mid, sessionKey.sessionId, sessionKey.sessionTime)) {
            return Result.failure(IllegalStateException("IM account changed before the image was sent"))
        }
        val sent = withTimeoutOrNull(timeoutMillis) {
            val image = try {
                upload.run()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                return@withTimeoutOrNull Result.failure(e)
            }
            // The upload may outlast the login it started under: the account is checked again before the send.
            if (!isLoggedInAccount(sessionKey.mid, sessionKey.sessionId, sessionKey.sessionTime)) {
                return@withTimeoutOrNull Result.failure(IllegalStateException("IM account changed before the image was sent"))
            }
            val body = ImMessageCodec.buildSession(media.mediaKind, image, ImMessageUserInfo("", "", sessionKey.mid))
                .toBytes(UUID.randomUUID().toString(), origin)
            val manager = V2TIMManager.getMessageManager()
            suspendCancellableCoroutine { continuation ->
                manager.sendMessage(manager.createCustomMessage(body), peerKey(), null, 0, false, null, object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(value: V2TIMMessage) {
                        if (continuation.isActive) continuation.resume(Result.success(value))
                    }

                    override fun onError(code: Int, desc: String?) {
                        if (continuation.isActive) continuation.resume(Result.failure(ImException(code, desc ?: "")))
                    }
                })
            }
        }
        return sent ?: Result.failure(IllegalStateException("image send timed out after $timeoutMillis ms"))
    }

    /**
     * Sends text to the user peerId as the app's text message. The local message is shown in the
     * conversation while it is sent; once the SDK sent it, ImMessageCallback replaces it by the sent
     * one (its SDK id and sequence), unless the login session changed meanwhile. A failed send leaves
     * the local message marked failed.
     */
    suspend fun sendText(peerId: Long, text: String): Result<ImChatMessage> {
        val selfId = currentUserId ?: return Result.failure(IllegalStateException("IM is not logged in"))
        val sessionId = currentSessionId()
        val localId = UUID.randomUUID().toString()
        val custom = ImMessageCodec.buildSession(
            ImCustomTypes.fromCode(IMMessageType.IM_MESSAGE_TYPE_TEXT.number.toString()),
            ImCustomMessageTextData(text),
            ImMessageUserInfo("", "", selfId),
        )
        val now = System.currentTimeMillis()
        val local = ImChatMessage(localId, peerId, selfId, true, TextBody(text), MessageStatus.Sending, now, now, custom)
        conversationMessages.update { loaded ->
            loaded + (peerId to (loaded[peerId].orEmpty() + local).sortedWith(messageComparator))
        }
        val manager = V2TIMManager.getMessageManager()
        val message = manager.createCustomMessage(custom.toBytes(localId, ImContext.SendButton))
        return runCatching {
            suspendCancellableCoroutine<ImChatMessage> { continuation ->
                @Suppress("UNCHECKED_CAST")
                val callback = ImMessageCallback(continuation, localId, local.copy(deliveryState = MessageStatus.Sent), this,
                    { currentSessionId() == sessionId }, local) as V2TIMValueCallback<V2TIMMessage>
                manager.sendMessage(message, peerKey(peerId), null, 0, false, null, callback)
            }
        }.onFailure { error ->
            if (error is kotlinx.coroutines.CancellationException) throw error
            conversationMessages.update { loaded ->
                loaded + (peerId to loaded[peerId].orEmpty().map { if (it.id == localId) it.copy(deliveryState = MessageStatus.Failed) else it })
            }
        }
    }

    /** Clears the unread count of the C2C conversation with the user conversationId. */
    fun markConversationRead(conversationId: Long, callback: V2TIMCallback) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peerKey(conversationId), callback)
    }

    /** The text a conversation shows for its last message's body; empty when there is none. */
    fun getPreviewText(body: UploadPayload?, isSelf: Boolean): String = when (body) {
        is TextBody -> body.text
        is Image -> context.getString(R.string.im_preview_image)
        is Voice -> context.getString(R.string.im_preview_voice)
        // The gift's name in the app's language, else its id (a choice: no first-commit text survives).
        is Gift -> context.getString(R.string.im_preview_gift, body.giftNames[Locale.getDefault().language] ?: body.giftId.toString(), body.count)
        null -> ""
    }

    /** The folder where the images of ownerId's failed uploads to peerId are kept (each under its message id: ChatImageSaver). */
    fun getFailedMediaFile(ownerId: Long?, peerId: Long): File =
        File(context.filesDir, "im_failed_media/${ownerId ?: 0L}/$peerId")

    inner class UserOperations {
        fun applyToUser(userId: Long, callback: V2TIMCallback) {
            V2TIMManager.getFriendshipManager().addToBlackList(listOf(peerKey(userId)), callback)
        }

        /** A null callback is not told the outcome. */
        fun undoForUser(userId: Long, callback: V2TIMCallback?) {
            V2TIMManager.getFriendshipManager().deleteFromBlackList(listOf(peerKey(userId)), callback ?: object : V2TIMCallback {
                override fun onSuccess() {}

                override fun onError(code: Int, desc: String?) {}
            })
        }
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        const val LOGIN_WAIT_MS = 10_000L

        /** Waits between the retries of a send or a poll. */
        @JvmField
        val RETRY_DELAYS_MS: List<Long> = listOf(0L, 1_000L, 3_000L)

        /** Orders messages by send time, then by id. */
        @JvmField
        val messageComparator: Comparator<ImChatMessage> = compareBy<ImChatMessage>({ it.sentAtMillis }, { it.id })

        /** The peer's user id of a C2C conversation; null for other conversations and non-numeric ids. */
        @JvmStatic
        fun getConversationUserId(conversation: V2TIMConversation): Long? =
            if (conversation.type == V2TIMConversation.V2TIM_C2C) parseC2cUserId(conversation.userID) else null

        @JvmStatic
        fun parseC2cUserId(userId: String?): Long? = userId?.toLongOrNull()

        /** The SDK's conversation id of the C2C conversation with userId. */
        @JvmStatic
        fun toConversationId(userId: Long): String = "c2c_$userId"

        /** The SDK's user id of the user. */
        @JvmStatic
        fun peerKey(userId: Long): String = userId.toString()

        /** The failed image upload kept in the message's local custom data; null when it keeps none. */
        @JvmStatic
        fun parseReadReceipt(message: V2TIMMessage): ImMediaUploadFailure? =
            message.localCustomData?.takeIf { it.isNotBlank() }?.let { data ->
                runCatching { json.decodeFromString(ImMediaUploadFailure.serializer(), data) }.getOrNull()
            }

        /** The body a custom message shows in a preview; null for kinds that show none. */
        @JvmStatic
        fun extractPreview(message: ImCustomMessage?): UploadPayload? = when (val content = message?.data?.content) {
            is ImCustomMessageTextData -> TextBody(content.text)
            is ImCustomMessageImageData -> Image(content.url, content.width, content.height)
            is ImCustomMessageVoiceData -> Voice(content.url, content.durationSeconds)
            is ImCustomMessageTipsData -> TextBody(content.text)
            is Gift -> content
            else -> null
        }

        /** timestamp, no later than upperBound. */
        @JvmStatic
        fun clampTimestamp(timestamp: Long, upperBound: Long): Long = timestamp.coerceAtMost(upperBound)

        /** The width and height of the image file at path, read from its header (0 to 0 when it is none). */
        @JvmStatic
        fun readImageSize(path: String): Pair<Int, Int> {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, options)
            return options.outWidth.coerceAtLeast(0) to options.outHeight.coerceAtLeast(0)
        }

        /** The oldest message of a history page; null for an empty page. */
        @JvmStatic
        fun oldestMessage(page: List<V2TIMMessage>): V2TIMMessage? = page.minByOrNull { it.timestamp }
    }
}

/** The login state under the name the conversation callbacks use. */
val ImSdkManager.state: StateFlow<ImSessionState> get() = imState

/** An IM login is current. */
val ImSdkManager.isActive: Boolean get() = isLoggedIn()

fun TencentImChatRepository.getCurrentUserId(): Long? = currentUserId
