/*
 * Click action for a multi-step form, where mode picks one of two updates to the view model's
 * state flow. In mode 0, when the form is not locked, a target step is chosen from the current
 * step's ordinal and written into the state. On ordinal 0, mode 0 instead launches a view-model
 * task and reports a guide page name to the callback. Any other mode rewrites the state through
 * FormStates.copy and then reports the page name.
 */
package unnamed;

import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileNavigationAction implements Function0 {
    public final int mode;
    public final FormViewModel viewModel;
    public final Function1 callback;
    public final State stateHolder;

    public ProfileNavigationAction(FormViewModel viewModel, Function1 callback, State stateHolder, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.callback = callback;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        State stateHolder = this.stateHolder;
        Function1 callback = this.callback;
        FormViewModel viewModel = this.viewModel;
        switch (mode) {
            case 0:
                {
                    MutableStateFlow state = viewModel.getStateFlow();
                    FormState current = (FormState) state.getValue();
                    Unit unit;
                    if (!current.getLocked()) {
                        FormStep step = current.getStep();
                        FormStep target = FormStep.BasicInfo;
                        int ordinal = step.ordinal();
                        unit = null;
                        // Ordinal mapping: 0 gives no target, 1 goes to Profile, 2 and 3 to
                        // BasicInfo, and 4 to Interests; any other ordinal calls xf0.k() and
                        // returns null instead of Unit.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2 && ordinal != 3) {
                                    if (ordinal != 4) {
                                        xf0.k();
                                        return unit;
                                    }
                                    target = FormStep.Interests;
                                }
                            } else {
                                target = FormStep.Profile;
                            }
                        } else {
                            target = null;
                        }
                        if (target == null) {
                            // The task is launched through qfb.C on the g77.A(viewModel) scope;
                            // the callback then gets the page name for the step held in
                            // stateHolder, not in the flow value read above.
                            qfb.C(g77.A(viewModel), null, null, new FormViewModelTask(viewModel, null, 4), 3);
                            callback.invoke(RegisterScreenKt.guideFor(((FormState) stateHolder.getValue()).getStep()).getPageName());
                        } else {
                            // Retries until the state update is applied atomically
                            Object value;
                            // compareAndSet loop: each retry re-reads the value and rebuilds the
                            // copy, so concurrent updates are not lost; it passes target and the
                            // step from current, which was read once before the loop.
                            while (!state.compareAndSet(value = state.getValue(),
                                    FormStates.copy((FormState) value, target, current.getStep(), null, null, null, null, false, false, false, null,
                                    null, null, null, null, false, false, false, 524220))) {}
                        }
                    }
                    // Reached for a locked form, which changes nothing, and after either branch
                    // above.
                    unit = Unit.INSTANCE;
                    return unit;
                }
            default:
                {
                    MutableStateFlow state = viewModel.getStateFlow();
                    Object value;
                    // The same retrying update, here with all passed fields null or false and a
                    // different final int argument.
                    while (!state.compareAndSet(value = state.getValue(),
                            FormStates.copy((FormState) value, null, null, null, null, null, null, false, false, false, null, null,
                            null, null, null, false, false, false, 524159))) {}
                    // The page name is reported only after the update has been applied.
                    callback.invoke(RegisterScreenKt.guideFor(((FormState) stateHolder.getValue()).getStep()).getPageName());
                    return Unit.INSTANCE;
                }
        }
    }
}
