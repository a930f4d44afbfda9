/*
 * Hand-written kotlinx.serialization serializer for UserCardsRequest, which has one optional
 * element, mids. The descriptor, serialize and deserialize all take that element's serializer from
 * UserCardsRequest.childSerializers[0], so they stay in step. Encoding leaves out an empty list
 * unless the format asks for defaults. Decoding passes a bit mask of the elements it saw as the
 * constructor's first argument. The file-level suppressions allow access to internal API such as
 * GeneratedSerializer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * UserCardsRequest 的序列化器。
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UserCardsRequestSerializer : GeneratedSerializer<UserCardsRequest> {

    /**
     * Formats see this serial name as the class name, and isOptional lets input omit mids.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lorvodor.core.bean.account.UserCardsRequest") {
        element("mids", UserCardsRequest.childSerializers[0].value.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: UserCardsRequest) {
        encoder.encodeStructure(descriptor) {
            val list = value.mids
            // 空列表为默认值，只有在要求写出默认值时才编码
            if (shouldEncodeElementDefault(descriptor, 0) || list != emptyList<Long?>()) {
                encodeSerializableElement(descriptor, 0, UserCardsRequest.childSerializers[0].value, list)
            }
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UserCardsRequest.childSerializers[0].value)

    override fun deserialize(decoder: Decoder): UserCardsRequest {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val args = UserCardsRequest.childSerializers
        // This flag only drives the loop; decodeElementIndex returns -1 when the structure ends.
        var invokeSuspend = true
        var mids: List<Long?>? = null
        var index = 0
        while (invokeSuspend) {
            when (val decodeElementIndex = composite.decodeElementIndex(descriptor)) {
                -1 -> invokeSuspend = false
                0 -> {
                    // The earlier mids is passed as the previous value when a key repeats, and bit
                    // 0 of the mask marks mids as seen.
                    mids = composite.decodeSerializableElement(descriptor, 0, args[0].value, mids)
                    index = 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        composite.endStructure(descriptor)
        // With no mids key, the mask stays 0 and mids stays null; for example, {} decodes to
        // UserCardsRequest(0, null).
        return UserCardsRequest(index, mids)
    }
}
