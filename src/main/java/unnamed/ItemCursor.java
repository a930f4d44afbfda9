/*
 * Tracks a mutable position for its owning CursorSource, beginning at -1.
 */
package unnamed;

public final class ItemCursor {
    public final CursorSource owner;
    public int position;

    public ItemCursor(CursorSource cursorSource) {
        this.owner = cursorSource;
        this.position = -1;
    }
}
