/*
 * Serializable country group; every field has a default, so absent keys decode to empty values or
 * zero.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lorvodor.core.bean.appConfig.CountryGroupInfo")
data class CountryGroupInfo(
    val name: String = "",
    val sort: Int = 0,
    val type: String = "",
    val countries: List<CountryInfo> = emptyList(),
)
