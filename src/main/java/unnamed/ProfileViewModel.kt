package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The edit-profile view model, defined nowhere: written from its callers (DependencyFactory case 18
 * builds it from the account repository, the session and the config; StateUpdater3, ReceiverDispatchFunction
 * cases 5/26/27/28 and DispatchLambda2 case 8 update [uiState]; ProfileComposables and ProfileEditContent bind
 * the birthday picker's three callbacks). Only the members its callers use.
 */
class ProfileViewModel(
    val accountRepository: AccountRepository,
    val sessionStateManager: SessionStateManager,
    val configRepository: RemoteAppConfigRepository,
) : ViewModel() {
    @JvmField
    val uiState: MutableStateFlow<EditProfileUiState> = MutableStateFlow(
        EditProfileUiState(
            isLoading = false,
            isSaving = false,
            isAvatarUploading = false,
            errorMessage = null,
            originalUserInfo = UserInfo(),
            avatarUri = "",
            nickname = "",
            birthday = "",
            country = "",
            countryFlagUrl = null,
            bio = "",
            albums = emptyList(),
            selectedInterests = emptyList(),
            gender = Gender.Unknown,
            isMale = false,
            showBirthPicker = false,
            rewardTitles = emptyMap(),
        ),
    )

    fun onBirthFieldClicked() {
        uiState.update { it.copy(showBirthPicker = true) }
    }

    fun onBirthPickerDismissed() {
        uiState.update { it.copy(showBirthPicker = false) }
    }

    fun onBirthdaySelected(birthday: String) {
        uiState.update { it.copy(birthday = birthday, showBirthPicker = false) }
    }
}
