/*
 * Immutable snapshot of the edit-profile screen: loading and saving flags, the editable profile
 * fields, picker visibility and reward titles, next to the originalUserInfo the edits are measured
 * against. hasUnsavedChanges compares part of the edited fields with that original, and the
 * companion copy rebuilds a state for Java callers that pass every argument together with a
 * bitmask.
 */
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
    val selectedInterests: List<Interest>,
    val gender: Gender,
    val isMale: Boolean,
    val showBirthPicker: Boolean,
    val rewardTitles: Map<String, String>
) {
    /**
     * True when avatar, birthday or country differ from originalUserInfo, or when
     * hasSameIdentifiers returns true for this state.
     */
    fun hasUnsavedChanges(): Boolean {
        // Only avatar, birthday and country are compared with the original here; a change to
        // nickname, bio, albums, interests or gender alone is not caught by these three
        // comparisons.
        return avatarUri != originalUserInfo.avatar ||
                birthday != originalUserInfo.birthday ||
                country != originalUserInfo.country
                || hasSameIdentifiers(this)

    }

    /**
     * Example: mask 65535 (bits 0 to 15 set) keeps every field from state except rewardTitles,
     * which comes from the argument, while mask 0 takes all seventeen arguments. A clear bit on a
     * non-null field whose argument is null throws at the !! operator, so callers must pass a
     * value for every such field whose bit is clear.
     */
    companion object {
        /** copy with a defaults mask, as the Java callers call it: bit n set keeps field n, a clear bit takes the passed value. */
        @JvmStatic
        fun copy(
            state: EditProfileUiState, isLoading: Boolean, isSaving: Boolean, isAvatarUploading: Boolean, errorMessage: String?,
            originalUserInfo: UserInfo?, avatarUri: String?, nickname: String?, birthday: String?, country: String?,
            countryFlagUrl: String?, bio: String?, albums: List<String>?, selectedInterests: List<Interest>?, gender: Gender?,
            isMale: Boolean, showBirthPicker: Boolean, rewardTitles: Map<String, String>?, mask: Int,
        ): EditProfileUiState = EditProfileUiState(
            if (mask and 1 != 0) state.isLoading else isLoading,
            if (mask and 2 != 0) state.isSaving else isSaving,
            if (mask and 4 != 0) state.isAvatarUploading else isAvatarUploading,
            if (mask and 8 != 0) state.errorMessage else errorMessage,
            if (mask and 16 != 0) state.originalUserInfo else originalUserInfo!!,
            if (mask and 32 != 0) state.avatarUri else avatarUri!!,
            if (mask and 64 != 0) state.nickname else nickname!!,
            if (mask and 128 != 0) state.birthday else birthday!!,
            if (mask and 256 != 0) state.country else country!!,
            if (mask and 512 != 0) state.countryFlagUrl else countryFlagUrl,
            if (mask and 1024 != 0) state.bio else bio!!,
            if (mask and 2048 != 0) state.albums else albums!!,
            if (mask and 4096 != 0) state.selectedInterests else selectedInterests!!,
            if (mask and 8192 != 0) state.gender else gender!!,
            if (mask and 16384 != 0) state.isMale else isMale,
            if (mask and 32768 != 0) state.showBirthPicker else showBirthPicker,
            if (mask and 65536 != 0) state.rewardTitles else rewardTitles!!,
        )
    }
}
