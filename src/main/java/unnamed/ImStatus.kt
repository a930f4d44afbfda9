/*
 * Holds one chat target's status, parsed by kotlinx.serialization, with a default for every field
 * except targetMid. The bitmask constructor rebuilds an instance from decoded values and applies
 * the same defaults as the primary constructor. The companion holds the element serializers used
 * for decoding.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * intimacyDisplay is derived from intimacy when it is absent: intimacy 57 gives 5.7. In the
 * bitmask constructor, when bit 0x4 is clear, display uses intimacy if bit 0x2 is set and 0
 * otherwise, giving 0.0. A boolean whose bit is clear becomes false even if its argument is true.
 * A null intimacyConfig or prices becomes the default even when its bit is set.
 */
@Serializable
data class ImStatus(
    val targetMid: Long,
    val intimacy: Long = 0,
    val intimacyDisplay: Double = intimacy / 10.0,
    val intimacyConfig: IntimacyConfig = IntimacyConfig(),
    val prices: List<Price> = emptyList(),
    val isBlocked: Boolean = false,
    val isBeBlocked: Boolean = false,
    val isMutualFollow: Boolean = false,
    val canSendImage: Boolean = false,
    val canSendVoice: Boolean = false,
    val canEditPrice: Boolean = false,
    val quickReplyRemaining: Long = 0
) {
    /** The decoder's constructor: bit n of seen marks element n (in the declared order) as present. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(
        seen: Int, targetMid: Long, intimacy: Long, intimacyDisplay: Double, intimacyConfig: IntimacyConfig?,
        prices: List<PriceInfo>?, isBlocked: Boolean, isBeBlocked: Boolean, isMutualFollow: Boolean,
        canSendImage: Boolean, canSendVoice: Boolean, canEditPrice: Boolean, quickReplyRemaining: Long,
    ) : this(
        if (seen and 0x1 != 0) targetMid else throw MissingFieldException(listOf("targetMid"), "com.lorvodor.core.bean.im.ImStatus"),
        if (seen and 0x2 != 0) intimacy else 0,
        if (seen and 0x4 != 0) intimacyDisplay else (if (seen and 0x2 != 0) intimacy else 0) / 10.0,
        if (seen and 0x8 != 0 && intimacyConfig != null) intimacyConfig else IntimacyConfig(),
        if (seen and 0x10 != 0 && prices != null) prices else emptyList(),
        seen and 0x20 != 0 && isBlocked,
        seen and 0x40 != 0 && isBeBlocked,
        seen and 0x80 != 0 && isMutualFollow,
        seen and 0x100 != 0 && canSendImage,
        seen and 0x200 != 0 && canSendVoice,
        seen and 0x400 != 0 && canEditPrice,
        if (seen and 0x800 != 0) quickReplyRemaining else 0,
    )

    /**
     * Each of the 12 slots holds its own Lazy, so a ListSerializer is built only for the slots
     * that are actually read, the first time each is read.
     */
    companion object {
        /**
         * The element serializers ImStatusSerializer reads by element index; it reads only the
         * prices slot (4), the one element whose serializer is not a primitive's or a class's own.
         */
        @JvmField
        val elementNameSerializers: Array<Lazy<KSerializer<List<PriceInfo>>>> = Array(12) { lazy { ListSerializer(ImMessagePrice.serializer()) } }
    }
}
