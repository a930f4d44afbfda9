/*
 * Serializable holder for one optional flag that defaults to null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class HomeTaskEntryConfig(
    val enabled: Boolean? = null
) {
    companion object;
}
