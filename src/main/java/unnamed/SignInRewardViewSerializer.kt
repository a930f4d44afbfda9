/*
 * Serializes SignInRewardView as a six-element structure whose indices 0–5 are shared by the
 * descriptor, serialize, childSerializers and deserialize. rewardType and quantity are declared
 * required and are always written; displayType is skipped when it is DisplayType.UNSPECIFIED, and
 * the three remaining strings are skipped when empty, unless the format asks for defaults.
 * Decoding reads elements in any order, records each one seen as a bit in a mask, and passes the
 * mask and the collected values to the SignInRewardView constructor. The file-level suppression
 * lets this code reference members that the compiler would otherwise report as not visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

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
object SignInRewardViewSerializer : GeneratedSerializer<SignInRewardView> {
    /**
     * Element order fixes the indices; the displayType descriptor comes from entry 0 of
     * SignInRewardView.elementNameSerializers, matching the serializer used when encoding and
     * decoding it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lorvodor.core.bean.task.SignInRewardView") {
        element("displayType", SignInRewardView.elementNameSerializers[0].value.descriptor, isOptional = true)
        // Unlike the other four elements, rewardType and quantity are not marked optional.
        element<String>("rewardType")
        element<String>("quantity")
        element<String>("resourceKey", isOptional = true)
        element<String>("iconUrl", isOptional = true)
        element<String>("displayText", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: SignInRewardView) {
        encoder.encodeStructure(descriptor) {
            // UNSPECIFIED is the displayType default, so it is written only when defaults are
            // encoded.
            if (shouldEncodeElementDefault(descriptor, 0) || value.displayType != DisplayType.UNSPECIFIED) {
                encodeSerializableElement(descriptor, 0, SignInRewardView.elementNameSerializers[0].value, value.displayType)
            }
            // Both required strings are written without any default check, even when empty.
            encodeStringElement(descriptor, 1, value.rewardType)
            encodeStringElement(descriptor, 2, value.quantity)
            // An empty resourceKey, iconUrl or displayText counts as the default and is left out;
            // a single space is not empty and is written.
            if (shouldEncodeElementDefault(descriptor, 3) || value.resourceKey != "") {
                encodeStringElement(descriptor, 3, value.resourceKey)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.iconUrl != "") {
                encodeStringElement(descriptor, 4, value.iconUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.displayText != "") {
                encodeStringElement(descriptor, 5, value.displayText)
            }
        }
    }

    /**
     * Array positions must follow the descriptor indices, with the displayType serializer at 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SignInRewardView.elementNameSerializers
        return arrayOf(
            serializers[0].value,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): SignInRewardView {
        return decoder.decodeStructure(descriptor) {
            // Bit i marks element i as read; input with only rewardType and quantity gives 0x2 or
            // 0x4, which is 0x6.
            var __seenLegacyFields = 0
            // All six start as null, so any element absent from the input, required ones included,
            // reaches the constructor as null with its bit clear.
            var displayType: DisplayType? = null
            var rewardType: String? = null
            var quantity: String? = null
            var resourceKey: String? = null
            var iconUrl: String? = null
            var displayText: String? = null
            while (true) {
                val index = decodeElementIndex(descriptor)
                // Indices outside 0–5 are passed to SerializationUtils.throwUnknownField.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        displayType = decodeSerializableElement(descriptor, 0, SignInRewardView.elementNameSerializers[0].value, displayType)
                        __seenLegacyFields = __seenLegacyFields or 0x00000001
                    }
                    1 -> {
                        rewardType = decodeStringElement(descriptor, 1)
                        __seenLegacyFields = __seenLegacyFields or 0x00000002
                    }
                    2 -> {
                        quantity = decodeStringElement(descriptor, 2)
                        __seenLegacyFields = __seenLegacyFields or 0x00000004
                    }
                    3 -> {
                        resourceKey = decodeStringElement(descriptor, 3)
                        __seenLegacyFields = __seenLegacyFields or 0x00000008
                    }
                    4 -> {
                        iconUrl = decodeStringElement(descriptor, 4)
                        __seenLegacyFields = __seenLegacyFields or 0x00000010
                    }
                    5 -> {
                        displayText = decodeStringElement(descriptor, 5)
                        __seenLegacyFields = __seenLegacyFields or 0x00000020
                    }
                    else -> SerializationUtils.throwUnknownField(index)
                }
            }
            // The mask is passed first, ahead of the six collected values, in descriptor order.
            SignInRewardView(__seenLegacyFields, displayType, rewardType, quantity, resourceKey, iconUrl, displayText)
        }
    }
}
