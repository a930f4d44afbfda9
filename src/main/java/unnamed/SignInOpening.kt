/*
 * Serializable sign-in text; every field defaults to empty, so absent keys still decode.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SignInOpening(
    val title: String = "",
    val headline: String = "",
    val description: String = "",
    val buttonText: String = "",
)
