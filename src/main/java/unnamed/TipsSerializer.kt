/*
 * Converts ImCustomMessageTipsData to and from a "tips" structure with three optional fields:
 * text, route and i18nTexts. Serializing omits a field that holds its empty default, unless the
 * format asks for defaults. Deserializing accepts fields in any order and records the ones present
 * in a bit mask, which goes to the constructor with the values. The map field's serializer always
 * comes from ImCustomMessageTipsData.childSerializers at index 2, so the descriptor, the writer
 * and the reader agree.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TipsSerializer : GeneratedSerializer<ImCustomMessageTipsData> {
    /**
     * The order of the elements fixes the indices 0, 1 and 2 that serialize and deserialize use.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tips") {
            element("text", String.serializer().descriptor, isOptional = true)
            element("route", String.serializer().descriptor, isOptional = true)
            element(
                "i18nTexts",
                ImCustomMessageTipsData.childSerializers[2].value.descriptor,
                annotations = listOf(JsonNames("i18n_texts")),
                isOptional = true
            )
        }

    override fun serialize(encoder: Encoder, value: ImCustomMessageTipsData) {
        val composite = encoder.beginStructure(descriptor)
        // For example, text "" is skipped and "hi" is written, unless shouldEncodeElementDefault
        // returns true.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.text != "") {
            composite.encodeStringElement(descriptor, 0, value.text)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.route != "") {
            composite.encodeStringElement(descriptor, 1, value.route)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.i18nTexts != emptyMap<String, String>()) {
            composite.encodeSerializableElement(
                descriptor,
                2,
                ImCustomMessageTipsData.childSerializers[2].value,
                value.i18nTexts
            )
        }
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            ImCustomMessageTipsData.childSerializers[2].value
        )
    }

    override fun deserialize(decoder: Decoder): ImCustomMessageTipsData {
        val composite = decoder.beginStructure(descriptor)
        var decoding = true
        // Bits: text 1, route 2, i18nTexts 4, so a payload with text and i18nTexts gives 5.
        var seenFields = 0
        var text: String? = null
        var route: String? = null
        var i18nTexts: Map<String, String>? = null

        loop@ while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    text = composite.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                }

                1 -> {
                    route = composite.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }

                2 -> {
                    i18nTexts = composite.decodeSerializableElement(
                        descriptor,
                        2,
                        ImCustomMessageTipsData.childSerializers[2].value,
                        i18nTexts as Any?
                    ) as Map<String, String>?
                    seenFields = seenFields or 4
                }

                else -> throw SerializationException("Unknown field index: $index")
            }
        }

        composite.endStructure(descriptor)
        // Fields that were never read stay null, and the mask tells the constructor which fields
        // arrived.
        return ImCustomMessageTipsData(
            seen1 = seenFields,
            text = text,
            route = route,
            i18nTexts = i18nTexts
        )
    }
}
