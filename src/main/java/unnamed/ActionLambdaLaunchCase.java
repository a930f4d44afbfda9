package unnamed;

import kotlin.Unit;

/**
 * The body of ActionLambda's case 0, moved out of ActionLambda.java (no file builds an ActionLambda
 * of kind 0): it launches ConnectionObserver kind 7 on the coordinator's scope with the token and the
 * text, and ConnectionObserver (kinds 7, 8, 12) is defined nowhere, while the rest of ActionLambda is built.
 */
final class ActionLambdaLaunchCase {
    private ActionLambdaLaunchCase() {
    }

    static Object invoke(long j, Object target, Object obj) {
                    LiveStateCoordinator liveStateCoordinator = (LiveStateCoordinator) target;
                    String text = (String) obj;
                    // getClass is used as a null check, so null text throws before anything is
                    // launched.
                    text.getClass();
                    AppUtils3.launch(ScopeFactory.viewModelScope(liveStateCoordinator), null, null, new ConnectionObserver(liveStateCoordinator, j, text, null, 7), 3);
                    return Unit.INSTANCE;
    }
}
