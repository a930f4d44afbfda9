/*
 * One function object shared by several screen actions, with kind choosing what invoke does to the
 * screen state and the navigator. Kinds 1 to 5 store the incoming value in a field of
 * ScreenViewState and navigate to the matching route. Kind 0 and any other kind pass a string to
 * an optional callback and then go back. Each branch casts the argument to the type it expects and
 * null-checks it through getClass.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateCallback implements Function1 {
    /**
     * Fixed at construction; 6 or any other value outside 0 to 5 takes the default branch.
     */
    public final int kind;
    public final ScreenViewState state;
    public final ActionCallback navigator;

    public StateCallback(ScreenViewState screenViewState, ActionCallback actionCallback, int i) {
        this.kind = i;
        this.state = screenViewState;
        this.navigator = actionCallback;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        ActionCallback navigator = this.navigator;
        ScreenViewState state = this.state;
        switch (kind) {
            case 0: {
                String it = (String) p0;
                it.getClass();
                // onConfirm is optional, and when it is absent the screen still goes back.
                ReceiverDispatchFunction onConfirm = state.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke(it);
                }
                navigator.back();
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) p0;
                list.getClass();
                // The list is stored before navigating, so it is already in the shared state when
                // the route opens.
                state.options = list;
                ActionCallback.navigate(navigator, new OptionsRoute(), null, 6);
                return Unit.INSTANCE;
            }
            case 2: {
                String it = (String) p0;
                it.getClass();
                state.name = it;
                ActionCallback.navigate(navigator, new NameRoute(), null, 6);
                return Unit.INSTANCE;
            }
            case 3: {
                String it = (String) p0;
                it.getClass();
                state.description = it;
                ActionCallback.navigate(navigator, new DescriptionRoute(), null, 6);
                return Unit.INSTANCE;
            }
            case 4: {
                List list = (List) p0;
                list.getClass();
                state.entries = list;
                ActionCallback.navigate(navigator, EntriesRoute.INSTANCE, null, 6);
                return Unit.INSTANCE;
            }
            case 5: {
                String it = (String) p0;
                it.getClass();
                // Kind 5 and the default both set selection. Kind 5 moves forward to the selection
                // route, while the default notifies onSelectionChanged and goes back.
                state.selection = it;
                ActionCallback.navigate(navigator, new SelectionRoute(), null, 6);
                return Unit.INSTANCE;
            }
            default: {
                String it = (String) p0;
                it.getClass();
                state.selection = it;
                Function1 function1 = state.onSelectionChanged;
                if (function1 != null) {
                    function1.invoke(it);
                }
                navigator.back();
                return Unit.INSTANCE;
            }
        }
    }
}
