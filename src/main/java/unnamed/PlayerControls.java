/*
 * Declares player operations: prepare a media item with a format, report readiness and playing,
 * loop, mute, stop and take a listener.
 */
package unnamed;

public interface PlayerControls {
  void stop();

  PlaybackSessionHandle getStatus();

  boolean isReady();

  boolean isPlaying();

  boolean prepare(MediaItem mediaItem, MediaFormat2 mediaFormat2);

  void setListener(PlaybackSession result);

  void setLooping(boolean repeatMode);

  void setMuted(boolean muted);
}
