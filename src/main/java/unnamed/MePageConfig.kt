/*
 * Holds optional string lists for shortcuts and menus, both defaulting to null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MePageConfig(
    val shortcuts: List<String>? = null,
    val menus: List<String>? = null
)
