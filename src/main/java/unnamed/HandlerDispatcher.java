/*
 * Collects handlers and input handles for one registry and forwards them to a HandlerQueue that it
 * creates itself. register adds a handler once, rejects one already bound to a dispatcher, puts it
 * at the front of the queue, binds it and refreshes the queue. The enqueue methods add each handle
 * to pending once and pass it on with queue priority -1, 0 or 1. begin starts a transition only
 * while the queue's phase is 0.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class HandlerDispatcher {
    public final RegistryType registry;
    public final HandlerQueue queue;
    public final LinkedHashSet handlers;
    public final LinkedHashSet pending;

    public HandlerDispatcher(RegistryType registry) {
        this.registry = registry;
        this.queue = new HandlerQueue();
        new LinkedHashSet<>();
        this.handlers = new LinkedHashSet<>();
        this.pending = new LinkedHashSet<>();
    }

    public static void register(HandlerDispatcher dispatcher, DispatchHandler handler) {
        dispatcher.getClass();
        handler.getClass();
        // A handler already in this dispatcher's set is skipped silently; only a first-time add
        // goes on to check its dispatcher field.
        if (dispatcher.handlers.add(handler)) {
            HandlerQueue queue = dispatcher.queue;
            if (handler.dispatcher != null) {
                ErrorHelpers.throwWithSubject(handler, "' is already registered with a dispatcher", "Handler '");
                return;
            }
            queue.handlers.addFirst(handler);
            handler.dispatcher = dispatcher;
            queue.refresh();
        }
    }

    public final void enqueue(InputHandle handle) {
        // A handle already in pending is not queued again; new ones enter the queue with priority
        // -1.
        if (this.pending.add(handle)) {
            this.queue.addInput(this, handle, -1);
        }
    }

    public final void enqueueWithPriority(PriorityInputHandle handle, int priority) {
        // Priorities 0 and 1 pass straight through to the queue; any other value goes to
        // illegalArgument with the value in the message.
        if (priority != 1) {
            if (priority == 0) {
                if (this.pending.add(handle)) {
                    this.queue.addInput(this, handle, 0);
                    return;
                }
                return;
            }
            AppHelpers.illegalArgument(StringBuilders.concatInt(priority, "Unsupported priority value: "));
            return;
        }
        if (this.pending.add(handle)) {
            this.queue.addInput(this, handle, 1);
        }
    }

    public final void begin(InputHandle handle, NavEvent params) {
        HandlerQueue queue = this.queue;
        // When the phase is 0, the handler found for -1 is recorded, the phase becomes -1 and the
        // input is stored before params is examined. A null params therefore claims the queue
        // without notifying anyone.
        if (queue.phase == 0) {
            DispatchHandler next = queue.findHandler(-1);
            queue.activeHandler = next;
            queue.phase = -1;
            queue.activeInput = handle;
            if (params == null) {
                return;
            }
            if (next != null) {
                next.transition = new TransitionInfo(params, -1);
                next.onStart(params);
            }
            queue.progress.update(null, new TransitionInfo(params, -1));
        }
    }
}
