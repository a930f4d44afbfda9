/*
 * Serializes ImCustomMessageImageData under the serial name "image" with four optional elements:
 * two strings and two ints. Writing skips any element that equals its default (an empty string or
 * zero) unless the format asks for defaults. Reading records which elements appeared in a bit mask
 * and passes that mask, along with the values, to the class's mask-taking constructor.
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ImageSerializer : GeneratedSerializer<ImCustomMessageImageData> {
    /**
     * Element order fixes the indices 0 to 3 that serialize and deserialize use, and the true flag
     * lets a decoder accept any of them as missing.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("image", this@ImageSerializer, 4).apply {
            addElement("url", true)
            addElement("thumbnailUrl", true)
            addElement("width", true)
            addElement("height", true)
        }

    override fun serialize(encoder: Encoder, value: ImCustomMessageImageData) {
        val desc = descriptor
        encoder.encodeStructure(desc) {
            val url = value.url
            // For example, with defaults off, a url of "" is omitted while "a.png" is written.
            if (shouldEncodeElementDefault(desc, 0) || url != "") encodeStringElement(desc, 0, url)
            val thumb = value.thumbnailUrl
            if (shouldEncodeElementDefault(desc, 1) || thumb != "") encodeStringElement(desc, 1, thumb)
            val width = value.width
            if (shouldEncodeElementDefault(desc, 2) || width != 0) encodeIntElement(desc, 2, width)
            val height = value.height
            if (shouldEncodeElementDefault(desc, 3) || height != 0) encodeIntElement(desc, 3, height)
        }
    }

    override fun deserialize(decoder: Decoder): ImCustomMessageImageData {
        val desc = descriptor
        // The strings start as null and the ints as zero, so absent elements reach the constructor
        // with their mask bit cleared.
        var url: String? = null
        var thumb: String? = null
        var width = 0
        var height = 0
        val composite = decoder.beginStructure(desc)
        var running = true
        // Bits 0x1, 0x2, 0x4 and 0x8 match indices 0 to 3, so input holding only url and height
        // yields 0x9.
        var mask = 0
        while (running) {
            // An index of -1 ends the loop, and any index outside 0 to 3 throws; a repeated
            // element overwrites the earlier value.
            when (val i = composite.decodeElementIndex(desc)) {
                -1 -> running = false
                0 -> {
                    url = composite.decodeStringElement(desc, 0)
                    mask = mask or 0x1
                }
                1 -> {
                    thumb = composite.decodeStringElement(desc, 1)
                    mask = mask or 0x2
                }
                2 -> {
                    width = composite.decodeIntElement(desc, 2)
                    mask = mask or 0x4
                }
                3 -> {
                    height = composite.decodeIntElement(desc, 3)
                    mask = mask or 0x8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // The structure is closed only after every element has been read.
        composite.endStructure(desc)
        return ImCustomMessageImageData(mask, width, height, url, thumb)
    }

    /**
     * The order of these serializers matches the descriptor's element indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
        )
    }
}
