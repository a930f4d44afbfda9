@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.UUID
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DeleteAccountNoticeNavKeySerializer : ph3<DeleteAccountNoticeNavKey> {
    override val descriptor: z48

    init {
        val builder = PluginGeneratedSerialDescriptor("com.lorvodor.core.navigation.RouteNavKey.DeleteAccountNoticeNavKey", this, 1)
        builder.addElement("sessionId", true)
        descriptor = builder
    }

    override fun serialize(encoder: uq2, value: DeleteAccountNoticeNavKey) {
        val key = value as DeleteAccountNoticeNavKey
        val sessionId = key.sessionId
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // When defaults are not forced, the id is checked against a fresh random UUID and written unless
        // equal. It is therefore written in practice.
        if (!output.shouldEncodeElementDefault(desc, 0)) {
            // The session id is only written when it differs from a fresh default.
            val generated = UUID.randomUUID().toString()
            if (sessionId != generated) {
                output.encodeStringElement(desc, 0, sessionId)
            }
        } else {
            output.encodeStringElement(desc, 0, sessionId)
        }
        output.endStructure(desc)
    }

    override fun childSerializers(): Array<dt4<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: c02): DeleteAccountNoticeNavKey {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var reading = true
        // Bit 1 marks sessionId as read. The constructor gets the mask to tell a missing id from a
        // decoded one.
        var seen = 0
        var sessionId: String? = null
        while (reading) {
            val index = input.decodeElementIndex(desc)
            // Index -1 ends decoding. Any index other than 0 goes to throwUnknownField.
            if (index != -1) {
                if (index == 0) {
                    sessionId = input.decodeStringElement(desc, 0)
                    seen = 1
                    continue
                }
                SerializationUtils.throwUnknownField(index)
            }
            reading = false
        }
        input.endStructure(desc)
        return DeleteAccountNoticeNavKey(seen, sessionId)
    }

    }
