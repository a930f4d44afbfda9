/*
 * Serializes and deserializes ImBussAttribute with kotlinx.serialization, treating all fifteen
 * elements as optional and addressing each one by its index in the descriptor. serialize writes an
 * element only when the format asks for defaults or when the value differs from its default.
 * deserialize reads elements in whatever order the input gives, keeps them in locals and records a
 * bit per index it has seen. It then passes that bitmask to the ImBussAttribute constructor as
 * flags. Both directions take most child serializers from the ImBussAttribute.childSerializers
 * table, so each table slot must line up with the descriptor index it is used for.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonNames

/**
 * Opting in lets this object implement GeneratedSerializer, build a
 * PluginGeneratedSerialDescriptor and attach JsonNames, which the file-level suppression also
 * makes reachable.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ImBussAttributeSerializer : GeneratedSerializer<ImBussAttribute> {
    /**
     * Element order here defines the indices used below. Every addElement passes true, which marks
     * the element optional, so an input missing any key still decodes. The count of 15 must match
     * the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.im.ImBussAttribute", this, 15).apply {
        addElement("revenueType", true)
        addElement("status", true)
        addElement("paidAmount", true)
        addElement("incomeAmountLogic", true)
        addElement("incomeTimeGradients", true)
        addElement("expireAt", true)
        addElement("incomeAmountActual", true)
        addElement("payerMid", true)
        addElement("payeeMid", true)
        addElement("isQuickReply", true)
        addElement("subMessageType", true)
        // pushAnnotation attaches to the element added just before it, so each JsonNames must
        // follow its own addElement. Json then also accepts "submessagetype" or "sub_message_type"
        // as the key for subMessageType when decoding.
        pushAnnotation(JsonNames("submessagetype", "sub_message_type"))
        addElement("notificationPolicy", true)
        pushAnnotation(JsonNames("notification_policy"))
        addElement("incomeAmountShow", true)
        pushAnnotation(JsonNames("income_amount_show"))
        addElement("ext", true)
        addElement("tips", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ImBussAttribute) {
        encoder.encodeStructure(descriptor) {
            val serializers = ImBussAttribute.childSerializers
            // Each line below follows one rule: skip the element only if the format does not
            // encode defaults and the value equals its default. For example, revenueType Free
            // under a Json with encodeDefaults false writes no revenueType key.
            if (shouldEncodeElementDefault(descriptor, 0) || value.revenueType != RevenueType.Free) encodeSerializableElement(descriptor, 0, serializers[0].value as KSerializer<RevenueType>, value.revenueType)
            if (shouldEncodeElementDefault(descriptor, 1) || value.status != ImBussStatus.Unknown) encodeSerializableElement(descriptor, 1, serializers[1].value as KSerializer<ImBussStatus>, value.status)
            if (shouldEncodeElementDefault(descriptor, 2) || value.paidAmount != 0L) encodeLongElement(descriptor, 2, value.paidAmount)
            if (shouldEncodeElementDefault(descriptor, 3) || value.incomeAmountLogic != 0L) encodeLongElement(descriptor, 3, value.incomeAmountLogic)
            // The comparison uses list equality, so any empty list counts as the default and is
            // omitted, not only the emptyList instance.
            if (shouldEncodeElementDefault(descriptor, 4) || value.incomeTimeGradients != emptyList<IncomeTimeRange>()) encodeSerializableElement(descriptor, 4, serializers[4].value as KSerializer<List<IncomeTimeRange>>, value.incomeTimeGradients)
            if (shouldEncodeElementDefault(descriptor, 5) || value.expireAt != 0L) encodeLongElement(descriptor, 5, value.expireAt)
            if (shouldEncodeElementDefault(descriptor, 6) || value.incomeAmountActual != 0L) encodeLongElement(descriptor, 6, value.incomeAmountActual)
            if (shouldEncodeElementDefault(descriptor, 7) || value.payerMid != 0L) encodeLongElement(descriptor, 7, value.payerMid)
            if (shouldEncodeElementDefault(descriptor, 8) || value.payeeMid != 0L) encodeLongElement(descriptor, 8, value.payeeMid)
            if (shouldEncodeElementDefault(descriptor, 9) || value.isQuickReply != 0) encodeIntElement(descriptor, 9, value.isQuickReply)
            if (shouldEncodeElementDefault(descriptor, 10) || value.subMessageType != SubMessageType.None) encodeSerializableElement(descriptor, 10, SubMessageType.serializer(), value.subMessageType)
            // Null is the default here, so the element is written as an explicit null only when
            // defaults are encoded.
            if (shouldEncodeElementDefault(descriptor, 11) || value.notificationPolicy != null) encodeNullableSerializableElement(descriptor, 11, NotificationPolicy.serializer(), value.notificationPolicy)
            if (shouldEncodeElementDefault(descriptor, 12) || value.incomeAmountShow != "") encodeStringElement(descriptor, 12, value.incomeAmountShow)
            // This is the same rule as the other lines, written in negated form with an empty
            // then-branch.
            if (!shouldEncodeElementDefault(descriptor, 13) && (value.ext == emptyMap<String, String>())) Unit else encodeSerializableElement(descriptor, 13, serializers[13].value as KSerializer<Map<String, String>>, value.ext)
            if (shouldEncodeElementDefault(descriptor, 14) || value.tips != emptyList<String>()) encodeSerializableElement(descriptor, 14, serializers[14].value as KSerializer<List<String>>, value.tips)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ImBussAttribute {
        return decoder.decodeStructure(descriptor) {
            val serializers = ImBussAttribute.childSerializers
            var revenueType: RevenueType? = null
            var status: ImBussStatus? = null
            var paidAmount: Long = 0L
            var incomeAmountLogic: Long = 0L
            var incomeTimeGradients: List<IncomeTimeRange>? = null
            var expireAt: Long = 0L
            var incomeAmountActual: Long = 0L
            var payerMid: Long = 0L
            var payeeMid: Long = 0L
            var isQuickReply: Int = 0
            var subMessageType: SubMessageType? = null
            var notificationPolicy: NotificationPolicy? = null
            var incomeAmountShow: String? = null
            var ext: Map<String, String>? = null
            var tips: List<String>? = null
            // Bit i is set when element i is read. For example, input holding only paidAmount and
            // tips gives 4 + 16384 = 16388.
            var seenFlags: Int = 0
            var decoding = true
            while (decoding) {
                // Indices arrive in input order and may repeat. Object-typed elements pass the
                // previous value back to the decoder, while primitives simply take the last value
                // read. Any index other than DECODE_DONE or 0 to 14 is rejected.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> { revenueType = decodeSerializableElement(descriptor, 0, serializers[0].value as KSerializer<RevenueType>, revenueType); seenFlags = seenFlags or 1 }
                    1 -> { status = decodeSerializableElement(descriptor, 1, serializers[1].value as KSerializer<ImBussStatus>, status); seenFlags = seenFlags or 2 }
                    2 -> { paidAmount = decodeLongElement(descriptor, 2); seenFlags = seenFlags or 4 }
                    3 -> { incomeAmountLogic = decodeLongElement(descriptor, 3); seenFlags = seenFlags or 8 }
                    4 -> { incomeTimeGradients = decodeSerializableElement(descriptor, 4, serializers[4].value as KSerializer<List<IncomeTimeRange>>, incomeTimeGradients); seenFlags = seenFlags or 16 }
                    5 -> { expireAt = decodeLongElement(descriptor, 5); seenFlags = seenFlags or 32 }
                    6 -> { incomeAmountActual = decodeLongElement(descriptor, 6); seenFlags = seenFlags or 64 }
                    7 -> { payerMid = decodeLongElement(descriptor, 7); seenFlags = seenFlags or 128 }
                    8 -> { payeeMid = decodeLongElement(descriptor, 8); seenFlags = seenFlags or 256 }
                    9 -> { isQuickReply = decodeIntElement(descriptor, 9); seenFlags = seenFlags or 512 }
                    10 -> { subMessageType = decodeSerializableElement(descriptor, 10, SubMessageType.serializer(), subMessageType); seenFlags = seenFlags or 1024 }
                    // An explicit null in the input still sets bit 2048, so the flags separate a
                    // present null from an absent key.
                    11 -> { notificationPolicy = decodeNullableSerializableElement(descriptor, 11, NotificationPolicy.serializer(), notificationPolicy); seenFlags = seenFlags or 2048 }
                    12 -> { incomeAmountShow = decodeStringElement(descriptor, 12); seenFlags = seenFlags or 4096 }
                    13 -> { ext = decodeSerializableElement(descriptor, 13, serializers[13].value as KSerializer<Map<String, String>>, ext); seenFlags = seenFlags or 8192 }
                    14 -> { tips = decodeSerializableElement(descriptor, 14, serializers[14].value as KSerializer<List<String>>, tips); seenFlags = seenFlags or 16384 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Object-typed locals are still null and primitives still zero for elements that were
            // never read. Only the flags tell the constructor which values came from the input.
            ImBussAttribute(
                flags = seenFlags,
                revenueType = revenueType,
                status = status,
                paidAmount = paidAmount,
                incomeAmountLogic = incomeAmountLogic,
                incomeTimeGradients = incomeTimeGradients,
                expireAt = expireAt,
                incomeAmountActual = incomeAmountActual,
                payerMid = payerMid,
                payeeMid = payeeMid,
                isQuickReply = isQuickReply,
                subMessageType = subMessageType,
                notificationPolicy = notificationPolicy,
                incomeAmountShow = incomeAmountShow,
                ext = ext,
                tips = tips,
            )
        }
    }

    /**
     * The descriptor was built with this object as its generator and takes its element descriptors
     * from this array. Entry 11 is wrapped in nullable to match the nullable encode and decode
     * calls for that element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ImBussAttribute.childSerializers
        return arrayOf(
            serializers[0].value,
            serializers[1].value,
            Long.serializer(),
            Long.serializer(),
            serializers[4].value,
            Long.serializer(),
            Long.serializer(),
            Long.serializer(),
            Long.serializer(),
            Int.serializer(),
            SubMessageType.serializer(),
            NotificationPolicy.serializer().nullable,
            String.serializer(),
            serializers[13].value,
            serializers[14].value,
        )
    }
}
