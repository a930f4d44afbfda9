/*
 * Seek listener that carries the state of a playback attempt. Once the player finishes seeking, it
 * logs the event and calls VoicePlayback.startPlayback with that same state.
 */
package unnamed;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CompletableDeferred;

public final class SeekCompletionListener implements MediaPlayer.OnSeekCompleteListener {
    /**
     * Everything that startPlayback needs is captured in these fields, so the callback can pass it
     * along unchanged.
     */
    public final CompletableDeferred result;
    public final String trackId;
    public final long startedAt;
    public final AudioPlaybackRepository store;
    public final MediaPlayer player;
    public final BooleanHolder finishedFlag;
    public final BufferState attempts;
    public final BufferState retries;
    public final Function0 playingState;

    public SeekCompletionListener(long startedAt, CompletableDeferred result, BooleanHolder finishedFlag, BufferState attempts, BufferState retries, Function0 playingState, AudioPlaybackRepository store, MediaPlayer mediaPlayer, String trackId) {
        this.result = result;
        this.trackId = trackId;
        this.startedAt = startedAt;
        this.store = store;
        this.player = mediaPlayer;
        this.finishedFlag = finishedFlag;
        this.attempts = attempts;
        this.retries = retries;
        this.playingState = playingState;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        // The log line records whether result has already completed when the seek ends, for
        // example resultFinished=true if an earlier path already finished it.
        VoicePlayback.logEvent(this.trackId, this.startedAt, this.store, "event=seek_complete resultFinished=" + this.result.isCompleted(), false);
        // The stored player is used here, not the mediaPlayer argument of the callback.
        VoicePlayback.startPlayback(this.startedAt, this.result, this.finishedFlag, this.attempts, this.retries, this.playingState, this.store, this.player, this.trackId);
    }
}
