package unnamed

/**
 * Every field has a default, so missing keys decode without failing.
 */
@Serializable
data class LoginOption(
    val entryType: String = "",
    val isRecommended: Boolean = false,
    val loginMethod: String = "",
    val sort: Int = 0,
)
