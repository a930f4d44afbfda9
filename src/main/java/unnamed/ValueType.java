package unnamed;

/**
 * Hears a gift animation holder's playback: its start, and its end once the file has played, the
 * holder was stopped or the file could not be played.
 */
public interface ValueType {
    void onAnimationStart();

    void onAnimationEnd();
}
