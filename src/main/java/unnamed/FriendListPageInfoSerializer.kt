/*
 * Writes and reads FriendListPageInfo as a structure with an offset string and a limit int, both
 * optional. Decoding accepts the fields in any order. It records which fields were present as bits
 * in readValues and passes that mask to the constructor along with the decoded values. Encoding
 * leaves out an offset of "0" and a limit of 10 unless the format asks for defaults.
 * RelationListRequestSerializer uses this object for its page field.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object FriendListPageInfoSerializer : GeneratedSerializer<FriendListPageInfo> {
    override val descriptor =
        PluginGeneratedSerialDescriptor(
            "com.lorvodor.core.bean.user.FriendListPageInfo",
            FriendListPageInfoSerializer,
            2
        ).apply {
            // The second argument marks the element optional, so input may leave it out.
            addElement("offset", true)
            addElement("limit", true)
        }

    /**
     * The order must match the element indices: offset at 0, limit at 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Int.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): FriendListPageInfo {
        val descriptor = descriptor
        val composite: CompositeDecoder =
            decoder.beginStructure(descriptor)
        // Bit 0x1 means offset was read and bit 0x2 means limit was read; input with only a limit
        // gives 2.
        var readValues = 0
        var readAll = true
        var offset: String? = null
        var limit = 0

        while (readAll) {
            val index = composite.decodeElementIndex(descriptor)
            // -1 is CompositeDecoder.DECODE_DONE, meaning no elements are left.
            if (index == -1) {
                readAll = false
            } else {
                when (index) {
                    0 -> {
                        offset = composite.decodeStringElement(descriptor, 0)
                        readValues = readValues or 0x1
                    }

                    1 -> {
                        limit = composite.decodeIntElement(descriptor, 1)
                        readValues = readValues or 0x2
                    }

                    else -> {
                        // Any index other than 0 or 1 is rejected rather than skipped.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }

        composite.endStructure(descriptor)
        return FriendListPageInfo(
            seen1 = readValues,
            limit = limit,
            offset = offset,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: FriendListPageInfo
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // An offset of "0" with a limit of 20 writes only the limit, unless the format encodes
        // defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.offset != "0") {
            composite.encodeStringElement(
                descriptor,
                0,
                value.offset
            )
        }

        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.limit != 10) {
            composite.encodeIntElement(
                descriptor,
                1,
                value.limit
            )
        }

        composite.endStructure(descriptor)
    }
}
