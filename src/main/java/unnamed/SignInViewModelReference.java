package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The login screen's bound SignInViewModel references (LoginScreenKt is their one caller):
 * FunctionReferenceAdapter's variants 7, 8 and 9, moved here with their constructor. 7 closes the
 * login failure guide, 8 recovers an account whose deletion is pending, 9 goes on with the deletion.
 */
public final class SignInViewModelReference
extends FunctionReferenceImpl
implements Function0 {
    public final int variant;

    public SignInViewModelReference(SignInViewModel viewModel, int variant) {
        // Metadata: 8 names recoverAccount, 9 continueCancellation, and any other value
        // dismissLoginFailureGuide.
        super(0, viewModel, SignInViewModel.class,
                variant == 8 ? "recoverAccount" : variant == 9 ? "continueCancellation" : "dismissLoginFailureGuide",
                variant == 8 ? "recoverAccount()V" : variant == 9 ? "continueCancellation()V" : "dismissLoginFailureGuide()V", 0);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 9: {
                SignInViewModel viewModel = (SignInViewModel)this.receiver;
                MutableStateFlow state = viewModel.getState();
                // Runs only with a pending result and no recovery in progress, so a repeated call
                // does nothing.
                if (viewModel.getPendingResult() == null || ((LoginUiState)state.getValue()).isRecoveringAccount()) break;
                viewModel.reset();
                Object current;
                do {
                    // Mask 383 leaves only bit 7 clear, so one field becomes true.
                    current = state.getValue();
                } while (!state.compareAndSet(current, LoginUiStates.copy((LoginUiState)current, null, false, null, null, false, null, null, true, null, 383)));
                qfb.C(g77.A(viewModel), null, null, new TaskRunCoroutine(viewModel, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 8: {
                SignInViewModel viewModel = (SignInViewModel)this.receiver;
                MutableStateFlow state = viewModel.getState();
                PendingCancellation pendingResult = viewModel.getPendingResult();
                if (pendingResult == null || ((LoginUiState)state.getValue()).isRecoveringAccount()) break;
                Object current;
                do {
                    // Mask 127 also clears bit 8: besides the field set to true, the next one is
                    // reset to null.
                    current = state.getValue();
                } while (!state.compareAndSet(current, LoginUiStates.copy((LoginUiState)current, null, false, null, null, false, null, null, true, null, 127)));
                qfb.C(g77.A(viewModel), null, null, new AccountRecoveryCoroutine(viewModel, pendingResult, null, 3), 3);
                return Unit.INSTANCE;
            }
            default: {
                SignInViewModel viewModel = (SignInViewModel)this.receiver;
                viewModel.clearError();
                return Unit.INSTANCE;
            }
        }
        // Cases that break end here and also return Unit.
        return Unit.INSTANCE;
    }
}
