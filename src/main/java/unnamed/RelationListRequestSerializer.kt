/*
 * Writes and reads RelationListRequest as a structure with a long ownerMid and a nested page, both
 * optional. The page is handled by FriendListPageInfoSerializer. Decoding gathers the fields in
 * any order and records which were present in the readValues mask passed as seen1. Encoding leaves
 * out an ownerMid of 0 and a page equal to FriendListPageInfo() unless the format asks for
 * defaults.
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

object RelationListRequestSerializer : GeneratedSerializer<RelationListRequest> {
    override val descriptor =
        PluginGeneratedSerialDescriptor(
            "com.lorvodor.core.bean.user.RelationListRequest",
            RelationListRequestSerializer,
            2
        ).apply {
            addElement("ownerMid", true)
            addElement("page", true)
        }

    /**
     * Index 1 uses the page serializer, so page fields get that serializer's defaults and
     * omissions.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer(),
            FriendListPageInfoSerializer
        )
    }

    override fun deserialize(decoder: Decoder): RelationListRequest {
        val descriptor = descriptor
        val composite: CompositeDecoder =
            decoder.beginStructure(descriptor)
        var readValues = 0
        var readAll = true
        // Stays null when the input has no page; bit 0x2 of readValues is then unset.
        var page: FriendListPageInfo? = null
        var ownerMid = 0L

        while (readAll) {
            val index = composite.decodeElementIndex(descriptor)
            if (index == -1) {
                readAll = false
            } else {
                when (index) {
                    0 -> {
                        ownerMid = composite.decodeLongElement(descriptor, 0)
                        readValues = readValues or 0x1
                    }

                    1 -> {
                        // The earlier page value is passed in as the previous value in case the
                        // page key appears more than once.
                        page = composite.decodeSerializableElement(
                            descriptor,
                            1,
                            FriendListPageInfoSerializer,
                            page
                        )
                        // Input that has only ownerMid gives a mask of 1; input that has both
                        // fields gives 3.
                        readValues = readValues or 0x2
                    }

                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
        }

        composite.endStructure(descriptor)
        return RelationListRequest(
            seen1 = readValues,
            ownerMid = ownerMid,
            page = page,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: RelationListRequest
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // An ownerMid of 0 is left out unless the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.ownerMid != 0L) {
            composite.encodeLongElement(
                descriptor,
                0,
                value.ownerMid
            )
        }

        // The page is omitted when it equals FriendListPageInfo(), compared with its equals, unless the
        // format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.page != FriendListPageInfo()) {
            composite.encodeSerializableElement(
                descriptor,
                1,
                FriendListPageInfoSerializer,
                value.page
            )
        }

        composite.endStructure(descriptor)
    }
}
