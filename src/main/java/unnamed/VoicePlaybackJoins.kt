package unnamed

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

// The voice playback's names, written from VoicePlayback (the app's audio playback repository's play; its MediaPlayer
// listeners are its own lambdas, two of which survive as PlayerErrorListener and SeekCompletionListener) and from the
// voice cache's preload (VoicePreloadCoroutine). The playback's view model (VoicePlaybackViewModel, PlayRequestCoroutine,
// PlayingStateUpdater) stays out: its launched bodies survive nowhere; playVoice stands in for its play request.

/**
 * The audio playback repository that VoicePlayback plays through: the context, the playback going on (a new one
 * interrupts it) and where each voice was left off.
 */
class AudioPlaybackRepository(@JvmField val context: Context) {
    @JvmField
    var session: PlaybackSession2? = null

    @JvmField
    val resumePositions = ResumePositionStore()
}

/** Where each voice was left off, in milliseconds, by (owner, source). */
class ResumePositionStore {
    @JvmField
    val map = HashMap<Pair<String, String>, Int>()
}

/** kotlin's Ref.BooleanRef: VoicePlayback's flags. */
typealias ActionFlag = BooleanHolder

/** kotlin's Ref.IntRef: VoicePlayback's position and duration cells. */
class BufferState {
    @JvmField
    var value: Int = 0
}

/** kotlin's Ref.ObjectRef: the audio focus handle VoicePlayback gives back at its end. */
class ConfirmOutcome {
    @JvmField
    var value: AudioFocusHandle? = null
}

/** How a playback ended. */
sealed interface PlaybackOutcome

/** The playback stopped at position (milliseconds); a voice played to its end is left at 0. */
data class PausedAt(val position: Int) : PlaybackOutcome

/** What runs once the player has started (the view model's PlayingStateUpdater in the first commit). */
typealias SeekTimer = () -> Any?

typealias PlaybackErrorListener = PlayerErrorListener

typealias SeekCompleteListener = SeekCompletionListener

/** The playback going on, as a new one (or the user) interrupts it for a reason. */
class PlaybackSession2(
    private val playbackStartedAt: Long,
    private val done: CompletableDeferred<PlaybackOutcome>,
    private val prepared: ActionFlag,
    private val sessionClaimed: ActionFlag,
    private val position: BufferState,
    private val duration: BufferState,
    private val repository: AudioPlaybackRepository,
    private val mediaPlayer: MediaPlayer,
    private val playbackId: String,
    private val resumeKey: Pair<String, String>?,
) : (String) -> Int {
    override fun invoke(reason: String): Int = VoicePlayback.interruptPlayback(
        done, prepared, position, mediaPlayer, playbackId, repository, duration, sessionClaimed, resumeKey, playbackStartedAt, reason,
    )
}

/** A loss of the audio focus (or a duck, which the request asks to pause for) interrupts the playback. */
class AudioFocusListener(
    private val playbackStartedAt: Long,
    private val done: CompletableDeferred<PlaybackOutcome>,
    private val prepared: ActionFlag,
    private val sessionClaimed: ActionFlag,
    private val position: BufferState,
    private val duration: BufferState,
    private val repository: AudioPlaybackRepository,
    private val mediaPlayer: MediaPlayer,
    private val playbackId: String,
    private val resumeKey: Pair<String, String>?,
) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange < 0) {
            VoicePlayback.interruptPlayback(
                done, prepared, position, mediaPlayer, playbackId, repository, duration, sessionClaimed, resumeKey, playbackStartedAt,
                "audio_focus_loss",
            )
        }
    }
}

/** The voice played to its end: its left-off position is dropped and the playback ends. */
class PlaybackCompletionListener(
    private val done: CompletableDeferred<PlaybackOutcome>,
    private val duration: BufferState,
    private val position: BufferState,
    private val prepared: ActionFlag,
    private val resumeKey: Pair<String, String>?,
    private val playbackId: String,
    private val playbackStartedAt: Long,
    private val repository: AudioPlaybackRepository,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        if (done.isCompleted) return
        prepared.value = false
        position.value = 0
        resumeKey?.let { repository.resumePositions.map.remove(it) }
        VoicePlayback.logEvent(playbackId, playbackStartedAt, repository, "event=completed durationMillis=${duration.value}", true)
        done.complete(PausedAt(0))
    }
}

