package unnamed

import kotlinx.serialization.Serializable

/** The notice a sign-in claim carries when the sign-in activity has ended. */
@Serializable
data class EndNotice(
    val title: String = "",
    val description: String = "",
)
