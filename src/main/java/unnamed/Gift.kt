package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * A gift as the server sends it; every field may be absent. giftNames maps a language to the gift's name. It is the
 * gift message's content (ImCustomMessageGiftData, whose serializer LazyFactory pairs with GiftSerializer) and the body
 * the chat shows for it.
 */
@Serializable(with = GiftSerializer::class)
data class Gift(
    val giftId: Long = 0L,
    val imageUrl: String = "",
    val count: Int = 0,
    val mediaUrl: String = "",
    val orderNo: Long = 0L,
    val lineId: Long = 0L,
    val giftNames: Map<String, String?> = emptyMap(),
    val comboSeq: Long = 0L,
    val fileType: String = "",
    val unitPrice: Long = 0L,
    val payAmount: Long = 0L,
    val incomeAmount: Long = 0L,
    val payCurrencyCode: Int = 0,
    val incomeCurrencyCode: Int = 0,
    val showIncomeDiamond: Boolean? = null,
) : MessageContent(), UploadPayload {
    /** The serializer's constructor: bit i of [seen] is set for each element i that was read. */
    constructor(
        seen: Int, giftId: Long, imageUrl: String?, count: Int, mediaUrl: String?, orderNo: Long, lineId: Long,
        giftNames: Map<String, String?>?, comboSeq: Long, fileType: String?, unitPrice: Long, payAmount: Long,
        incomeAmount: Long, payCurrencyCode: Int, incomeCurrencyCode: Int, showIncomeDiamond: Boolean?,
    ) : this(
        giftId,
        if (seen and 2 != 0) imageUrl!! else "",
        count,
        if (seen and 8 != 0) mediaUrl!! else "",
        orderNo,
        lineId,
        if (seen and 64 != 0) giftNames!! else emptyMap(),
        comboSeq,
        if (seen and 256 != 0) fileType!! else "",
        unitPrice,
        payAmount,
        incomeAmount,
        payCurrencyCode,
        incomeCurrencyCode,
        showIncomeDiamond,
    )

    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Long.serializer() }, lazy { String.serializer() }, lazy { Int.serializer() }, lazy { String.serializer() },
            lazy { Long.serializer() }, lazy { Long.serializer() },
            lazy { MapSerializer(String.serializer(), String.serializer().nullable) },
            lazy { Long.serializer() }, lazy { String.serializer() }, lazy { Long.serializer() }, lazy { Long.serializer() },
            lazy { Long.serializer() }, lazy { Int.serializer() }, lazy { Int.serializer() }, lazy { Boolean.serializer().nullable },
        )
    }
}
