/*
 * A serializable home-list entry that wraps a RecommendationResult together with flags, a gift
 * URL, albums and a gift. Deserialization goes through the mask constructor. That constructor
 * requires only userInfo and fills the other fields with defaults when their bits are clear.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * For example, mask 0x9 takes userInfo and albums from input, while isHi, giftUrl, isFollowed and
 * isOnline get their defaults. On this path gift is always null, because the mask constructor
 * never passes it.
 */
@Serializable(with = HomeListItemInfoSerializer::class)
data class HomeListItemInfo(
    val userInfo: RecommendationResult,
    val isHi: Boolean = false,
    val giftUrl: String? = null,
    val albums: List<AlbumEntry> = emptyList(),
    val isFollowed: Boolean = false,
    val isOnline: Boolean = false,
    val gift: Gift? = null,
) {
    /** The serializer's constructor: bit n of mask marks element n as read. */
    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    constructor(mask: Int, userInfo: RecommendationResult?, isHi: Boolean, giftUrl: String?, albums: List<*>?, isFollowed: Boolean, isOnline: Boolean) : this(
        if (mask and 0x1 != 0) userInfo as RecommendationResult
        else throw MissingFieldException(listOf("userInfo"), "com.lorvodor.core.bean.home.HomeListItemInfo"),
        if (mask and 0x2 != 0) isHi else false,
        if (mask and 0x4 != 0) giftUrl else null,
        if (mask and 0x8 != 0) albums as List<AlbumEntry> else emptyList(),
        if (mask and 0x10 != 0) isFollowed else false,
        if (mask and 0x20 != 0) isOnline else false,
    )

    /**
     * Holds six entries in element order, one for each field the mask constructor reads. The album
     * list serializer is built lazily on first access, and the others are wrapped with lazyOf.
     */
    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(RecommendationResultSerializer), lazyOf(Boolean.serializer()), lazyOf(String.serializer().nullable),
            lazy { ListSerializer(AlbumEntry.serializer()) }, lazyOf(Boolean.serializer()), lazyOf(Boolean.serializer()),
        )
    }
}
