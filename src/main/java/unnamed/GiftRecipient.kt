/*
 * Holds a gift recipient's id, name and optional avatar URL, serialized through
 * GiftRecipientSerializer. The secondary constructor throws MissingFieldException when id or name
 * was not read. A missing avatarUrl simply stays null.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

@Serializable(with = GiftRecipientSerializer::class)
internal data class GiftRecipient(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val avatarUrl: String? = null,
) {
    /** The serializer's constructor: bit 0 of [seen] marks id as read, bit 1 name (both required), bit 2 avatarUrl. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(seen: Int, id: Long, name: String?, avatarUrl: String?) : this(
        if (seen and 1 != 0) id else throw MissingFieldException(listOf("id"), "com.lorvodor.core.bean.gift.GiftRecipient"),
        if (seen and 2 != 0) name!! else throw MissingFieldException(listOf("name"), "com.lorvodor.core.bean.gift.GiftRecipient"),
        avatarUrl,
    )
}
