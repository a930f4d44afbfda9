/*
 * Flow collector that turns each emitted value into a message shown through an EventHandler. The
 * kind field picks how the value is read: kind 0 takes the message from a ShowToast2 event, and
 * any other kind treats the value itself as the message text.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class DispatchingCallback implements FlowCollector {
    public final int kind;
    public final EventHandler target;

    public DispatchingCallback(EventHandler eventHandler, int kind) {
        this.kind = kind;
        this.target = eventHandler;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any kind other than 0 casts the value to String, so a non-String value throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Unit unit = null;
                ShowToast2 showToast = (ShowToast2) value;
                EventHandler eventHandler = this.target;
                // A null event is reported through ErrorLogger.noWhenBranchMatched (it throws) instead
                // of returning Unit. A null target is skipped but still returns Unit.
                if (showToast != null) {
                    if (eventHandler != null) {
                        EventHandler.showMessage(eventHandler, showToast.getMessage());
                    }
                    unit = Unit.INSTANCE;
                } else {
                    ErrorLogger.noWhenBranchMatched();
                }
                return unit;
            default:
                // Unlike kind 0, the target is passed to showMessage without a null test.
                EventHandler.showMessage(this.target, (String) value);
                return Unit.INSTANCE;
        }
    }
}
