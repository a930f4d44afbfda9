@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * The gift panel's key, with the fields GiftPanelNavKeySerializer writes: who the gift is for, the
 * scene it is sent in, a session id that is new unless given, and the gift to open at.
 */
internal data class GiftPanelNavKey(
    val recipients: List<GiftRecipient>,
    val scene: GiftScene,
    val sessionId: String = generateSessionId(),
    val initialGiftId: String? = null,
) : RouteNavKey() {
    /** The serializer's constructor: bit i of [seen] marks element i as read; recipients and scene are required. */
    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    constructor(seen: Int, recipients: List<*>?, scene: GiftScene?, sessionId: String?, initialGiftId: String?) : this(
        if (seen and 3 == 3) recipients as List<GiftRecipient> else throw MissingFieldException(
            listOf("recipients", "scene").filterIndexed { i, _ -> seen and (1 shl i) == 0 },
            "com.lorvodor.core.navigation.RouteNavKey.GiftPanelNavKey",
        ),
        scene!!,
        if (seen and 4 != 0) sessionId!! else generateSessionId(),
        if (seen and 8 != 0) initialGiftId else null,
    )

    companion object {
        /** The serializer of each element, by index, shared with GiftPanelNavKeySerializer. */
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { ListSerializer(GiftRecipientSerializer.instance as KSerializer<GiftRecipient>) },
            lazy { GiftScene.serializer() },
            lazy { String.serializer() },
            lazy { String.serializer().nullable },
        )
    }
}

/** Where a gift is sent; its wire name is the gift API's scene (GiftCatalogCache sends GIFT_SCENE_IM_C2C). */
@Serializable
@SerialName("com.lorvodor.core.bean.gift.GiftScene")
enum class GiftScene {
    GIFT_SCENE_IM_C2C,
}
