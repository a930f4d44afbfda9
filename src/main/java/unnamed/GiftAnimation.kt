/*
 * Serializable record of a gift animation resource, with every field, size included, held as a
 * string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
public data class GiftAnimation(
    val resourceId: String,
    val fileType: String,
    val animationUrl: String,
    val fileSize: String
)
