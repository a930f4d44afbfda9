/*
 * Plays one audio source with MediaPlayer inside a suspending call that returns once playback
 * ends, is paused or fails, and keeps a resume position for each owner and source pair. play()
 * creates the shared state (position, duration, flags and a deferred outcome) and passes the same
 * instances to the player listeners, the audio focus listener and the session object, so whichever
 * reaches a result first completes the deferred. Audio focus is requested before the data source
 * is opened, and prepareAsync hands control to the prepared listener. The finally block pauses any
 * unfinished playback, detaches listeners, abandons focus and releases the player.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.SystemClock
import android.util.Log
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each play() call builds its own MediaPlayer and state, so one instance can be played more than
 * once.
 */
class VoicePlayback(
    private val callbacks: AudioPlaybackRepository,
    private val playbackSource: String,
    private val cacheOwner: String,
    private val sourceUrl: String,
    private val seekTimer: SeekTimer
) {

    suspend fun play(): PlaybackOutcome {
        // A session still registered from an earlier call is invoked with reason new_playback
        // before this call replaces it further down.
        callbacks.session?.invoke("new_playback")
        // Throws IllegalArgumentException before any player state exists, outside the try, so
        // nothing needs cleaning up.
        require(!playbackSource.isBlank()) { "Audio source is empty" }
        val audioManager = (callbacks.context as Context).getSystemService(AudioManager::class.java) as AudioManager
        val mediaPlayer = MediaPlayer()
        val done = CompletableDeferred<PlaybackOutcome>()
        // Never null here, so the null checks on it below always take the non-null path.
        val resumeKey: Pair<String, String>? = cacheOwner to playbackSource

        val rememberedPosition = BufferState().apply {
            // Starts from the stored position for this key, or 0 when none is stored; a stored
            // negative value such as -5 is clamped to 0.
            value = ((callbacks.resumePositions as ResumePositionStore).map[resumeKey] ?: 0).coerceAtLeast(0)
        }
        val prepared = ActionFlag()
        val sessionClaimed = ActionFlag()
        val stopSession = ConfirmOutcome()
        // The first eight characters of a random UUID, used only to tag this call's log lines.
        val playbackId = UUID.randomUUID().toString().take(8)
        // elapsedRealtime is monotonic, so the elapsedMillis in logs stays correct across
        // wall-clock changes.
        val playbackStartedAt = SystemClock.elapsedRealtime()
        val duration = BufferState()
        // The session and the focus listener get the same mutable objects as the player listeners,
        // so a result reported by any of them is visible to all.
        val activeSession = PlaybackSession2(
            playbackStartedAt,
            done,
            prepared,
            sessionClaimed,
            rememberedPosition,
            duration,
            callbacks,
            mediaPlayer,
            playbackId,
            resumeKey
        )
        // Registered before the try; finally clears it only while it is still this session, so a
        // newer call's session is left alone.
        callbacks.session = activeSession
        val focusListener = AudioFocusListener(
            playbackStartedAt,
            done,
            prepared,
            sessionClaimed,
            rememberedPosition,
            duration,
            callbacks,
            mediaPlayer,
            playbackId,
            resumeKey
        )
        // Reason reported when playback is still unfinished as this call ends.
        var cleanupReason = "coroutine_cleanup"

        try {
            // localSource is true for any URL not starting with "http" in any case, so https
            // counts as remote.
            logDebugEvent(
                playbackId = playbackId,
                playbackStartedAt = playbackStartedAt,
                listener = callbacks,
                message = "event=request manufacturer=${Build.MANUFACTURER} model=${Build.MODEL} sdk=${Build.VERSION.SDK_INT} android=${Build.VERSION.RELEASE} localSource=${!sourceUrl.startsWith("http", ignoreCase = true)} resumePositionMillis=${rememberedPosition.value} audioMode=${audioManager.mode} microphoneMuted=${audioManager.isMicrophoneMute}"
            )

            // The same attributes are used by the player and, on Android O and above, by the focus
            // request.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            mediaPlayer.setAudioAttributes(audioAttributes)

            // All four listeners are attached before setDataSource and prepareAsync, so no
            // callback can fire before its listener exists.
            mediaPlayer.setOnErrorListener(
                PlaybackErrorListener(prepared, done, playbackId, playbackStartedAt, callbacks)
            )

            mediaPlayer.setOnCompletionListener(
                PlaybackCompletionListener(
                    done,
                    duration,
                    rememberedPosition,
                    prepared,
                    resumeKey,
                    playbackId,
                    playbackStartedAt,
                    callbacks
                )
            )

            mediaPlayer.setOnSeekCompleteListener(
                SeekCompleteListener(
                    playbackStartedAt,
                    done,
                    prepared,
                    rememberedPosition,
                    duration,
                    seekTimer,
                    callbacks,
                    mediaPlayer,
                    playbackId
                )
            )

            mediaPlayer.setOnPreparedListener(
                PreparedListener(
                    playbackStartedAt,
                    done,
                    prepared,
                    duration,
                    rememberedPosition,
                    seekTimer,
                    callbacks,
                    mediaPlayer,
                    playbackId
                )
            )

            // Both branches store a handle in stopSession, so finally can give focus back however
            // it was requested.
            val focusResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(audioAttributes)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build()
                val focusResult = audioManager.requestAudioFocus(focusRequest)
                stopSession.value = AudioFocusHandle(6, audioManager, focusRequest)
                focusResult
            } else {
                @Suppress("DEPRECATION")
                val focusResult = audioManager.requestAudioFocus(
                    focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
                stopSession.value = AudioFocusHandle(7, audioManager, focusListener)
                focusResult
            }

            logDebugEvent(
                playbackId = playbackId,
                playbackStartedAt = playbackStartedAt,
                listener = callbacks,
                message = "event=audio_focus_request result=$focusResult"
            )

            // On denial the source is never opened; finally still runs interruptPlayback, which
            // writes the position back to the store and marks the session claimed.
            if (focusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                cleanupReason = "audio_focus_denied"
                logDebugEvent(
                    playbackId = playbackId,
                    playbackStartedAt = playbackStartedAt,
                    listener = callbacks,
                    message = "event=start_blocked reason=audio_focus_denied positionMillis=${rememberedPosition.value}"
                )
                return PausedAt(rememberedPosition.value)
            }

            // setDataSource may block on network or file access, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                mediaPlayer.setDataSource(sourceUrl)
            }
            logDebugEvent(
                playbackId = playbackId,
                playbackStartedAt = playbackStartedAt,
                listener = callbacks,
                message = "event=data_source_opened resultFinished=${done.isCompleted}"
            )
            // A listener such as focus loss may already have completed the outcome during the IO
            // switch; then preparing is skipped and await returns that outcome at once.
            if (!done.isCompleted) {
                mediaPlayer.prepareAsync()
            }
            // Suspends until a listener, an interruption or an error completes the deferred; an
            // exceptional completion is rethrown here and caught below.
            return done.await()
        } catch (e: CancellationException) {
            cleanupReason = "coroutine_cancelled"
            logDebugEvent(
                playbackId = playbackId,
                playbackStartedAt = playbackStartedAt,
                listener = callbacks,
                message = "event=cancelled started=${prepared.value} resultFinished=${done.isCompleted}"
            )
            throw e
        } catch (e: Exception) {
            // Completing exceptionally makes finally skip interruptPlayback; this does nothing if
            // a listener already completed the deferred with this error.
            done.completeExceptionally(e)
            // The stored position is dropped only when no interruption has saved one for this
            // session.
            if (!sessionClaimed.value && resumeKey != null) {
                (callbacks.resumePositions as ResumePositionStore).map.remove(resumeKey)
            }
            val failureMessage = "VoicePlayback playback=$playbackId event=failed reason=playback_error"
            // A minLevel of Int.MAX_VALUE turns logging off; otherwise the error is logged when
            // ERROR is at or above minLevel.
            if (LogConfig.minLevel != Int.MAX_VALUE && Log.ERROR >= LogConfig.minLevel) {
                Logger.tag("AudioPlaybackRepository").error(failureMessage, e)
            }
            throw e
        } finally {
            // Any exit that leaves the outcome open, such as focus denial or cancellation, becomes
            // a pause at the current position.
            if (!done.isCompleted) {
                interruptPlayback(
                    done = done,
                    prepared = prepared,
                    positionMillis = rememberedPosition,
                    mediaPlayer = mediaPlayer,
                    playbackId = playbackId,
                    listener = callbacks,
                    durationMillis = duration,
                    sessionClaimed = sessionClaimed,
                    resumeKey = resumeKey,
                    playbackStartedAt = playbackStartedAt,
                    reason = cleanupReason
                )
            }
            done.cancel()
            if (callbacks.session === activeSession) {
                callbacks.session = null
            }
            // Listeners are detached before focus is abandoned and the player is released, so late
            // callbacks no longer reach this call's shared state.
            mediaPlayer.setOnPreparedListener(null)
            mediaPlayer.setOnSeekCompleteListener(null)
            mediaPlayer.setOnCompletionListener(null)
            mediaPlayer.setOnErrorListener(null)
            // The nested finally makes sure release and the final log still run if abandoning
            // focus throws.
            try {
                stopSession.value?.invoke()
            } finally {
                mediaPlayer.release()
                logDebugEvent(
                    playbackId = playbackId,
                    playbackStartedAt = playbackStartedAt,
                    listener = callbacks,
                    message = "event=released interrupted=${sessionClaimed.value} positionMillis=${rememberedPosition.value}"
                )
            }
        }
    }

    companion object {
        /**
         * Does nothing once the outcome is complete, for example after an interruption during
         * preparation. prepared is set only after start succeeds, so a later interruption pauses
         * and reads the position only from a started player. A failure in start or in the seek
         * timer completes the outcome exceptionally, and play's await rethrows it.
         */
        @JvmStatic
        fun startPlayback(
            playbackStartedAt: Long,
            done: CompletableDeferred<PlaybackOutcome>,
            prepared: ActionFlag,
            positionMillis: BufferState,
            durationMillis: BufferState,
            seekTimer: SeekTimer,
            listener: AudioPlaybackRepository,
            mediaPlayer: MediaPlayer,
            playbackId: String
        ) {
            if (done.isCompleted) return
            try {
                mediaPlayer.start()
                prepared.value = true
                logEvent(playbackId, playbackStartedAt, listener, "event=started positionMillis=${positionMillis.value} durationMillis=${durationMillis.value}", true)
                seekTimer.invoke()
            } catch (e: Exception) {
                done.completeExceptionally(e)
            }
        }

        /**
         * Prefixes the id and the milliseconds since playback began; forceEvent picks INFO instead
         * of DEBUG, and each level is gated by LogConfig.minLevel like the error path.
         */
        @JvmStatic
        fun logEvent(
            playbackId: String,
            playbackStartedAt: Long,
            listener: AudioPlaybackRepository,
            message: String,
            forceEvent: Boolean
        ) {
            val elapsedMillis = SystemClock.elapsedRealtime() - playbackStartedAt
            val finalMessage = "VoicePlayback playback=$playbackId elapsedMillis=$elapsedMillis $message"
            if (forceEvent) {
                if (LogConfig.minLevel != Int.MAX_VALUE && Log.INFO >= LogConfig.minLevel) {
                    Logger.tag("AudioPlaybackRepository").info(finalMessage)
                }
            } else if (LogConfig.minLevel != Int.MAX_VALUE && Log.DEBUG >= LogConfig.minLevel) {
                Logger.tag("AudioPlaybackRepository").debug(finalMessage)
            }
        }

        /**
         * Same as logEvent at DEBUG level.
         */
        fun logDebugEvent(
            playbackId: String,
            playbackStartedAt: Long,
            listener: AudioPlaybackRepository,
            message: String
        ) {
            logEvent(playbackId, playbackStartedAt, listener, message, false)
        }

        /**
         * Idempotent: it acts only while the outcome is open and otherwise returns the last
         * remembered position. A started player at 12500 ms is paused, 12500 is stored under the
         * key, and the outcome completes as PausedAt(12500).
         */
        fun interruptPlayback(
            done: CompletableDeferred<PlaybackOutcome>,
            prepared: ActionFlag,
            positionMillis: BufferState,
            mediaPlayer: MediaPlayer,
            playbackId: String,
            listener: AudioPlaybackRepository,
            durationMillis: BufferState,
            sessionClaimed: ActionFlag,
            resumeKey: Pair<String, String>?,
            playbackStartedAt: Long,
            reason: String
        ): Int {
            if (!done.isCompleted) {
                if (prepared.value) {
                    try {
                        // The position is read before pausing; a negative reading becomes 0.
                        positionMillis.value = mediaPlayer.currentPosition.takeIf { it >= 0 } ?: 0
                        mediaPlayer.pause()
                    } catch (e: IllegalStateException) {
                        val pauseMessage = "VoicePlayback playback=$playbackId unable to pause audio"
                        if (LogConfig.minLevel != Int.MAX_VALUE && Log.ERROR >= LogConfig.minLevel) {
                            Logger.tag("AudioPlaybackRepository").error(pauseMessage, e)
                        }
                    }
                }
                logEvent(
                    playbackId,
                    playbackStartedAt,
                    listener,
                    "event=interrupted reason=$reason started=${prepared.value} positionMillis=${positionMillis.value} durationMillis=${durationMillis.value}",
                    true
                )
                // Cleared so later logic sees the player as no longer playing.
                prepared.value = false
                // Marks the session claimed, so play's failure path keeps the position just
                // stored.
                sessionClaimed.value = true
                val rememberedResumeKey = resumeKey
                if (rememberedResumeKey != null) {
                    (listener.resumePositions as ResumePositionStore).map[rememberedResumeKey] = positionMillis.value
                }
                done.complete(PausedAt(positionMillis.value))
            }
            return positionMillis.value
        }
    }
}
