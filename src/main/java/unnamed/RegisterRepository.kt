package unnamed

/**
 * The register form's server side. Each save fails when the server answers with a code other than 200,
 * carrying the server's message.
 */
class RegisterRepository(private val api: RegisterApi) {
    /** The server's rules, or the defaults when they cannot be had. */
    suspend fun loadFormConfig(): FormConfig =
        runCatching { api.fetchRegisterConfig(emptyMap()).data }.getOrNull()?.let(::FormConfig) ?: FormConfig()

    /** Suggested nicknames; none when they cannot be had. */
    suspend fun loadNicknameSuggestions(): List<String> =
        runCatching { api.fetchRandomNicknames(emptyMap()).data?.nicknames }.getOrNull().orEmpty()

    suspend fun saveProfile(state: FormState): RegisterProfileData? =
        api.saveProfile(SaveProfileRequest(state.avatar.orEmpty(), (state.gender ?: Gender.Unknown).code)).orThrow()

    suspend fun saveBasicInfo(state: FormState): RegisterProfileData? =
        api.saveBasicInfo(SaveBasicInfoRequest(state.nickname, state.birthday, state.region)).orThrow()

    suspend fun saveTags(tags: Set<String>): RegisterProfileData? =
        api.saveInterests(SaveInterestsRequest(tags.toList())).orThrow()

    suspend fun saveBio(bio: String): RegisterProfileData? =
        api.saveIntro(SaveIntroBody(bio)).orThrow()

    private fun <T> ApiResponse<T>.orThrow(): T? =
        if (code == 200) data else throw IllegalStateException(msg?.takeIf { it.isNotBlank() })
}
