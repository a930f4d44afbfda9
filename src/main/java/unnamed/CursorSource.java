package unnamed;

/**
 * What an ItemCursor walks through, one position at a time.
 */
public interface CursorSource {
}
