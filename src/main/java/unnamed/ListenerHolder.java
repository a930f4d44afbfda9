/*
 * Pairs a copy-on-write listener set, which can be iterated while it changes, with a volatile
 * Context.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerHolder {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public volatile android.content.Context context;
}
