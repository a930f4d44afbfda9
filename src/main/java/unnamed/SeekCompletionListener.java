package unnamed;

import android.media.MediaPlayer;

public final class SeekCompletionListener implements MediaPlayer.OnSeekCompleteListener {
    public final CompletableResult result;
    public final String trackId;
    public final long startedAt;
    public final FileBackedStore store;
    public final MediaPlayer player;
    public final BooleanHolder finishedFlag;
    public final AttemptCounter attempts;
    public final AttemptCounter retries;
    public final PlayingStateUpdater playingState;

    public SeekCompletionListener(long startedAt, CompletableResult result, BooleanHolder finishedFlag, AttemptCounter attempts, AttemptCounter retries, PlayingStateUpdater playingState, FileBackedStore store, MediaPlayer mediaPlayer, String trackId) {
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
        VoicePlayback.logEvent(this.trackId, this.startedAt, this.store, "event=seek_complete resultFinished=" + this.result.isCompleted(), false);
        VoicePlayback.startPlayback(this.startedAt, this.result, this.finishedFlag, this.attempts, this.retries, this.playingState, this.store, this.player, this.trackId);
    }
}
