/*
 * Serializes Wrapper as a structure with one optional element, named value, holding a JsonObject.
 * On the way in, deserialize records in a bit mask whether the element was read and passes that
 * mask with the object to Wrapper's constructor. On the way out, serialize omits the element when
 * it is an empty object, unless the format asks for defaults to be encoded.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
object WrapperSerializer : GeneratedSerializer<Wrapper> {
    /**
     * The element is marked optional, so input without value still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("unknown", this, 1).apply {
        addElement("value", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(JsonObject.serializer())
    }

    override fun deserialize(decoder: Decoder): Wrapper {
        val descriptor = descriptor
        val decodeBuffer = decoder.beginStructure(descriptor)
        var i = true
        // Bit 0 is set once value is read, so a missing element leaves the mask at 0 and obj null.
        var i2 = 0
        var obj: JsonObject? = null
        while (i) {
            val decodeElementIndex = decodeBuffer.decodeElementIndex(descriptor)
            // Index -1 means the decoder has no more elements, and any index other than 0 is
            // rejected as an unknown field.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    throw kotlinx.serialization.UnknownFieldException(decodeElementIndex)
                } else {
                    obj = decodeBuffer.decodeSerializableElement(descriptor, 0, JsonObject.serializer(), obj)
                    i2 = i2 or 1
                }
            } else {
                i = false
            }
        }
        decodeBuffer.endStructure(descriptor)
        return Wrapper(i2, obj)
    }

    override fun serialize(encoder: Encoder, value: Wrapper) {
        val descriptor = descriptor
        val encodeBuffer = encoder.beginStructure(descriptor)
        val json = value.json
        // Unless defaults are forced, an empty JsonObject is left out, so {} is skipped while
        // {"a":1} is written.
        if (encodeBuffer.shouldEncodeElementDefault(descriptor, 0)) {
            encodeBuffer.encodeSerializableElement(descriptor, 0, JsonObject.serializer(), json)
        } else if (json != JsonObject(emptyMap())) {
            encodeBuffer.encodeSerializableElement(descriptor, 0, JsonObject.serializer(), json)
        }
        encodeBuffer.endStructure(descriptor)
    }
}
