/*
 * Serializable description of a resource; a missing resourceType in decoded input falls back to
 * UNKNOWN.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class CommonResource(
    val resourceId: String,
    val resourceType: ResourceType = ResourceType.UNKNOWN,
    val fileType: String,
    val url: String,
    val fileSize: String,
)
