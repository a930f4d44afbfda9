/*
 * Serializable login button list and collapse flag, both of which take their defaults when absent.
 */
package unnamed

@kotlinx.serialization.Serializable
data class LoginOptionsData(
    val buttons: List<LoginEntry> = emptyList(),
    val circleButtonsCollapsed: Boolean = false
)
