/*
 * Decodes a list of country groups; a missing field gives an empty list.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class CountryInfoResponse(
    val groups: List<CountryGroupInfo> = emptyList(),
)
