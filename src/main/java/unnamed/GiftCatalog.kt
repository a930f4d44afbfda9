package unnamed

import kotlinx.serialization.Serializable

/** The gift panel catalog: its version and its tabs; tabs may be left out when the version is unchanged. */
@Serializable
data class GiftCatalog(
    val catalogVersion: String = "",
    val tabs: List<GiftListItem>? = null,
)
