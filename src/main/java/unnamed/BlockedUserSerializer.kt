/*
 * Converts BlockedUser to and from a four-element structure for kotlinx.serialization. serialize
 * writes a field only when it differs from its default, or when the format asks for defaults.
 * deserialize reads elements in whatever order the decoder reports them and records each index it
 * sees in a bit mask, which it passes to the BlockedUser constructor with the values. The
 * descriptor, childSerializers and both methods use the same index for each field, so a reorder
 * must change all four together. The file-level Suppress is what allows the imports from the
 * library's internal package.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer as StringSerializer2

object BlockedUserSerializer : GeneratedSerializer<BlockedUser> {
    /**
     * Every element is added as optional, so input that lacks any of the four keys still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.user.BlockedUser", this, 4).apply {
            addElement("userId", true)
            addElement("nickname", true)
            addElement("avatarUrl", true)
            addElement("accountStatus", true)
        }

    override fun serialize(encoder: Encoder, value: BlockedUser) {
        encoder.beginStructure(descriptor).run {
            if (shouldEncodeElementDefault(descriptor, 0) || value.userId != 0L) {
                encodeLongElement(descriptor, 0, value.userId)
            }
            // An empty nickname is left out unless the encoder asks for defaults, and the same
            // rule applies to a zero userId above.
            if (shouldEncodeElementDefault(descriptor, 1) || value.nickname != "") {
                encodeStringElement(descriptor, 1, value.nickname)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.avatarUrl != "") {
                // avatarUrl goes through the nullable string serializer, so a null value is
                // written as an explicit null.
                encodeNullableSerializableElement(descriptor, 2, StringSerializer2, value.avatarUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.accountStatus != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    3,
                    UserAccountStatusAdapter.INSTANCE,
                    value.accountStatus,
                )
            }

            endStructure(descriptor)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        StringSerializer2,
        StringSerializer2.nullable,
        UserAccountStatusAdapter.INSTANCE.nullable,
    )

    override fun deserialize(decoder: Decoder): BlockedUser {
        // Bit i is set when element i is decoded. For example, input with only userId and
        // accountStatus gives 1 or 8 = 9. The other locals hold the field values despite their
        // names.
        var bitMask0 = 0
        var bitMask1 = 0L
        var bitMask2: String? = null
        var bitMask3: String? = null
        var bitMask4: AccountStatus? = null

        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var decodeFlag = true
        while (decodeFlag) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decodeFlag = false
                0 -> {
                    bitMask1 = compositeDecoder.decodeLongElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    bitMask2 = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    // The value read so far is passed as the previous value, so a repeated key is
                    // decoded with the earlier result available.
                    bitMask3 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 2, StringSerializer2, bitMask3,
                    )
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    bitMask4 =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            UserAccountStatusAdapter.INSTANCE,
                            bitMask4,
                        )
                    bitMask0 = bitMask0 or (1 shl 3)
                }

                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        return BlockedUser(bitMask0, bitMask1, bitMask2, bitMask3, bitMask4)
    }
}
