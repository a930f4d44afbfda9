/*
 * Hand-written kotlinx.serialization serializer for ImNotify, with an optional string seqid and an
 * optional nullable body. Serializing skips each field left at its default unless the format asks
 * for defaults. Deserializing reads fields in whatever order the decoder reports them and fills
 * any missing one with a default.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ImNotifySerializer : GeneratedSerializer<ImNotify> {
    /**
     * The true flag marks each element optional, so input may leave it out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.im.ImNotify", this, 2).apply {
            addElement("seqid", true)
            addElement("body", true)
        }

    override fun serialize(encoder: Encoder, value: ImNotify) {
        val body = value.body
        val seqid = value.seqid
        val output = encoder.beginStructure(descriptor)
        // An empty seqid is the default and is left out unless the format encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || seqid != "") {
            output.encodeStringElement(descriptor, 0, seqid)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || body != null) {
            output.encodeNullableSerializableElement(descriptor, 1, NotifyBodySerializer, body)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches the descriptor's element indexes: seqid at 0 and body at 1.
        val bodySerializer = NotifyBodySerializer.nullable
        return arrayOf(String.serializer(), bodySerializer)
    }

    override fun deserialize(decoder: Decoder): ImNotify {
        val input = decoder.beginStructure(descriptor)
        var decoding = true
        // Bit 0 marks seqid as read and bit 1 marks body. An unread seqid stays null here and
        // takes ImNotify's default.
        var seen = 0
        var seqid: String? = null
        var body: NotifyBody? = null
        while (decoding) {
            // An index of -1 means the decoder has no more elements, and any index other than 0 or
            // 1 fails.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    seqid = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The body read so far is passed in as the previous value for the decoder to
                    // use.
                    body = input.decodeNullableSerializableElement(descriptor, 1, NotifyBodySerializer, body)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return ImNotify(seqid ?: "", body)
    }
}
