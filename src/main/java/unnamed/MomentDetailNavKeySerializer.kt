/*
 * Serializes MomentDetailNavKey as a structure of eight indexed elements. momentId is required and
 * the other seven are optional. serialize always writes momentId and writes each optional element
 * only when the format wants defaults or the value differs from its default (null, empty string,
 * empty list or false). deserialize accepts elements in any order, stores each one and sets its
 * bit in a mask. It then hands the mask and all eight values to the key's constructor. Element 5,
 * the resource list, uses a serializer taken from MomentDetailNavKey.lazyChildSerializers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MomentDetailNavKeySerializer : GeneratedSerializer<MomentDetailNavKey> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.navigation.RouteNavKey.MomentDetailNavKey", this, 8).apply {
            // false makes momentId required. Indices 0 to 7 here must line up with
            // childSerializers, serialize and deserialize.
            addElement("momentId", false)
            addElement("userId", true)
            addElement("nickname", true)
            addElement("avatarUrl", true)
            addElement("content", true)
            addElement("resources", true)
            addElement("scrollToComments", true)
            addElement("commentId", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazyChildSerializers = MomentDetailNavKey.lazyChildSerializers
        // The order follows the descriptor indices. userId, avatarUrl and commentId are nullable,
        // while nickname and content are non-null strings.
        return arrayOf(
            Long.serializer(),
            Long.serializer().nullable,
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            lazyChildSerializers[5].value,
            Boolean.serializer(),
            Long.serializer().nullable,
        )
    }

    /**
     * The cast of lazyChildSerializers[5] to a List<MediaResource> serializer is unchecked, hence
     * the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MomentDetailNavKey) {
        val output = encoder.beginStructure(descriptor)
        val lazyChildSerializers = MomentDetailNavKey.lazyChildSerializers
        output.encodeLongElement(descriptor, 0, value.momentId)
        // Example: when defaults are skipped, userId = null is omitted and decodes back as a null
        // child1, while userId = 42 is written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.userId != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.userId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.nickname != "") {
            output.encodeStringElement(descriptor, 2, value.nickname)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.avatarUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.avatarUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.content != "") {
            output.encodeStringElement(descriptor, 4, value.content)
        }
        // List equality is structural, so any empty resources list counts as the default and is
        // left out.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.resources != emptyList<MediaResource>()) {
            output.encodeSerializableElement(
                descriptor,
                5,
                lazyChildSerializers[5].value as KSerializer<List<MediaResource>>,
                value.resources,
            )
        }
        // false is the default, so when defaults are skipped only true is written.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.scrollToComments) {
            output.encodeBooleanElement(descriptor, 6, value.scrollToComments)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.commentId != null) {
            output.encodeNullableSerializableElement(descriptor, 7, Long.serializer(), value.commentId)
        }
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MomentDetailNavKey {
        val input = decoder.beginStructure(descriptor)
        val lazyChildSerializers = MomentDetailNavKey.lazyChildSerializers
        // These are only starting values. The bitmask, not these values, records which elements
        // the input actually held.
        var child0 = 0L
        var child1: Long? = null
        var child2: String? = null
        var child3: String? = null
        var child4: String? = null
        var child5: List<MediaResource>? = null
        var child6 = false
        var child7: Long? = null
        // Bit i is set when element i is decoded. For example, momentId plus commentId gives 1 +
        // 128 = 129.
        var bitMask0 = 0
        var done = false
        while (!done) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                }

                0 -> {
                    child0 = input.decodeLongElement(descriptor, 0)
                    bitMask0 = bitMask0 or (0x1 shl 0)
                }
                1 -> {
                    // The current child1 is passed as the previous value, and it is still null
                    // unless index 1 appears twice.
                    child1 = input.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), child1)
                    bitMask0 = bitMask0 or (0x1 shl 1)
                }
                2 -> {
                    child2 = input.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or (0x1 shl 2)
                }
                3 -> {
                    child3 = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), child3)
                    bitMask0 = bitMask0 or (0x1 shl 3)
                }
                4 -> {
                    child4 = input.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or (0x1 shl 4)
                }
                5 -> {
                    // As with the nullable elements, the earlier list is passed as the previous
                    // value if index 5 repeats.
                    child5 = input.decodeSerializableElement(
                        descriptor,
                        5,
                        lazyChildSerializers[5].value as KSerializer<List<MediaResource>>,
                        child5,
                    )
                    bitMask0 = bitMask0 or (0x1 shl 5)
                }
                6 -> {
                    child6 = input.decodeBooleanElement(descriptor, 6)
                    bitMask0 = bitMask0 or (0x1 shl 6)
                }
                7 -> {
                    child7 = input.decodeNullableSerializableElement(descriptor, 7, Long.serializer(), child7)
                    bitMask0 = bitMask0 or (0x1 shl 7)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // This loop does not check that momentId was present; its absence shows only as bit 0
        // being clear in the mask.
        input.endStructure(descriptor)
        return MomentDetailNavKey(bitMask0, child0, child1, child2, child3, child4, child5, child6, child7)
    }
}
