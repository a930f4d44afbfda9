package unnamed

data class EditProfileUiState(
    val isLoading: Boolean,
    val isSaving: Boolean,
    val isAvatarUploading: Boolean,
    val errorMessage: String?,
    val originalUserInfo: UserInfo,
    val avatarUri: String,
    val nickname: String,
    val birthday: String,
    val country: String,
    val countryFlagUrl: String?,
    val bio: String,
    val albums: List<String>,
    val selectedInterests: List<String>,
    val gender: Gender,
    val isMale: Boolean,
    val showBirthPicker: Boolean,
    val rewardTitles: Map<String, String>
) {
    /**
     * True when avatar, birthday or country differ from originalUserInfo, or when
     * UtilityHelpers2.hasSameIdentifiers returns true for this state.
     */
    fun hasUnsavedChanges(): Boolean {
        return avatarUri != originalUserInfo.avatar ||
                birthday != originalUserInfo.birthday ||
                country != originalUserInfo.country
                || UtilityHelpers2.hasSameIdentifiers(this)

    }
}
