/*
 * Converts Gift values to and from any kotlinx.serialization format by hand, in the same shape the
 * serialization plugin generates. The descriptor fixes fifteen optional elements. Their positions
 * are the indices that childSerializers, deserialize and serialize all use, so all four lists must
 * stay in the same order. Decoding reads elements in whatever order the format delivers them,
 * records each one it reads in a bit mask, and passes that mask to Gift's constructor along with
 * the values. Encoding walks the same indices and writes a field only when the format wants
 * defaults or the value differs from the literal it is checked against.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * A single object instance serves every call; all per-call decoding state lives in locals, so
 * nothing is shared between calls.
 */
object GiftSerializer :
    GeneratedSerializer<Gift> {
    /**
     * The order of the addElement calls sets each element's index, from 0 to 14. Marking every
     * element optional lets input leave any of them out without failing.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "gift",
            this,
            15,
        ).apply {
            addElement("giftId", isOptional = true)
            addElement("imageUrl", isOptional = true)
            addElement("count", isOptional = true)
            addElement("mediaUrl", isOptional = true)
            addElement("orderNo", isOptional = true)
            addElement("lineId", isOptional = true)
            addElement("giftNames", isOptional = true)
            addElement("comboSeq", isOptional = true)
            addElement("fileType", isOptional = true)
            addElement("unitPrice", isOptional = true)
            addElement("payAmount", isOptional = true)
            addElement("incomeAmount", isOptional = true)
            addElement("payCurrencyCode", isOptional = true)
            addElement("incomeCurrencyCode", isOptional = true)
            addElement("showIncomeDiamond", isOptional = true)
        }

    /**
     * Returned in descriptor order so a format can look up a child serializer by element index.
     * Index 6 reuses the entry from Gift's own table, so this list, decode and encode all share
     * one map serializer. Only index 14 accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Long.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            Long.serializer(),
            Long.serializer(),
            Gift.childSerializers[6].value as KSerializer<Any>,
            Long.serializer(),
            String.serializer(),
            Long.serializer(),
            Long.serializer(),
            Long.serializer(),
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer().nullable,
        )

    /**
     * Fills locals from whatever elements the decoder yields, then builds Gift once at the end. A
     * field never seen keeps its local's starting value, and the mask tells the constructor which
     * fields actually arrived.
     */
    override fun deserialize(decoder: Decoder): Gift {
        val input = decoder.beginStructure(descriptor)
        val kSerializerArr = Gift.childSerializers
        var giftId = 0L
        var orderNo = 0L
        var lineId = 0L
        var comboSeq = 0L
        var unitPrice = 0L
        var payAmount = 0L
        var incomeAmount = 0L
        var giftNames: Map<String, String?>? = null
        var showIncomeDiamond: Boolean? = null
        var imageUrl: String? = null
        var mediaUrl: String? = null
        var fileType: String? = null
        // Bit i is set when element i has been read, which is 1 shl i. For input holding only
        // giftId and count, the mask ends as 1 or 4 = 5.
        var seen = 0
        var count = 0
        var payCurrencyCode = 0
        var incomeCurrencyCode = 0
        var reading = true
        while (reading) {
            // -1 is the decoder's end-of-structure signal; any other value is an index in
            // descriptor order. A repeated index overwrites the earlier value and sets the same
            // bit again.
            val element = input.decodeElementIndex(descriptor)
            when (element) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    giftId = input.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    imageUrl = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    count = input.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }

                3 -> {
                    mediaUrl = input.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }

                4 -> {
                    orderNo = input.decodeLongElement(descriptor, 4)
                    seen = seen or 16
                }

                5 -> {
                    lineId = input.decodeLongElement(descriptor, 5)
                    seen = seen or 32
                }

                6 -> {
                    // The current map is passed as the previous value. The unchecked cast relies
                    // on index 6 of Gift's table producing this map type.
                    giftNames =
                        input.decodeSerializableElement(
                            descriptor,
                            6,
                            kSerializerArr[6].value as KSerializer<Any>,
                            giftNames,
                        ) as Map<String, String?>
                    seen = seen or 64
                }

                7 -> {
                    comboSeq = input.decodeLongElement(descriptor, 7)
                    seen = seen or 128
                }

                8 -> {
                    fileType = input.decodeStringElement(descriptor, 8)
                    seen = seen or 256
                }

                9 -> {
                    unitPrice = input.decodeLongElement(descriptor, 9)
                    seen = seen or 512
                }

                10 -> {
                    payAmount = input.decodeLongElement(descriptor, 10)
                    seen = seen or 1024
                }

                11 -> {
                    incomeAmount = input.decodeLongElement(descriptor, 11)
                    seen = seen or 2048
                }

                12 -> {
                    payCurrencyCode = input.decodeIntElement(descriptor, 12)
                    seen = seen or 4096
                }

                13 -> {
                    incomeCurrencyCode = input.decodeIntElement(descriptor, 13)
                    seen = seen or 8192
                }

                14 -> {
                    // A decoded null still sets bit 16384, so an explicit null counts as present,
                    // while an absent key leaves the bit clear.
                    showIncomeDiamond =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            14,
                            Boolean.serializer(),
                            showIncomeDiamond,
                        )
                    seen = seen or 16384
                }

                else -> {
                    // An index outside 0..14 means the format returned an element this descriptor
                    // does not describe.
                    throw UnknownFieldException(element)
                }
            }
        }

        // Runs after the loop so the decoder can close the structure before the object is built.
        input.endStructure(descriptor)
        // The mask goes first, ahead of the fifteen values in descriptor order.
        return Gift(
            seen,
            giftId,
            imageUrl,
            count,
            mediaUrl,
            orderNo,
            lineId,
            giftNames,
            comboSeq,
            fileType,
            unitPrice,
            payAmount,
            incomeAmount,
            payCurrencyCode,
            incomeCurrencyCode,
            showIncomeDiamond,
        )
    }

    /**
     * shouldEncodeElementDefault is checked first for each index. A format set to encode defaults
     * therefore gets all fifteen fields, even those still at their compared values.
     */
    override fun serialize(
        encoder: Encoder,
        value: Gift,
    ) {
        val output = encoder.beginStructure(descriptor)
        val kSerializerArr = Gift.childSerializers
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.giftId != 0L) {
            output.encodeLongElement(descriptor, 0, value.giftId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.imageUrl != "") {
            output.encodeStringElement(descriptor, 1, value.imageUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.count != 0) {
            output.encodeIntElement(descriptor, 2, value.count)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.mediaUrl != "") {
            output.encodeStringElement(descriptor, 3, value.mediaUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.orderNo != 0L) {
            output.encodeLongElement(descriptor, 4, value.orderNo)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.lineId != 0L) {
            output.encodeLongElement(descriptor, 5, value.lineId)
        }
        // Compares by map equality, so any empty map, not just one particular instance, counts as
        // the default and is left out.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.giftNames != emptyMap<Any?, Any?>()) {
            output.encodeSerializableElement(
                descriptor,
                6,
                kSerializerArr[6].value as KSerializer<Any>,
                value.giftNames,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.comboSeq != 0L) {
            output.encodeLongElement(descriptor, 7, value.comboSeq)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.fileType != "") {
            output.encodeStringElement(descriptor, 8, value.fileType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.unitPrice != 0L) {
            output.encodeLongElement(descriptor, 9, value.unitPrice)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.payAmount != 0L) {
            output.encodeLongElement(descriptor, 10, value.payAmount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.incomeAmount != 0L) {
            output.encodeLongElement(descriptor, 11, value.incomeAmount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.payCurrencyCode != 0) {
            output.encodeIntElement(descriptor, 12, value.payCurrencyCode)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.incomeCurrencyCode != 0) {
            output.encodeIntElement(descriptor, 13, value.incomeCurrencyCode)
        }
        // Here null is the default, so a false flag is still written and only a null one is
        // skipped.
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.showIncomeDiamond != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                14,
                Boolean.serializer(),
                value.showIncomeDiamond,
            )
        }
        // Must run after every element is written so the encoder can close the object.
        output.endStructure(descriptor)
    }
}
