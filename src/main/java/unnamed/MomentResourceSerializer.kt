/*
 * Converts a MomentResource to and from a kotlinx.serialization structure of five optional
 * elements: a MediaTypeTag, two nullable URL strings, and a nullable width and height. serialize
 * skips any element equal to its default unless the format asks for defaults. deserialize gathers
 * elements in any order and marks each one read in a bitmask, which is passed to the
 * MomentResource constructor with the values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MomentResourceSerializer : GeneratedSerializer<MomentResource> {
    /**
     * Element indices 0 to 4 must line up across serialize, deserialize and childSerializers, and
     * every element is optional, so any of them may be missing from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lorvodor.core.bean.moments.MomentResource", this, 5
    ).apply {
        addElement("type", true)
        addElement("url", true)
        addElement("previewUrl", true)
        addElement("width", true)
        addElement("height", true)
    }

    override fun serialize(encoder: Encoder, value: MomentResource) {
        val composite = encoder.beginStructure(descriptor)
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.type != MediaTypeTag.UNSPECIFIED) {
            composite.encodeSerializableElement(descriptor, 0, MediaTypeTagSerializer, value.type)
        }
        // The default compared against here is the empty string, so a null url differs from it and
        // is written out as an explicit null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.url != "") {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.url)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.previewUrl != "") {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.previewUrl)
        }
        // width and height default to null, so a set dimension such as width 640 is always
        // written, while a null one is dropped unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.width != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.width)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.height != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.height)
        }
        composite.endStructure(descriptor)
    }

    /**
     * Indices 1 to 4 use nullable wrappers, so the format can read and write explicit nulls for
     * them.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            MediaTypeTagSerializer,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): MomentResource {
        val composite = decoder.beginStructure(descriptor)
        // Bits 0x1 to 0x10 correspond to indices 0 to 4, so input holding only url and width
        // yields 0x2 or 0x8 = 0xA. An explicit null still sets its bit, which lets the mask tell a
        // sent null apart from a missing key.
        var seen1 = 0
        var type: MediaTypeTag? = null
        var url: String? = null
        var previewUrl: String? = null
        var width: Int? = null
        var height: Int? = null
        var finished = false
        while (!finished) {
            // Index -1 ends the loop, and any index above 4 raises UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> finished = true
                0 -> {
                    type = composite.decodeSerializableElement(descriptor, 0, MediaTypeTagSerializer, type)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    url = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    previewUrl = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), previewUrl)
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    width = composite.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), width)
                    seen1 = seen1 or 0x00000008
                }
                4 -> {
                    height = composite.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), height)
                    seen1 = seen1 or 0x00000010
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return MomentResource(
            seen1,
            type,
            url,
            previewUrl,
            width,
            height,
        )
    }
}
