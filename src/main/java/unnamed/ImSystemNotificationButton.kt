/*
 * A serializable notification button whose text and route both default to empty strings.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ImSystemNotificationButton(
    val text: String = "",
    val route: String = ""
)
