/*
 * Converts MomentInfo to and from kotlinx.serialization formats as a structure of seven indexed
 * elements. Nested user, content and interaction values are handed to their own serializers. The
 * descriptor fixes element names and order, and serialize, childSerializers and deserialize all
 * use the same index numbering, so reordering must change all three together. Optional elements
 * are left out of the output when they equal their defaults, unless the format asks for defaults.
 * On input, a bit mask records which elements appeared and is passed to the MomentInfo constructor
 * with the decoded values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MomentInfoSerializer : GeneratedSerializer<MomentInfo> {
    /**
     * The element count of 7 and the optional flag on indices 3 to 6 must agree with the index
     * cases in serialize and deserialize; momentId, publishTime and userInfo are marked required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.moments.MomentInfo", this, 7).apply {
        addElement("momentId", false)
        addElement("publishTime", false)
        addElement("userInfo", false)
        addElement("content", true)
        addElement("interaction", true)
        addElement("isHi", true)
        addElement("isFollowed", true)
    }

    override fun serialize(encoder: Encoder, value: MomentInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.momentId)
        output.encodeLongElement(descriptor, 1, value.publishTime)
        output.encodeSerializableElement(descriptor, 2, UserInfoSerializer, value.userInfo)
        val content = value.content
        // Content is written only when defaults are forced or it differs from a fresh
        // MomentContent(); a null content compares unequal, so null is written, while a default
        // content is omitted.
        if (output.shouldEncodeElementDefault(descriptor, 3) || content != MomentContent()) {
            output.encodeNullableSerializableElement(descriptor, 3, MomentContentSerializer, content)
        }
        val interaction = value.interaction
        if (output.shouldEncodeElementDefault(descriptor, 4) || interaction != Interaction()) {
            output.encodeSerializableElement(descriptor, 4, InteractionSerializer, interaction)
        }
        val isHi = value.isHi
        // Booleans are skipped when false, their default, unless the format forces defaults.
        if (output.shouldEncodeElementDefault(descriptor, 5) || isHi) {
            output.encodeBooleanElement(descriptor, 5, isHi)
        }
        val isFollowed = value.isFollowed
        if (output.shouldEncodeElementDefault(descriptor, 6) || isFollowed) {
            output.encodeBooleanElement(descriptor, 6, isFollowed)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        Long.serializer(),
        UserInfoSerializer,
        MomentContentSerializer.nullable,
        InteractionSerializer,
        Boolean.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): MomentInfo {
        // flags gets one bit per decoded index: 1 for index 0, 2 for index 1, and so on up to 64
        // for index 6.
        var flags = 0
        var readFlag = true
        var momentId = 0L
        var publishTime = 0L
        // Nested values start as null and are passed back as the previous value if the same index
        // appears again.
        var userInfo: UserInfo? = null
        var content: MomentContent? = null
        var interaction: Interaction? = null
        var isHi = false
        var isFollowed = false
        val input = decoder.beginStructure(descriptor)
        do {
            // An index of -1 ends the loop by clearing readFlag; any index outside 0..6 throws
            // UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readFlag = false
                }
                0 -> {
                    momentId = input.decodeLongElement(descriptor, 0)
                    flags = flags or 1
                }
                1 -> {
                    publishTime = input.decodeLongElement(descriptor, 1)
                    flags = flags or 2
                }
                2 -> {
                    userInfo = input.decodeSerializableElement(descriptor, 2, UserInfoSerializer, userInfo)
                    flags = flags or 4
                }
                3 -> {
                    content = input.decodeNullableSerializableElement(descriptor, 3, MomentContentSerializer, content)
                    flags = flags or 8
                }
                4 -> {
                    interaction = input.decodeSerializableElement(descriptor, 4, InteractionSerializer, interaction)
                    flags = flags or 16
                }
                5 -> {
                    isHi = input.decodeBooleanElement(descriptor, 5)
                    flags = flags or 32
                }
                6 -> {
                    isFollowed = input.decodeBooleanElement(descriptor, 6)
                    flags = flags or 64
                }
                else -> throw UnknownFieldException(index)
            }
        } while (readFlag)
        input.endStructure(descriptor)
        // Example: input holding only momentId, publishTime and userInfo gives flags = 1 or 2 or 4
        // = 7, and the other values stay as they were initialised above.
        return MomentInfo(flags, momentId, publishTime, userInfo, content, interaction, isHi, isFollowed)
    }
}
