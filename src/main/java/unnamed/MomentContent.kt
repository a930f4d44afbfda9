/*
 * Serializable moment content; body defaults to an empty string but may be null.
 */
package unnamed

import kotlinx.serialization.Serializable

/** 动态内容。 */
@Serializable
data class MomentContent(
    val title: String = "",
    val body: String? = "",
    val momentResources: List<MomentResourceData>? = null
) {
    companion object
}
