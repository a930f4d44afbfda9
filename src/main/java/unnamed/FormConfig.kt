package unnamed

/**
 * The register form's rules. The defaults are RegisterConfigData's, so validation before the
 * server's answer arrives uses the same values.
 */
data class FormConfig(
    val requireGender: Boolean = true,
    val requireAvatar: Boolean = false,
    val minNicknameLength: Int = 2,
    val maxNicknameLength: Int = 20,
    val minTags: Int = 3,
    val maxTags: Int = 8,
    val maxBioLength: Int = 150,
) {
    constructor(data: RegisterConfigData) : this(
        data.genderRequired, data.avatarRequired, data.nicknameMinLen, data.nicknameMaxLen,
        data.interestMinCount, data.interestMaxCount, data.introMaxLen,
    )
}
