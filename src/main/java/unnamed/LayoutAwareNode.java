/*
 * Modifier node that keeps itself registered in an EventDispatcher's handlers while attached and
 * unregisters on detach.
 */
package unnamed;

public final class LayoutAwareNode extends ModifierNode {
    public EventDispatcher attachment;

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        EventDispatcher eventDispatcher = this.attachment;
        // Removing before adding keeps repeated attaches from leaving this node in handlers more
        // than once; with no dispatcher set, attach does nothing.
        if (eventDispatcher != null) {
            eventDispatcher.handlers.remove(this);
        }
        if (eventDispatcher != null) {
            eventDispatcher.handlers.add(this);
        }
        this.attachment = eventDispatcher;
    }

    @Override
    public final void onDetach() {
        EventDispatcher eventDispatcher = this.attachment;
        if (eventDispatcher != null) {
            eventDispatcher.handlers.remove(this);
        }
    }
}
