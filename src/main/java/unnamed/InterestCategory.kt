package unnamed

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode to these values.
 */
@Serializable
data class InterestCategory(
    val categoryId: Long = 0,

    val regionId: Long = 0,

    val areaRegion: String = "",

    val name: String = "",

    val sort: Int = 0,

    val enabled: Boolean = true,

    val tags: List<String> = emptyList(),

    val icon: String = ""
)
