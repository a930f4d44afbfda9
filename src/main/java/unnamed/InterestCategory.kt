/*
 * Holds one category record with eight defaulted fields and builds it from serialized data. The
 * secondary constructor takes a mask of the elements that were read and puts in defaults for
 * enabled and tags when their bits are clear. The companion lazily supplies one serializer per
 * element, indexed in declaration order.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = InterestCategorySerializer::class)
data class InterestCategory(
    val categoryId: Long = 0,

    val regionId: Long = 0,

    val areaRegion: String = "",

    val name: String = "",

    val sort: Int = 0,

    val enabled: Boolean = true,

    val tags: List<String> = emptyList(),

    val icon: String = ""
) {
    /** The serializer's constructor: bit i of [seen] is set for each element i that was read. */
    constructor(
        seen: Int, categoryId: Long, regionId: Long, areaRegion: String, name: String, sort: Int,
        enabled: Boolean, tags: List<String>?, icon: String,
    ) : this(
        categoryId, regionId, areaRegion, name, sort,
        if (seen and 0x20 != 0) enabled else true,
        if (seen and 0x40 != 0) tags!! else emptyList(),
        icon,
    )

    companion object {
        // Index i serves element i, from 0 categoryId to 7 icon; elements 5 (enabled) and 6 (tags)
        // match bits 0x20 and 0x40 of the seen mask, so seen = 0x1F yields enabled = true and
        // empty tags whatever values were passed.
        private val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Long.serializer() }, lazy { Long.serializer() }, lazy { String.serializer() }, lazy { String.serializer() },
            lazy { Int.serializer() }, lazy { Boolean.serializer() }, lazy { ListSerializer(String.serializer()) }, lazy { String.serializer() },
        )

        /** The serializer of each element, by index, shared with InterestCategorySerializer. */
        fun childSerializers(): Array<Lazy<KSerializer<*>>> = serializers
    }
}
