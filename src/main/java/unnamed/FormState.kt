package unnamed

/** What the register form shows; FormViewModel builds it positionally, so the order is fixed. */
data class FormState(
    val step: FormStep,
    val previousStep: FormStep?,
    val nickname: String,
    val gender: Gender?,
    val birthday: String,
    val region: String,
    val genderSkipped: Boolean,
    val avatarUploading: Boolean,
    val pickerVisible: Boolean,
    val avatar: String?,
    val tags: Set<String>,
    val nicknameSuggestions: List<String>,
    val bio: String,
    val config: FormConfig,
    /**
     * The 15th field, the one FormViewModel starts true: the form is busy until the config's load clears it
     * (its init's `copy(config = config, submitting = false)`), so Next waits for the server's rules.
     */
    val submitting: Boolean,
    val loading: Boolean,
    val locked: Boolean,
    val hasAvatar: Boolean,
    /** The birthday confirmation dialog is shown (RegisterContentLambda); the 19th field of copy\$default's mask. */
    val birthdayConfirmVisible: Boolean = false,
)
