package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes RegisterStatus as its integer code and reads it back; an unknown code gives the default constant. */
object RegisterStatusSerializer : KSerializer<RegisterStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("com.lorvodor.core.bean.register.RegisterStatus", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: RegisterStatus) = encoder.encodeInt(value.code)
    override fun deserialize(decoder: Decoder): RegisterStatus = RegisterStatus.fromCode(decoder.decodeInt())
}
