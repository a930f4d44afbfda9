/*
 * Holds payment and income attributes of a message: revenue type, status, several amounts,
 * payerMid and payeeMid, expiry, quick-reply flag, sub-message level, notification policy, display
 * text, an extension map and tips. Every property has a default, so partial input still yields a
 * complete value. The secondary constructor takes a presence bitmask plus raw decoded values and
 * falls back to each default when a bit is clear or a reference value is null. The companion
 * exposes the element serializers, lazily built, in the same order as the constructor parameters.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The defaults here match the fallbacks in the flags constructor, so flags 0 produces a value
 * equal to ImBussAttribute(). For example, flags 0x5 keeps revenueType and paidAmount and resets
 * everything else. Because notificationPolicy is nullable, bit 0x800 set with a null policy still
 * gives null, the same as its default.
 */
@Serializable
data class ImBussAttribute(
    val revenueType: RevenueType = RevenueType.Free,
    val status: ImBussStatus = ImBussStatus.Unknown,
    val paidAmount: Long = 0,
    val incomeAmountLogic: Long = 0,
    val incomeTimeGradients: List<IncomeTimeGradient> = emptyList(),
    val expireAt: Long = 0,
    val incomeAmountActual: Long = 0,
    val payerMid: Long = 0,
    val payeeMid: Long = 0,
    val isQuickReply: Int = 0,
    val subMessageType: ImLevel = ImLevel.None,
    val notificationPolicy: NotificationPolicy? = null,
    val incomeAmountShow: String = "",
    val ext: Map<String, String> = emptyMap(),
    val tips: List<String> = emptyList()
) {
    /** The decoder's constructor: bit n of flags marks element n (in the declared order) as present. */
    constructor(
        flags: Int, revenueType: RevenueType?, status: ImBussStatus?, paidAmount: Long, incomeAmountLogic: Long,
        incomeTimeGradients: List<IncomeTimeGradient>?, expireAt: Long, incomeAmountActual: Long, payerMid: Long,
        payeeMid: Long, isQuickReply: Int, subMessageType: ImLevel?, notificationPolicy: NotificationPolicy?,
        incomeAmountShow: String?, ext: Map<String, String>?, tips: List<String>?,
    ) : this(
        if (flags and 0x1 != 0 && revenueType != null) revenueType else RevenueType.Free,
        if (flags and 0x2 != 0 && status != null) status else ImBussStatus.Unknown,
        if (flags and 0x4 != 0) paidAmount else 0,
        if (flags and 0x8 != 0) incomeAmountLogic else 0,
        if (flags and 0x10 != 0 && incomeTimeGradients != null) incomeTimeGradients else emptyList(),
        if (flags and 0x20 != 0) expireAt else 0,
        if (flags and 0x40 != 0) incomeAmountActual else 0,
        if (flags and 0x80 != 0) payerMid else 0,
        if (flags and 0x100 != 0) payeeMid else 0,
        if (flags and 0x200 != 0) isQuickReply else 0,
        if (flags and 0x400 != 0 && subMessageType != null) subMessageType else ImLevel.None,
        if (flags and 0x800 != 0) notificationPolicy else null,
        if (flags and 0x1000 != 0 && incomeAmountShow != null) incomeAmountShow else "",
        if (flags and 0x2000 != 0 && ext != null) ext else emptyMap(),
        if (flags and 0x4000 != 0 && tips != null) tips else emptyList(),
    )

    /**
     * Each serializer is created only on its first access through lazy. Entry i lines up with the
     * i-th constructor property and with bit 1 shl i of flags. For example, entry 10 is the
     * ImLevel serializer and pairs with bit 0x400 for subMessageType.
     */
    companion object {
        /**
         * The element serializers ImBussAttributeSerializer reads by element index (0, 1, 4, 13
         * and 14); the other slots are the serializers of the primitive elements.
         */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { RevenueType.serializer() },
            lazy { ImBussStatus.serializer() },
            lazy { Long.serializer() },
            lazy { Long.serializer() },
            lazy { ListSerializer(IncomeTimeGradient.serializer()) },
            lazy { Long.serializer() },
            lazy { Long.serializer() },
            lazy { Long.serializer() },
            lazy { Long.serializer() },
            lazy { Int.serializer() },
            lazy { ImLevel.serializer() },
            lazy { NotificationPolicy.serializer() },
            lazy { String.serializer() },
            lazy { MapSerializer(String.serializer(), String.serializer()) },
            lazy { ListSerializer(String.serializer()) },
        )
    }
}
