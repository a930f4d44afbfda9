package unnamed;

import androidx.compose.runtime.State;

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
                    dk8 state = viewModel.state;
                    ProfileFormState current = (ProfileFormState) state.getValue();
                    Unit unit;
                    if (!current.locked) {
                        ProfileStep step = current.step;
                        ProfileStep target = ProfileStep.AboutYou;
                        int ordinal = step.ordinal();
                        unit = null;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2 && ordinal != 3) {
                                    if (ordinal != 4) {
                                        WhenMatches.noMatch();
                                        return unit;
                                    }
                                    target = ProfileStep.Interests;
                                }
                            } else {
                                target = ProfileStep.Profile;
                            }
                        } else {
                            target = null;
                        }
                        if (target == null) {
                            qfb.C(g77.A(viewModel), null, null, new FormViewModelTask(viewModel, null, 4), 3);
                            callback.invoke(ProfileRoutes.of(((ProfileFormState) stateHolder.getValue()).step).route);
                        } else {
                            // Retries until the state update is applied atomically
                            Object value;
                            while (!state.k(value = state.getValue(),
                                    ProfileFormState.copy$default((ProfileFormState) value, target, current.step, null, null, null, null, false, false, false, null,
                                    null, null, null, null, false, false, false, 524220))) {}
                        }
                    }
                    unit = Unit.INSTANCE;
                    return unit;
                }
            default:
                {
                    dk8 state = viewModel.state;
                    Object value;
                    while (!state.k(value = state.getValue(),
                            ProfileFormState.copy$default((ProfileFormState) value, null, null, null, null, null, null, false, false, false, null, null,
                            null, null, null, false, false, false, 524159))) {}
                    callback.invoke(ProfileRoutes.of(((ProfileFormState) stateHolder.getValue()).step).route);
                    return Unit.INSTANCE;
                }
        }
    }
}
