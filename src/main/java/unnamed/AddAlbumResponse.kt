/*
 * Serializable response that holds a single PhotoInfo under the name albumInfo.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AddAlbumResponse(
	val albumInfo: PhotoInfo
)
