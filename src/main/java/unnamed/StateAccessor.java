/*
 * Zero-argument function that runs one of several fixed actions on a single Compose MutableState,
 * chosen by caseId. Depending on the case it reads and casts the value, sets a constant, flips or
 * claims a Boolean, calls a stored Function0, or wraps a stored Function1 in a builder. Instances
 * are built with a state and a case number and passed where a Function0 callback is expected, such
 * as a dialog's dismiss handler.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateAccessor implements Function0 {
    /**
     * Selects the branch in invoke; any value above 28 falls to the default, which sets the state
     * to false.
     */
    public final int caseId;
    public final MutableState state;

    public StateAccessor(MutableState state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int k = this.caseId;
        boolean flag = true;
        Object result = null;
        MutableState s = this.state;
        switch (k) {
            case 0:
                // Cases 0 and 2 require a non-null Credential and report "Required value was
                // null." otherwise.
                Credential c = (Credential) s.getValue();
                if (c != null) {
                    result = c;
                } else {
                    Checks.error("Required value was null.");
                    CoroutinesUtilKt.unreachable();
                }
                return result;
            case 1:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                Credential c2 = (Credential) s.getValue();
                if (c2 != null) {
                    result = c2;
                } else {
                    Checks.error("Required value was null.");
                    CoroutinesUtilKt.unreachable();
                }
                return result;
            case 3:
                // Case 3 is the only case that checks the state for null, returning null in that
                // case.
                return s != null ? (List) s.getValue() : result;
            case 4:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                return (Transform) s.getValue();
            case 7:
                // Unboxing makes a null value throw here instead of being returned.
                Boolean value = (Boolean) s.getValue();
                value.booleanValue();
                return value;
            case 8:
                // Flips the stored Boolean: false becomes true, true becomes false.
                s.setValue(!(Boolean) s.getValue());
                return Unit.INSTANCE;
            case 9:
                s.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Cases 11 and 12 run the callback held in the state and return Unit.
            case 11:
                ((Function0) s.getValue()).invoke();
                return Unit.INSTANCE;
            case 12:
                ((Function0) s.getValue()).invoke();
                return Unit.INSTANCE;
            case 13:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                s.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                return (FilterState) s.getValue();
            case 16:
                // Unlike the other setters, case 16 returns the value it wrote rather than Unit.
                Boolean trueValue = Boolean.TRUE;
                s.setValue(trueValue);
                return trueValue;
            case 17:
                return new ScopeBuilder((Function1) s.getValue());
            case 18:
                // Case 18 calls the stored provider and casts its result to ItemProvider.
                return (ItemProvider) ((Function0) s.getValue()).invoke();
            case 19:
                return new ListBuilder((Function1) s.getValue());
            case 20:
                return (MediaKind) s.getValue();
            case 21:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Works as a one-shot latch. Example: state false becomes true and the call returns
            // true; a second call finds true and returns false without writing.
            case 22:
                // true only when the state was not yet set
                if ((Boolean) s.getValue()) {
                    flag = false;
                } else {
                    s.setValue(Boolean.TRUE);
                }
                return flag;
            case 23:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                s.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                // Case 27 clears the state to null rather than to a Boolean.
                s.setValue(null);
                return Unit.INSTANCE;
            case 28:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                s.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
