package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes AccountCancelStatus as its integer code and reads it back; an unknown code gives the default constant. */
object AccountCancelStatusSerializer : KSerializer<AccountCancelStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("com.lorvodor.core.bean.auth.AccountCancelStatus", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: AccountCancelStatus) = encoder.encodeInt(value.code)
    override fun deserialize(decoder: Decoder): AccountCancelStatus = decoder.decodeInt().let { code -> AccountCancelStatus.entries.firstOrNull { it.code == code } ?: AccountCancelStatus.ACCOUNT_CANCEL_STATUS_UNSPECIFIED }
}
