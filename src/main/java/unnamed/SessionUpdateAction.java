/*
 * Update listener that rebuilds the current session in SessionStore from six captured values and
 * then dispatches each registered item. It does nothing when the store has no current session. The
 * session write is bracketed by beginUpdate and endUpdate, and dispatch runs only after endUpdate.
 */
package unnamed;

import java.util.HashSet;

public final class SessionUpdateAction implements UpdateListener {
    public final SessionStore store;
    public final SessionEvent startEvent;
    public final SessionEvent endEvent;
    public final String tag;
    public final String name;
    public final SessionOptions options;

    public SessionUpdateAction(final SessionStore store,
                               final String tag,
                               final String name,
                               final SessionOptions o,
                               final SessionEvent start,
                               final SessionEvent end) {
        this.store = store;
        this.tag = tag;
        this.name = name;
        this.options = o;
        this.startEvent = start;
        this.endEvent = end;
    }

    @Override
    public final void onUpdate(Sink sink) {
        // Without a current session nothing is rebuilt and no item is dispatched.
        if (store.current() == null) return;

        store.beginUpdate();

        store.setSession(store.buildSession(
                this.tag,
                this.name,
                this.options,
                this.startEvent,
                this.endEvent
        ));
        store.endUpdate();

        SessionRegistry registry = store.registry;
        registry.getClass();
        // The main-thread check runs before any item is dispatched.
        SaveableUtils.checkMainThread();
        // registry.items is iterated as a HashSet, so dispatch order is unspecified.
        for (SessionItem s : (HashSet<SessionItem>) registry.items) {
            registry.dispatch(s);
        }
    }
}
