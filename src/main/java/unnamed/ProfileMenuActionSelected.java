package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The body of ProfileViewModel.onMenuActionSelected(action, analytics), moved out of
 * DispatchFunction1 (its case 5; no file builds a DispatchFunction1 with id 5): it waits on the profile
 * view model and its state, while the rest of DispatchFunction1 is built.
 */
final class ProfileMenuActionSelected {
    private ProfileMenuActionSelected() {
    }

    static Object invoke(Object receiver, Object argument, Object input) {
        Unit unit = null;
        MissingMediaHandler missingMediaHandler = (MissingMediaHandler) receiver;
        MediaTracker tracker = (MediaTracker) argument;
        ProfileMenuOption option = (ProfileMenuOption) input;
        option.getClass();
        int clickIdx = option.ordinal();
        // Ordinal 1 maps to REPORT and 2 to BLOCK; other options log nothing. Logging
        // happens before the state check, so it still fires while a request is
        // pending.
        RouteConstants navParam = clickIdx != 1 ? (clickIdx == 2 ? RouteConstants.BLOCK : null) : RouteConstants.REPORT;
        if (navParam != null) {
            missingMediaHandler.reporter.report("page_click", RouteConstants.PROFILE.withAction(navParam));
        }
        MutableStateFlow currentState = tracker.uiState;
        WeightedKeySetType oldState = (WeightedKeySetType) currentState.getValue();
        // Options are ignored while the state is pending or a request is in flight.
        if (!oldState.isPending() && !oldState.requestInFlight) {
            int selected = option.ordinal();
            if (selected == 0) {
                Object currentValue;
                // retry until the state update wins
                while (!currentState.compareAndSet(currentValue = currentState.getValue(),
                        WeightedKeySetType.copy((WeightedKeySetType) currentValue, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, false, false, false, false, null, false, false, true, false,
                        false, false, null, false, false, null, false, null, false, -5242881, 15))) {}
            } else if (selected == 1) {
                Object currentValue;
                while (!currentState.compareAndSet(currentValue = currentState.getValue(),
                        WeightedKeySetType.copy((WeightedKeySetType) currentValue, null, null, null, null, null, null, null, null, null,
                        null, null, null, false, false, false, false, false, null, false, false,
                        false, false, false, false, null, false, false, null, false, null, false,
                        -1048577, 15))) {}
                // The event is emitted only after the compare-and-set loop has stored
                // the new state.
                tracker.events.emit(ShowReportEvent.INSTANCE);
            } else if (selected == 2) {
                Object currentValue;
                while (!currentState.compareAndSet(currentValue = currentState.getValue(),
                        WeightedKeySetType.copy((WeightedKeySetType) currentValue, null, null, null, null, null, null, null, null,
                        null, null, null, null, false, false, false, false, false, null, false,
                        true, false, false, false, false, null, false, false, null, false, null,
                        false, -3145729, 15))) {}
            } else if (selected == 3) {
                String id = tracker.currentId();
                // Unblocking needs a current id. userId is read from the latest state
                // value, not from oldState.
                if (id != null) {
                    long userId = ((WeightedKeySetType) currentState.getValue()).userId;
                    tracker.launchAction(new FunctionRef(2, tracker.repository, ProfileRepository.class, "unblockUser",
                            "unblockUser-gIAlu-s(JLkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, 11), new UnblockUserLambda(tracker, id, userId, null));
                }
            } else {
                AppHelpers.noWhenBranch();
                // This path returns null rather than Unit.INSTANCE.
                return unit;
            }
        }
        unit = Unit.INSTANCE;
        return unit;
    }
}
