package unnamed;

public final class CompositeObserver implements EventHandler {
    public final EventHandler[] listeners;

    public CompositeObserver(EventHandler[] handlers) {
        this.listeners = handlers;
    }

    @Override // unnamed.EventHandler
    public final void dispatchEvent(EventPayload payload) {
        for (EventHandler handler : this.listeners) {
            handler.dispatchEvent(payload);
        }
    }
}
