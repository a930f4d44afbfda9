/*
 * Base for an input handler owned by a HandlerDispatcher. removeFromDispatcher detaches it and,
 * when it is the queue's pending target at index -1, completes that pending wait with HANDLED.
 */
package unnamed;

public abstract class InputHandle {
    public HandlerDispatcher owner;
    public boolean added;

    public final void removeFromDispatcher() {
        HandlerDispatcher dispatcher = this.owner;
        if (dispatcher != null) {
            // A handle not yet marked as added is first passed to dispatcher.begin, before the
            // queue is inspected.
            if (!this.added) {
                dispatcher.begin(this, null);
            }
            DispatchQueue queue = dispatcher.queue;
            HandlerRegistry registry = dispatcher.registry;
            if (this.equals(queue.pendingTarget) && -1 == queue.pendingIndex) {
                SuspendHandle handle = queue.pendingHandle;
                if (handle == null) {
                    handle = queue.createHandle(-1);
                }
                // The pending fields are cleared before the handle is resumed or the runnable
                // runs. If no handle can be created, the registry holder's runnable runs instead.
                queue.pendingHandle = null;
                queue.pendingIndex = 0;
                queue.pendingTarget = null;
                Handled handled = Handled.HANDLED;
                if (handle == null) {
                    ((ActionHolder) registry.holder).runnable.run();
                } else {
                    handle.result = handled;
                    handle.resume();
                }
                queue.stateRef.setValue(null, handled);
            }
            // owner stays set, so a later call still reaches the same dispatcher.
            this.added = false;
            return;
        }
        Logger2.warn("This input is not added to any dispatcher.");
    }

    public void onDetached(boolean z) {
    }
}
