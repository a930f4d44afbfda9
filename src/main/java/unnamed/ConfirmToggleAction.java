package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmToggleAction implements Function0 {
    public final boolean enabled;
    public final boolean notify;
    public final Function1 onNotify;
    public final pz8 config;
    public final Function1 onEnabledChanged;
    public final k56 enabledState;
    public final k56 configState;

    public ConfirmToggleAction(boolean z, boolean z2, Function1 function1, pz8 textFieldValue, Function1 function12, k56 mutableState, k56 mutableState2) {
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
        GeneralUtils.setState(this.enabledState, this.enabled);
        if (this.notify) {
            this.onNotify.invoke(Boolean.FALSE);
        }
        pz8 copy = pz8.a(this.config, null, 0L, 3);
        this.configState.setValue(copy);
        this.onEnabledChanged.invoke(Boolean.valueOf(!this.enabled));
        return Unit.INSTANCE;
    }
}
