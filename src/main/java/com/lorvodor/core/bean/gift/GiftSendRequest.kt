package com.lorvodor.core.bean.gift

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import unnamed.GiftItem
import unnamed.GiftSendRequestSerializer
import unnamed.GiftType

/**
 * A gift send of GiftSendRequestSerializer's generation (the built send, GiftCatalogCache's
 * GiftSendMessageRequest, is another): its request key and scene, the gift type, the receivers' ids
 * and the gifts. All five are required.
 */
@Serializable(with = GiftSendRequestSerializer::class)
data class GiftSendRequest(
    @JvmField val requestKey: String,
    @JvmField val scene: String,
    @JvmField val giftType: GiftType,
    @JvmField val receivers: List<String>,
    @JvmField val items: List<GiftItem>,
) {
    /** The serializer's constructor: bit i of [seen] marks element i as read. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, requestKey: String?, scene: String?, giftType: GiftType?, receivers: List<String>?, items: List<GiftItem>?) : this(
        if (seen and 1 != 0) requestKey!! else throw MissingFieldException(listOf("requestKey"), SERIAL_NAME),
        if (seen and 2 != 0) scene!! else throw MissingFieldException(listOf("scene"), SERIAL_NAME),
        if (seen and 4 != 0) giftType!! else throw MissingFieldException(listOf("giftType"), SERIAL_NAME),
        if (seen and 8 != 0) receivers!! else throw MissingFieldException(listOf("receivers"), SERIAL_NAME),
        if (seen and 16 != 0) items!! else throw MissingFieldException(listOf("items"), SERIAL_NAME),
    )

    companion object {
        private const val SERIAL_NAME = "com.lorvodor.core.bean.gift.GiftSendRequest"

        /** The element serializers the serializer reads by index (2 giftType, 3 receivers, 4 items). */
        @JvmField
        val cachedSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy { GiftType.serializer() },
            lazy { ListSerializer(String.serializer()) },
            lazy { ListSerializer(GiftItem.serializer()) },
        )
    }
}
