/*
 * Lists two playback targets, THUMB and TRACK, with ordinals 0 and 1.
 */
package unnamed;

public enum PlaybackTarget {
  THUMB(),
  TRACK();
}
