/*
 * Holds voice playback state for one conversation and publishes it as a StateFlow, with a separate
 * event flow. requestPlayback launches batch coroutines that either replace or append targets.
 * stopPlayback pauses the player and returns the phase to Idle. closeConversation stops playback,
 * cancels the batch and status jobs and launches a final keyed coroutine. Both requestPlayback and
 * closeConversation do nothing while conversationKey is null.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

class VoicePlaybackViewModel(
    val player: PlayerProvider,
    val audioController: VoiceAudioController,
    val policy: VoicePlaybackPolicy,
) : ViewModel() {
    var pendingPair: Pair<*, *>? = null
    var playbackJob: Job? = null
    /**
     * Incremented on each stop that takes effect, and shown as version in every log line.
     */
    var sequence = 0
    var conversationKey: String? = null
    var statusJob: Job? = null
    var replaceJob: Job? = null
    var appendJob: Job? = null
    var sessionKey: SessionKey? = null

    val playbackState = MutableStateFlow(VoicePlaybackState())
    val state: StateFlow<VoicePlaybackState> = playbackState.asStateFlow()
    /**
     * One extra buffer slot lets tryEmit succeed for a single pending event while collectors lag.
     */
    val mutableEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val events: SharedFlow<Any?> = mutableEvents.asSharedFlow()
    /**
     * The first 8 characters of a random UUID, used to tag log lines.
     */
    val sessionId: String = UUID.randomUUID().toString().take(8)
    var currentItems: List<*> = emptyList<Any?>()
    /**
     * Starts out pointing at the same empty list as currentItems.
     */
    var previousItems: List<*> = currentItems

    init {
        // Launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = ScopedSuspendLambda(this, null, 21))
    }

    /**
     * The player is paused here unconditionally, even after closeConversation has already paused
     * it through stopPlayback.
     */
    override fun onCleared() {
        logEvent("event=view_model_cleared")
        val conversationId = playbackState.value.conversationId
        if (conversationId != null) {
            closeConversation(conversationId, "view_model_cleared")
        }
        (player.onPause as PauseCallback?)?.invoke("view_model_cleared")
    }

    fun closeConversation(conversationId: Long, source: String) {
        val currentConversationId = playbackState.value.conversationId
        // Requests for any other conversation are ignored; for example, closing 7 while 9 is
        // current does nothing.
        if (currentConversationId == null || currentConversationId != conversationId) return
        logEvent("event=conversation_close reason=$source")
        stopPlayback(conversationId, source)
        // Playback is stopped even without a key, but the jobs are cancelled and the keyed
        // coroutine is launched only when conversationKey was set.
        val key = conversationKey ?: return
        conversationKey = null
        replaceJob?.cancel()
        appendJob?.cancel()
        statusJob?.cancel()
        // UNDISPATCHED runs the keyed coroutine on the calling thread until its first suspension,
        // before this method returns.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED, block = KeyedSuspendLambda(this, key, null, 5))
    }

    /**
     * Returns null unless the policy maps the current account id to a positive session id; for
     * example, account 12 mapped to 0 gives null.
     */
    fun currentSessionKey(): SessionKey? {
        val accountId: Long = policy.source.state.value
        val resolvedId = policy.sessionFor(accountId)?.takeIf { it > 0L } ?: return null
        return SessionKey(resolvedId, accountId)
    }

    fun logEvent(message: String) {
        val line = "VoicePlayback vm=$sessionId version=$sequence phase=${playbackState.value.phase} $message"
        // Only emitted when the debug level (3) is enabled
        if (x55.e != Int.MAX_VALUE && 3 >= x55.e) {
            m0a.a0("VoicePlaybackViewModel").c(line)
        }
    }

    fun stopPlayback(conversationId: Long, source: String) {
        val currentConversationId = playbackState.value.conversationId

        // Only a stop for the current conversation while it is not Idle has any effect, so a
        // repeated stop does not bump sequence again.
        if (currentConversationId != null && currentConversationId == conversationId && playbackState.value.phase != PlaybackPhase.Idle) {
            logEvent("event=pause_requested reason=$source")
            (player.onPause as PauseCallback?)?.invoke(source)
            sequence++
            playbackJob?.cancel()
            playbackJob = null
            playbackState.value = playbackState.value.copy(phase = PlaybackPhase.Idle)
        }
    }

    /**
     * Replace and append batches are tracked separately, so a new request cancels only the earlier
     * job of its own kind. An empty target list is accepted only when replacing.
     */
    fun requestPlayback(targets: List<VoiceTarget>, replaceAll: Boolean) {
        val key = conversationKey
        if (key == null || !replaceAll && targets.isEmpty()) return
        if (replaceAll) {
            replaceJob?.cancel()
        } else {
            appendJob?.cancel()
        }
        val job = viewModelScope.launch(block = BatchSuspendLambda(this, key, targets, replaceAll, null, 5))
        if (replaceAll) {
            replaceJob = job
            return
        }
        appendJob = job
    }

    companion object {
        /**
         * Keeps messages of the given conversation whose custom payload is voice data with a
         * non-blank URL, keyed as conversationId/messageId, for example "5/42".
         */
        @JvmStatic
        fun collectVoiceTargets(messages: List<ChatMessage>, conversationId: Long): ArrayList<VoiceTarget> =
            messages.mapNotNullTo(ArrayList()) { message ->
                val voicePayload = (message.customMessage as? VoiceMessageData) ?: return@mapNotNullTo null
                if (message.conversationId != conversationId || voicePayload.url.isBlank()) return@mapNotNullTo null
                VoiceTarget("$conversationId/${message.id}", voicePayload.url)
            }
    }
}
