/*
 * Deferred action over a MessageSender, using the timestamp held in a TimestampHolder; kind picks
 * one of two actions.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction2 implements Function0 {
    public final int kind;
    public final MessageSender state;
    public final TimestampHolder source;

    public DeferredAction2(MessageSender state, TimestampHolder source, int kind) {
        this.kind = kind;
        this.state = state;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // The timestamp is read from the holder when invoke runs, not when the action is made.
        TimestampHolder param = this.source;
        MessageSender instance = this.state;
        switch (kind) {
            case 0:
                // Kind 0 dismisses the main-tab dialog for that timestamp and returns Unit.
                instance.dismissMainTabDialog(param.timestamp);
                return Unit.INSTANCE;
            default:
                long capturedTimestamp = param.timestamp;
                boolean changed = false;
                // Every other kind stores the timestamp as the last reported id only when the
                // sender is active for it and it differs from the stored id, then returns whether
                // it stored it; for example, a stored id of 5 and a timestamp of 5 give false.
                if (instance.isActiveFor(capturedTimestamp)) {
                    Long prev = instance.getLastReportedId();
                    if (!(prev != null && prev == capturedTimestamp)) {
                        instance.setLastReportedId(capturedTimestamp);
                        changed = true;
                    }
                }
                return changed;
        }
    }
}
