/*
 * A serializable, versioned list of CommonResourceData entries.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class CommonResourceListData(
    val version: String,
    val resources: List<CommonResourceData>,
)
