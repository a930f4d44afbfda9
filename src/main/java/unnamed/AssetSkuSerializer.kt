/*
 * Converts AssetSku to and from an eleven-element structure for kotlinx.serialization. The
 * descriptor names the elements and marks the last six optional, and childSerializers gives each
 * element's type. serialize always writes the first five strings, and writes each optional element
 * only when it differs from its default or the format asks for defaults. deserialize reads
 * elements in whatever order the decoder yields them, records each one in a bitmask, and fails
 * when any of the first five is absent. The optional defaults must match in serialize and
 * deserialize: empty string, 0, 0, empty string, 1 and 0L.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for AssetSku. Element indices 0 to 10 must stay in the same order in the
 * descriptor, childSerializers, serialize and deserialize.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AssetSkuSerializer : GeneratedSerializer<AssetSku> {

    /**
     * Formats see the serial name given here, not the Kotlin class name, and 11 is the element
     * count, which must match the addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.payment.AssetSku", AssetSkuSerializer, 11).apply {
            // The second argument marks optionality, so the five elements added with false are the
            // ones deserialize demands.
            addElement("id", false)
            addElement("productId", false)
            addElement("originalCoin", false)
            addElement("bonusCoin", false)
            addElement("totalCoin", false)
            addElement("icon", true)
            addElement("skuType", true)
            addElement("tagType", true)
            addElement("tagContent", true)
            addElement("discountMultiplier", true)
            addElement("remainingSeconds", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        // Entries are matched by position to element indices: index 5 is a string, 6 and 7 are
        // ints, 8 is a string, 9 is an int and 10 is a long.
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            intSerializer,
            intSerializer,
            stringSerializer,
            intSerializer,
            Long.serializer(),
        )
    }

    override fun serialize(encoder: Encoder, value: AssetSku) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.id)
        output.encodeStringElement(desc, 1, value.productId)
        output.encodeStringElement(desc, 2, value.originalCoin)
        output.encodeStringElement(desc, 3, value.bonusCoin)
        output.encodeStringElement(desc, 4, value.totalCoin)
        // Example: with icon equal to "" and a format that does not encode defaults, the element
        // is left out, and deserialize restores "".
        if (output.shouldEncodeElementDefault(desc, 5) || value.icon != "") {
            output.encodeStringElement(desc, 5, value.icon)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.skuType != 0) {
            output.encodeIntElement(desc, 6, value.skuType)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.tagType != 0) {
            output.encodeIntElement(desc, 7, value.tagType)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.tagContent != "") {
            output.encodeStringElement(desc, 8, value.tagContent)
        }
        // The default here is 1, so a discountMultiplier of 0 is written while a value of 1 is
        // skipped.
        if (output.shouldEncodeElementDefault(desc, 9) || value.discountMultiplier != 1) {
            output.encodeIntElement(desc, 9, value.discountMultiplier)
        }
        if (output.shouldEncodeElementDefault(desc, 10) || value.remainingSeconds != 0L) {
            output.encodeLongElement(desc, 10, value.remainingSeconds)
        }
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): AssetSku {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        var id: String? = null
        var productId: String? = null
        var originalCoin: String? = null
        var bonusCoin: String? = null
        var totalCoin: String? = null
        var icon: String? = null
        // Non-string locals start at their defaults, so elements absent from the input keep them,
        // while string locals start null and are replaced with "" later.
        var skuType = 0
        var tagType = 0
        var tagContent: String? = null
        var discountMultiplier = 1
        var remainingSeconds = 0L
        // Bit n is set once element n has been read.
        var mask = 0

        while (true) {
            // Elements may arrive in any order, and a repeated index overwrites the earlier value
            // and sets the same bit again.
            val i = dec.decodeElementIndex(desc)
            if (i == CompositeDecoder.DECODE_DONE) break
            when (i) {
                0 -> { id = dec.decodeStringElement(desc, 0); mask = mask or (1 shl 0) }
                1 -> { productId = dec.decodeStringElement(desc, 1); mask = mask or (1 shl 1) }
                2 -> { originalCoin = dec.decodeStringElement(desc, 2); mask = mask or (1 shl 2) }
                3 -> { bonusCoin = dec.decodeStringElement(desc, 3); mask = mask or (1 shl 3) }
                4 -> { totalCoin = dec.decodeStringElement(desc, 4); mask = mask or (1 shl 4) }
                5 -> { icon = dec.decodeStringElement(desc, 5); mask = mask or (1 shl 5) }
                6 -> { skuType = dec.decodeIntElement(desc, 6); mask = mask or (1 shl 6) }
                7 -> { tagType = dec.decodeIntElement(desc, 7); mask = mask or (1 shl 7) }
                8 -> { tagContent = dec.decodeStringElement(desc, 8); mask = mask or (1 shl 8) }
                9 -> { discountMultiplier = dec.decodeIntElement(desc, 9); mask = mask or (1 shl 9) }
                10 -> { remainingSeconds = dec.decodeLongElement(desc, 10); mask = mask or (1 shl 10) }
                else -> throw UnknownFieldException(i)
            }
        }

        // The structure is closed before validation, so a missing field is reported only after all
        // input was consumed.
        dec.endStructure(desc)

        // The first five elements are required.
        if ((mask and 0x1f) != 0x1f) {
            // Example: if id, productId, originalCoin and totalCoin are present but bonusCoin is
            // absent, the mask is 0x17, which differs from 0x1f, and the call reports from the
            // mask which required elements are absent.
            throwMissingFieldException(mask, 0x1f, desc)
        }

        // The !! operators cannot fail after the mask check, because bits 0 to 4 are only set
        // alongside a non-null string.
        return AssetSku(
            id = id!!,
            productId = productId!!,
            originalCoin = originalCoin!!,
            bonusCoin = bonusCoin!!,
            totalCoin = totalCoin!!,
            icon = icon ?: "",
            skuType = skuType,
            tagType = tagType,
            tagContent = tagContent ?: "",
            discountMultiplier = discountMultiplier,
            remainingSeconds = remainingSeconds,
        )
    }
}
