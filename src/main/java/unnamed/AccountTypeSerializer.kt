package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes AccountType as its integer code and reads it back; an unknown code gives the default constant. */
object AccountTypeSerializer : KSerializer<AccountType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("com.lorvodor.core.bean.user.AccountType", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: AccountType) = encoder.encodeInt(value.code)
    override fun deserialize(decoder: Decoder): AccountType =
        decoder.decodeInt().let { code -> AccountType.entries.firstOrNull { it.code == code } ?: AccountType.ACCOUNT_TYPE_NORMAL }
}
