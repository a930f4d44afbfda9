/*
 * Serializes ImStatus as a twelve-element structure for kotlinx.serialization. The descriptor
 * fixes element names and indices 0–11, and serialize, childSerializers and deserialize all
 * address elements by those same indices, so adding or reordering a field means changing all four
 * in step. On output, targetMid is always written, and each other element is written only when the
 * format asks for defaults or the value differs from its default. On input, elements are accepted
 * in any order, each one read sets its own bit in a mask, and that mask is passed with the values
 * to the ImStatus constructor.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ImStatusSerializer : GeneratedSerializer<ImStatus> {
    /**
     * Element order here defines the indices used by every other method; only targetMid is
     * declared required.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lorvodor.core.bean.im.ImStatus") {
        element<Long>("targetMid")
        element<Long>("intimacy", isOptional = true)
        element<Double>("intimacyDisplay", isOptional = true)
        element("intimacyConfig", IntimacyConfig.serializer().descriptor, isOptional = true)
        // The prices descriptor comes from the value of entry 4 in
        // ImStatus.elementNameSerializers, the same entry serialize, childSerializers and
        // deserialize use for this element.
        element("prices", ImStatus.elementNameSerializers[4].value.descriptor, isOptional = true)
        element<Boolean>("isBlocked", isOptional = true)
        element<Boolean>("isBeBlocked", isOptional = true)
        element<Boolean>("isMutualFollow", isOptional = true)
        element<Boolean>("canSendImage", isOptional = true)
        element<Boolean>("canSendVoice", isOptional = true)
        element<Boolean>("canEditPrice", isOptional = true)
        element<Long>("quickReplyRemaining", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ImStatus) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.targetMid)
            // A zero intimacy is left out unless the format encodes defaults.
            if (shouldEncodeElementDefault(descriptor, 1) || value.intimacy != 0L) {
                encodeLongElement(descriptor, 1, value.intimacy)
            }
            // The default for intimacyDisplay is derived rather than fixed: for intimacy 25 the
            // expected value is 2.5, so a display of 2.5 is skipped but 3.0 is written.
            // Double.compareTo treats NaN as equal to NaN and -0.0 as different from 0.0, so -0.0
            // with intimacy 0 is still written.
            val expectedIntimacyDisplay = value.intimacy / 10.0
            if (shouldEncodeElementDefault(descriptor, 2) || value.intimacyDisplay.compareTo(expectedIntimacyDisplay) != 0) {
                encodeDoubleElement(descriptor, 2, value.intimacyDisplay)
            }
            // Compared against a freshly built IntimacyConfig() through equals, so only a config
            // equal to that instance is skipped.
            if (shouldEncodeElementDefault(descriptor, 3) || value.intimacyConfig != IntimacyConfig()) {
                encodeSerializableElement(descriptor, 3, IntimacyConfig.serializer(), value.intimacyConfig)
            }
            // List equality is by contents, so any empty prices list is skipped, whatever list
            // type backs it.
            if (shouldEncodeElementDefault(descriptor, 4) || value.prices != emptyList<PriceInfo>()) {
                encodeSerializableElement(descriptor, 4, ImStatus.elementNameSerializers[4].value, value.prices)
            }
            // Each boolean element from here through index 10 defaults to false, so only true
            // values are written unless defaults are encoded.
            if (shouldEncodeElementDefault(descriptor, 5) || value.isBlocked) {
                encodeBooleanElement(descriptor, 5, value.isBlocked)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.isBeBlocked) {
                encodeBooleanElement(descriptor, 6, value.isBeBlocked)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.isMutualFollow) {
                encodeBooleanElement(descriptor, 7, value.isMutualFollow)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.canSendImage) {
                encodeBooleanElement(descriptor, 8, value.canSendImage)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.canSendVoice) {
                encodeBooleanElement(descriptor, 9, value.canSendVoice)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.canEditPrice) {
                encodeBooleanElement(descriptor, 10, value.canEditPrice)
            }
            // Zero remaining quick replies counts as the default and is omitted.
            if (shouldEncodeElementDefault(descriptor, 11) || value.quickReplyRemaining != 0L) {
                encodeLongElement(descriptor, 11, value.quickReplyRemaining)
            }
        }
    }

    /**
     * Position in this array must match the element index in the descriptor, with prices at index
     * 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ImStatus.elementNameSerializers
        return arrayOf(
            Long.serializer(),
            Long.serializer(),
            Double.serializer(),
            IntimacyConfig.serializer(),
            serializers[4].value,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Long.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): ImStatus {
        return decoder.decodeStructure(descriptor) {
            // Bit i is set when element i is read; for example, input holding only targetMid and
            // isBlocked yields 0x1 or 0x20, which is 0x21.
            var __seenLegacyFields = 0
            var targetMid = 0L
            var intimacy = 0L
            var intimacyDisplay = 0.0
            // These two start as null and are handed to decodeSerializableElement as the previous
            // value, so a repeated key sees whatever was decoded before it.
            var intimacyConfig: IntimacyConfig? = null
            var prices: List<PriceInfo>? = null
            var isBlocked = false
            var isBeBlocked = false
            var isMutualFollow = false
            var canSendImage = false
            var canSendVoice = false
            var canEditPrice = false
            var quickReplyRemaining = 0L
            // Loops until the decoder reports DECODE_DONE; elements that never appear keep their
            // starting values and leave their bits clear, and an index outside 0–11 goes to
            // throwUnknownIndex.
            while (true) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        targetMid = decodeLongElement(descriptor, 0)
                        __seenLegacyFields = __seenLegacyFields or 0x00000001
                    }
                    1 -> {
                        intimacy = decodeLongElement(descriptor, 1)
                        __seenLegacyFields = __seenLegacyFields or 0x00000002
                    }
                    2 -> {
                        intimacyDisplay = decodeDoubleElement(descriptor, 2)
                        __seenLegacyFields = __seenLegacyFields or 0x00000004
                    }
                    3 -> {
                        intimacyConfig = decodeSerializableElement(descriptor, 3, IntimacyConfig.serializer(), intimacyConfig)
                        __seenLegacyFields = __seenLegacyFields or 0x00000008
                    }
                    4 -> {
                        prices = decodeSerializableElement(descriptor, 4, ImStatus.elementNameSerializers[4].value, prices)
                        __seenLegacyFields = __seenLegacyFields or 0x00000010
                    }
                    5 -> {
                        isBlocked = decodeBooleanElement(descriptor, 5)
                        __seenLegacyFields = __seenLegacyFields or 0x00000020
                    }
                    6 -> {
                        isBeBlocked = decodeBooleanElement(descriptor, 6)
                        __seenLegacyFields = __seenLegacyFields or 0x00000040
                    }
                    7 -> {
                        isMutualFollow = decodeBooleanElement(descriptor, 7)
                        __seenLegacyFields = __seenLegacyFields or 0x00000080
                    }
                    8 -> {
                        canSendImage = decodeBooleanElement(descriptor, 8)
                        __seenLegacyFields = __seenLegacyFields or 0x00000100
                    }
                    9 -> {
                        canSendVoice = decodeBooleanElement(descriptor, 9)
                        __seenLegacyFields = __seenLegacyFields or 0x00000200
                    }
                    10 -> {
                        canEditPrice = decodeBooleanElement(descriptor, 10)
                        __seenLegacyFields = __seenLegacyFields or 0x00000400
                    }
                    11 -> {
                        quickReplyRemaining = decodeLongElement(descriptor, 11)
                        __seenLegacyFields = __seenLegacyFields or 0x00000800
                    }
                    else -> throwUnknownIndex(index)
                }
            }
            // The mask goes first; for any field whose bit is clear, the zero, false or null
            // starter is what gets passed, and no check here rejects a missing targetMid.
            ImStatus(__seenLegacyFields, targetMid, intimacy, intimacyDisplay, intimacyConfig, prices, isBlocked, isBeBlocked, isMutualFollow, canSendImage, canSendVoice, canEditPrice, quickReplyRemaining)
        }
    }
}
