/*
 * Converts a CancellationLoginInfo to and from a kotlinx.serialization structure with four
 * optional elements: two Long cooldown values, the recoveryTicket string and an
 * AccountCancelStatus. serialize writes an element only when the format asks for defaults or when
 * the value differs from its default. deserialize reads elements in whatever order the decoder
 * reports them and records each one it sees in a bitmask. That mask goes to the
 * CancellationLoginInfo constructor along with the values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CancellationLoginInfoSerializer : GeneratedSerializer<CancellationLoginInfo> {
    /**
     * Indices 0 to 3 are shared by serialize, deserialize and childSerializers, and the true flag
     * marks every element optional, so input may leave any of them out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lorvodor.core.bean.auth.CancellationLoginInfo", this, 4
    ).apply {
        addElement("cooldownEndAtMs", true)
        addElement("cooldownRemainingMs", true)
        addElement("recoveryTicket", true)
        addElement("status", true)
    }

    override fun serialize(encoder: Encoder, value: CancellationLoginInfo) {
        val composite = encoder.beginStructure(descriptor)
        // For example, when cooldownEndAtMs is 0 and the format does not encode defaults, the key
        // is left out entirely.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.cooldownEndAtMs != 0L) {
            composite.encodeLongElement(descriptor, 0, value.cooldownEndAtMs)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.cooldownRemainingMs != 0L) {
            composite.encodeLongElement(descriptor, 1, value.cooldownRemainingMs)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.recoveryTicket != "") {
            composite.encodeStringElement(descriptor, 2, value.recoveryTicket)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.status != AccountCancelStatus.ACCOUNT_CANCEL_STATUS_UNSPECIFIED) {
            composite.encodeSerializableElement(descriptor, 3, AccountCancelStatusSerializer, value.status)
        }
        composite.endStructure(descriptor)
    }

    /**
     * The array order must match the descriptor indices, and one Long serializer covers both
     * cooldown elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val longSerializer = Long.serializer()
        return arrayOf(
            longSerializer,
            longSerializer,
            String.serializer(),
            AccountCancelStatusSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): CancellationLoginInfo {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set when element i is read, so input holding only recoveryTicket and status
        // gives 0x4 or 0x8 = 0xC. Fields that are never read stay at 0L or null.
        var seen1 = 0
        var cooldownEndAtMs = 0L
        var cooldownRemainingMs = 0L
        var recoveryTicket: String? = null
        var status: AccountCancelStatus? = null
        var finished = false
        while (!finished) {
            // decodeElementIndex returns -1 once no elements remain, and any index outside 0 to 3
            // raises UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> finished = true
                0 -> {
                    cooldownEndAtMs = composite.decodeLongElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    cooldownRemainingMs = composite.decodeLongElement(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    recoveryTicket = composite.decodeStringElement(descriptor, 2)
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    // The current status is passed as the previous value, so a repeated key is
                    // decoded with the earlier result available.
                    status = composite.decodeSerializableElement(descriptor, 3, AccountCancelStatusSerializer, status)
                    seen1 = seen1 or 0x00000008
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return CancellationLoginInfo(
            seen1,
            cooldownEndAtMs,
            cooldownRemainingMs,
            recoveryTicket,
            status,
        )
    }
}
