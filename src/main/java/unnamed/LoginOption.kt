package unnamed

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode without failing.
 */
@Serializable
data class LoginEntry(
    val entryType: String = "",
    val isRecommended: Boolean = false,
    val loginMethod: String = "",
    val sort: Int = 0,
)

/** A login option as the screen shows it: the method and the style it is drawn in. */
data class LoginOption(val method: LoginMethod, val style: OptionStyle)

typealias LoginSelection = LoginOption
