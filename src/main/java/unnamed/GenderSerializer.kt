package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes Gender as its integer code and reads it back; an unknown code gives the default constant. */
object GenderSerializer : KSerializer<Gender> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("com.lorvodor.core.bean.user.Gender", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: Gender) = encoder.encodeInt(value.code)
    override fun deserialize(decoder: Decoder): Gender = Gender.fromCode(decoder.decodeInt())
}
