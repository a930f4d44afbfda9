/*
 * Serializable record pairing a tab id and name with the list of gifts in that tab.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class GiftListItem(val tabId: String, val name: String, val gifts: List<GiftItem>)
