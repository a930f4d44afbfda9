/*
 * Handles MediaPlayer errors by logging one event line with the error codes, whether playback had
 * started and whether the result was already complete, then failing the shared deferred with an
 * IOException carrying both codes.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

import kotlinx.coroutines.CompletableDeferred;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
  public final BooleanHolder playbackState;
  public final CompletableDeferred result;
  public final String tag;
  public final long sessionId;
  public final AudioPlaybackRepository logger;

  public PlayerErrorListener(
      BooleanHolder playbackState,
      CompletableDeferred result,
      String tag,
      long sessionId,
      AudioPlaybackRepository logger) {
    this.playbackState = playbackState;
    this.result = result;
    this.tag = tag;
    this.sessionId = sessionId;
    this.logger = logger;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    boolean started = this.playbackState.value;
    CompletableDeferred playbackSessionState = this.result;
    // Read before the failure is recorded, because completeExceptionally has no effect on an
    // already completed deferred.
    boolean resultFinished = playbackSessionState.isCompleted();
    StringBuilder sb = new StringBuilder("event=player_error what=");
    sb.append(what);
    sb.append(" extra=");
    sb.append(extra);
    sb.append(" started=");
    sb.append(started);
    sb.append(" resultFinished=");
    sb.append(resultFinished);
    VoicePlayback.logEvent(
        this.tag, this.sessionId, this.logger, sb.toString(), false);
    playbackSessionState.completeExceptionally(new IOException("Audio playback error: " + what + "/" + extra));
    // Returning true marks the error as handled, so MediaPlayer does not also call its completion
    // listener.
    return true;
  }
}
