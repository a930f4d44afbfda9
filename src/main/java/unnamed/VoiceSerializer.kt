/*
 * Serializes CustomVoiceMessageData under the name "voice" with two optional elements, url and
 * durationSeconds. The Suppress lets the file use the imported internal kotlinx.serialization
 * classes. Writing skips an element that holds its default unless the format asks for defaults.
 * Reading accepts the elements in any order and passes a bit mask of those present to the
 * constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.internal.GeneratedSerializer as Serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as SerialDescriptorImpl

internal object VoiceSerializer : Serializer<CustomVoiceMessageData> {
    override val descriptor = SerialDescriptorImpl("voice", this, 2).apply {
        addElement("url", true)
        addElement("durationSeconds", true)
    }

    override fun serialize(encoder: Encoder, value: CustomVoiceMessageData) {
        val c = encoder.beginStructure(descriptor)
        // An empty url is left out unless shouldEncodeElementDefault returns true for index 0.
        if (c.shouldEncodeElementDefault(descriptor, 0) || value.url != "")
            c.encodeStringElement(descriptor, 0, value.url)
        if (c.shouldEncodeElementDefault(descriptor, 1) || value.durationSeconds != 0)
            c.encodeIntElement(descriptor, 1, value.durationSeconds)
        c.endStructure(descriptor)
    }

    /**
     * The order must match element indices 0 and 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): CustomVoiceMessageData {
        var url: String? = null; var durationSeconds = 0
        // Bit mask of the elements that were decoded
        var seen = 0
        val c = decoder.beginStructure(descriptor)
        while (true) {
            when (val i = c.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    url = c.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    durationSeconds = c.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throwUnknownField(i)
            }
        }
        c.endStructure(descriptor)
        // For example, input holding only durationSeconds 5 gives mask 2, durationSeconds 5 and
        // url null.
        return CustomVoiceMessageData(seen, durationSeconds, url)
    }
}
