/*
 * Click handler that applies a toggle. It writes the captured enabled flag into state, may tell
 * one listener false, stores a copy of the text value, and reports the inverted flag.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmToggleAction implements Function0 {
    public final boolean enabled;
    public final boolean notify;
    public final Function1 onNotify;
    public final TextFieldValue config;
    public final Function1 onEnabledChanged;
    public final MutableState enabledState;
    public final MutableState configState;

    public ConfirmToggleAction(boolean z, boolean z2, Function1 function1, TextFieldValue textFieldValue, Function1 function12, MutableState mutableState, MutableState mutableState2) {
        this.enabled = z;
        this.notify = z2;
        this.onNotify = function1;
        this.config = textFieldValue;
        this.onEnabledChanged = function12;
        this.enabledState = mutableState;
        this.configState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // State is written before any callback runs, so listeners see the new value.
        // onEnabledChanged gets the opposite flag: for example, enabled true stores true but
        // passes false.
        this.enabledState.setValue(Boolean.valueOf(this.enabled));
        if (this.notify) {
            this.onNotify.invoke(Boolean.FALSE);
        }
        // The stored value is the copy made by TextFieldValueCopies.withoutComposition, not the
        // captured config itself.
        TextFieldValue copy = TextFieldValueCopies.withoutComposition(this.config);
        this.configState.setValue(copy);
        this.onEnabledChanged.invoke(Boolean.valueOf(!this.enabled));
        return Unit.INSTANCE;
    }
}