/** The player is prepared: it goes to where the voice was left off (then starts once there) or starts at once. */
class PreparedListener(
    private val playbackStartedAt: Long,
    private val done: CompletableDeferred<PlaybackOutcome>,
    private val prepared: ActionFlag,
    private val duration: BufferState,
    private val position: BufferState,
    private val seekTimer: SeekTimer,
    private val repository: AudioPlaybackRepository,
    private val mediaPlayer: MediaPlayer,
    private val playbackId: String,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        duration.value = player.duration.coerceAtLeast(0)
        VoicePlayback.logDebugEvent(playbackId, playbackStartedAt, repository, "event=prepared durationMillis=${duration.value}")
        if (position.value > 0 && position.value < duration.value) {
            player.seekTo(position.value)
        } else {
            VoicePlayback.startPlayback(playbackStartedAt, done, prepared, position, duration, seekTimer, repository, mediaPlayer, playbackId)
        }
    }
}

/** Gives the audio focus back: kind 6 the request of API 26 and later, kind 7 the older stream request's listener. */
class AudioFocusHandle(private val kind: Int, private val audioManager: AudioManager, private val request: Any) : () -> Unit {
    override fun invoke() {
        if (kind == 6 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(request as AudioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(request as AudioManager.OnAudioFocusChangeListener)
        }
    }
}

/** The folder of the downloaded voices (a choice: no file says where they lie; the cache trims its .m4a files). */
private const val VOICE_CACHE_FOLDER = "im_voice"

/**
 * The download slot of a voice (VoicePreloadCoroutine's; its body survives nowhere): the voice's download task with the
 * download manager (its file named by its source in the voice folder, run by the download worker), kept in the session's
 * requests under its source, as the cache's fetch finds it.
 */
fun VoiceSlotAcquisition(
    session: VoiceSession,
    request: AudioPreloadRequest,
    cache: VoiceCacheManager,
    priority: DownloadPriority,
): suspend CoroutineScope.() -> VoiceRequest? = {
    val destination = File(File(cache.context.cacheDir, VOICE_CACHE_FOLDER), VersionedDatabase2.cacheKey(request.source) + ".m4a")
    val task = cache.repository.manager.buildTask(DownloadRequest(request.source, destination, priority))
    val ready = task.status == DownloadStatus.SUCCEEDED
    if (!ready) DownloadWork.enqueue(cache.context)
    VoiceRequest(task.dedupeKey, ready, task.destinationPath).also { session.requests[request.source] = it }
}

/** The slot a preload took. */
var ChannelHolder.slot: Any?
    get() = value
    set(slot) {
        value = slot
    }

/**
 * Plays the voice message's source: the page's voice session (sessionKey) gets the voice's download slot the first time
 * (VoicePreloadCoroutine), the cache gives its file once downloaded (VoiceCacheManager.fetchVoice), then VoicePlayback
 * plays it; onPlaying runs once the player has started.
 */
internal suspend fun playVoice(
    cache: VoiceCacheManager,
    playback: AudioPlaybackRepository,
    sessionKey: String,
    messageId: String,
    source: String,
    onPlaying: () -> Unit,
): PlaybackOutcome {
    val known = cache.mutex.withLock { cache.sessions.getOrPut(sessionKey) { VoiceSession() }.requests.containsKey(source) }
    if (!known) coroutineScope { VoicePreloadCoroutine(cache, sessionKey, AudioPreloadRequest(messageId, source), ChannelHolder())(this) }
    val path = cache.fetchVoice(sessionKey, VoiceSpec(source), {}, { it }) as String
    return VoicePlayback(playback, messageId, sessionKey, path, onPlaying).play()
}

// The voice-playback cluster's names, joined to what the tree has.

/** The voice payload of an IM custom message (url and duration), read by the playback code. */
typealias VoiceMessageData = ImCustomMessageVoiceData
