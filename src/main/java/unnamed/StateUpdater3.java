/*
 * Updates a profile view model's UI state by copying the current EditProfileUiState and swapping
 * the copy in atomically. The two modes differ only in the mask argument passed to copy, so they
 * change different fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdater3 implements Function0 {
    public final int mode;
    public final ProfileViewModel owner;

    public StateUpdater3(ProfileViewModel profileViewModel, int i) {
        this.mode = i;
        this.owner = profileViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        ProfileViewModel profileViewModel = this.owner;
        Object value;
        switch (i) {
            case 0:
                MutableStateFlow mutableStateFlow = profileViewModel.uiState;
                // The read-then-compareAndSet loop retries when another thread changed the state
                // between the read and the write, so no concurrent update is lost.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, EditProfileUiState.copy((EditProfileUiState) value, false, false, false, null, null, null, null, null, null, null, null, null, null, null, false, false, null, 131069)));
                return Unit.INSTANCE;
            default:
                MutableStateFlow mutableStateFlow2 = profileViewModel.uiState;
                do {
                    value = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value, EditProfileUiState.copy((EditProfileUiState) value, false, false, false, null, null, null, null, null, null, null, null, null, null, null, false, false, null, 131070)));
                return Unit.INSTANCE;
        }
    }
}
