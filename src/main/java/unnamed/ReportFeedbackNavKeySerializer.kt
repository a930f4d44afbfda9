/*
 * Serializes ReportFeedbackNavKey as four indexed elements: userId, launchType, sessionId and
 * from, where the last two are optional. serialize writes them by index. deserialize reads
 * whatever indices the format yields, in any order, and records each one seen as a bit in a mask.
 * That mask goes to the key's constructor with the raw values. launchType always goes through the
 * serializer in fieldSerializers[1], so serialize, childSerializers and deserialize all depend on
 * that slot.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.UUID
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ReportFeedbackNavKeySerializer : ph3<ReportFeedbackNavKey> {
    override val descriptor: z48

    init {
        // The order of these addElement calls fixes indices 0 to 3, which both directions use. The
        // true flag marks sessionId and from as optional, so input may omit them.
        val builder = PluginGeneratedSerialDescriptor("com.lorvodor.core.navigation.RouteNavKey.ReportFeedbackNavKey", this, 4)
        builder.addElement("userId", false)
        builder.addElement("launchType", false)
        builder.addElement("sessionId", true)
        builder.addElement("from", true)
        descriptor = builder
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: uq2, value: ReportFeedbackNavKey) {
        val key = value as ReportFeedbackNavKey
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val serializers = ReportFeedbackNavKey.fieldSerializers
        val userId = key.userId
        val from = key.from
        val sessionId = key.sessionId
        output.encodeLongElement(desc, 0, userId)
        // launchType uses the serializer at fieldSerializers[1], the same one used by childSerializers() and by
        // decoding.
        output.encodeSerializableElement(desc, 1, serializers[1].value as dt4<ReportType>, key.launchType)
        if (!output.shouldEncodeElementDefault(desc, 2)) {
            // The session id is only written when it differs from a fresh default.
            val generated = UUID.randomUUID().toString()
            if (sessionId != generated) {
                output.encodeStringElement(desc, 2, sessionId)
            }
        } else {
            output.encodeStringElement(desc, 2, sessionId)
        }
        // An empty from is omitted unless the format forces defaults out.
        if (output.shouldEncodeElementDefault(desc, 3) || from != "") {
            output.encodeStringElement(desc, 3, from)
        }
        output.endStructure(desc)
    }

    /**
     * The array order must match the element indices: Long for userId, fieldSerializers[1] for
     * launchType, and String for both sessionId and from.
     */
    override fun childSerializers(): Array<dt4<*>> {
        val serializers = ReportFeedbackNavKey.fieldSerializers
        val stringSerializer = String.serializer()
        return arrayOf(Long.serializer(), serializers[1].value as dt4<*>, stringSerializer, stringSerializer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: c02): ReportFeedbackNavKey {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = ReportFeedbackNavKey.fieldSerializers
        // Bits 1, 2, 4 and 8 mark userId, launchType, sessionId and from. For example, input
        // holding only userId and launchType gives mask 3, with sessionId and from left null.
        var seen = 0
        // A field that is never read stays 0L or null when passed to the constructor.
        var userId = 0L
        var launchType: ReportType? = null
        var sessionId: String? = null
        var from: String? = null
        var reading = true
        while (reading) {
            val index = input.decodeElementIndex(desc)
            // Index -1 ends the loop; every other index is handled and the loop then asks for the
            // next one.
            if (index != -1) {
                when (index) {
                    0 -> {
                        userId = input.decodeLongElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        launchType = input.decodeSerializableElement(desc, 1, serializers[1].value as dt4<ReportType>, launchType)
                        seen = seen or 2
                    }
                    2 -> {
                        sessionId = input.decodeStringElement(desc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        from = input.decodeStringElement(desc, 3)
                        seen = seen or 8
                    }
                    else -> {
                        // An unknown index stops decoding.
                        SerializationUtils.throwUnknownField(index)
                    }
                }
                continue
            }
            reading = false
        }
        input.endStructure(desc)
        return ReportFeedbackNavKey(seen, userId, launchType, sessionId, from)
    }

}
