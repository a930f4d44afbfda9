/*
 * Runs the wrapped action only while the boolean state reads false, and returns Unit either way,
 * so it can serve as a guarded callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
    public final androidx.compose.runtime.State state;
    public final Function0 action;
    public final int kind;

    public ConditionalInvoker(Function0 action, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state value is unboxed as Boolean, so a null or non-Boolean value throws
                // instead of being treated as false.
                if (!(Boolean)this.state.getValue()) {
                    this.action.invoke();
                }

                return Unit.INSTANCE;
            default:
                if (!(Boolean)this.state.getValue()) {
                    this.action.invoke();
                }

                return Unit.INSTANCE;
        }
    }
}
