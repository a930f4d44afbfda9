/*
 * A kotlinx.serialization serializer for EditProfileNameNavKey with one optional string element,
 * sessionId. serialize writes sessionId when the format asks for defaults or the value differs
 * from a freshly generated id. deserialize reads elements by index until DECODE_DONE and records
 * each one present in a bitmask. It then passes the mask and the possibly null string to the
 * EditProfileNameNavKey constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.UUID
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object EditProfileNameNavKeySerializer : GeneratedSerializer<EditProfileNameNavKey> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.navigation.RouteNavKey.EditProfileNameNavKey", this, 1).apply {
            // true marks sessionId as optional, so input without it still decodes.
            addElement("sessionId", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun serialize(encoder: Encoder, value: EditProfileNameNavKey) {
        val output = encoder.beginStructure(descriptor)
        // The default value is a fresh random id, so it is compared against a newly generated one
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.sessionId != UUID.randomUUID().toString()) {
            output.encodeStringElement(descriptor, 0, value.sessionId)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EditProfileNameNavKey {
        val input = decoder.beginStructure(descriptor)
        var child0: String? = null
        // Bit 0 is set only when sessionId was read, so a mask of 0 means it was absent and child0
        // is still null.
        var bitMask0 = 0
        var done = false
        while (!done) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                }

                0 -> {
                    child0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (0x1 shl 0)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure only after the loop has consumed every element the decoder
        // reported.
        input.endStructure(descriptor)
        return EditProfileNameNavKey(bitMask0, child0)
    }
}
