package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The kind of a custom chat message: messageType is the IMMessageType number written as text.
 * Two kinds with the same number are equal; it is stored as that number.
 */
@Serializable(with = MediaType.CodeSerializer::class)
open class MediaType(val messageType: String) {
    override fun equals(other: Any?): Boolean = other is MediaType && other.messageType == messageType

    override fun hashCode(): Int = messageType.hashCode()

    override fun toString(): String = "MediaType($messageType)"

    object CodeSerializer : KSerializer<MediaType> {
        override val descriptor = PrimitiveSerialDescriptor("MediaType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: MediaType) = encoder.encodeString(value.messageType)

        override fun deserialize(decoder: Decoder): MediaType = ImCustomTypes.fromCode(decoder.decodeString())
    }
}
