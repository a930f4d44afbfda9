/*
 * Serializable holder for a list of album infos that defaults to empty when absent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AlbumInfoListData(
    val albumInfos: List<AlbumInfo> = emptyList(),
)
