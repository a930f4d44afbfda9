package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The edit-profile view model, defined nowhere: written from its callers (DependencyFactory case 18
 * builds it from the account repository, the session and the config; StateUpdater3, ReceiverDispatchFunction
 * cases 5/26/27/28 and DispatchLambda2 case 8 update [uiState]; ProfileComposables and ProfileEditContent bind
 * the birthday picker's three callbacks). Only the members its callers use. It also sends the name and
 * bio pages' saves (their first-commit view models, NicknameEditViewModel and BioEditViewModel, survive only as
 * DispatchTask2's calls): EditProfileEntry.kt.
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

    /** What a name or bio submit ended with (CollectorAdapter case 5 shows it: saved, or failed with its message). */
    val editResults = MutableSharedFlow<ProfileEditResult>(extraBufferCapacity = 1)

    /** Set while a name or bio is sent; the pages start a submit only by setting it (compareAndSet(false, true)). */
    val submitting = MutableStateFlow(false)

    // The profile load collector (DispatchLambda2 case 8) merges the signed-in account into the state.
    init {
        viewModelScope.launch {
            accountRepository.launcher.request { accountRepository.service.fetchAccountInfo() }
                .onSuccess { user -> if (user != null) uiState.update { mergeLoadedUser(it, user.toEditUserInfo()) } }
        }
    }

    /** ReceiverDispatchFunction case 26: the name, at most 20 characters. */
    fun onNicknameChanged(nickname: String) {
        uiState.update { it.copy(nickname = StringSlicer.takeChars(20, nickname)) }
    }

    /** ReceiverDispatchFunction case 28: the bio, at most 150 characters. */
    fun onBioChanged(bio: String) {
        uiState.update { it.copy(bio = StringSlicer.takeChars(150, bio)) }
    }

    /** The name page's submit (ViewModelDispatchTask kind 8, its body lost): the profile update with the name. */
    fun submitNickname(text: String) = submit({ accountRepository.applyStatusUpdate(UpdateProfileRequest(nickname = text)) {} }) { onNicknameChanged(text) }

    /** The bio page's submit (ViewModelDispatchTask kind 7, its body lost): the profile update with the bio. */
    fun submitBio(text: String) = submit({ accountRepository.applyStatusUpdate(UpdateProfileRequest(intro = text)) {} }) { onBioChanged(text) }

    /**
     * The interests page's submit (the first commit's editor, RegisterInterestPanel with InterestViewModel, is out): the
     * chosen interest ids through AccountRepository.applyShareUpdate, kept as the account info holds them.
     */
    fun submitInterests(ids: List<String>) = submit({ accountRepository.applyShareUpdate(SaveInterestsRequest(ids)) {} }) {
        uiState.update { it.copy(selectedInterests = ids.map(::Interest)) }
    }

    private fun submit(send: suspend () -> Result<*>, onSaved: () -> Unit) {
        viewModelScope.launch {
            send()
                .onSuccess { onSaved(); editResults.emit(ProfileEditSaved) }
                .onFailure { editResults.emit(ProfileEditFailed(it.message.orEmpty())) }
            submitting.value = false
        }
    }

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
