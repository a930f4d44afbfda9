package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
  public final ActionFlag playbackState;
  public final PlaybackSessionState result;
  public final String tag;
  public final long sessionId;
  public final SeekCallbacks logger;

  public PlayerErrorListener(
      ActionFlag playbackState,
      PlaybackSessionState result,
      String tag,
      long sessionId,
      SeekCallbacks logger) {
    this.playbackState = playbackState;
    this.result = result;
    this.tag = tag;
    this.sessionId = sessionId;
    this.logger = logger;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    boolean started = this.playbackState.value;
    PlaybackSessionState playbackSessionState = this.result;
    boolean resultFinished = playbackSessionState.isCompleted();
    StringBuilder sb = new StringBuilder("event=player_error what=");
    sb.append(what);
    sb.append(" extra=");
    sb.append(extra);
    sb.append(" started=");
    sb.append(started);
    sb.append(" resultFinished=");
    sb.append(resultFinished);
    SeekHandler.logEvent(
        this.tag, this.sessionId, this.logger, sb.toString(), false);
    playbackSessionState.fail(new IOException(LogFormatter.concatIntsAndStrings("Audio playback error: ", what, extra, "/")));
    // Returning true marks the error as handled, so MediaPlayer does not go on to call the
    // completion listener.
    return true;
  }
}
