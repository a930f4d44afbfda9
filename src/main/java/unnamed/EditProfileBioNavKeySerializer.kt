/*
 * Converts an edit-profile navigation key to and from a structure with one optional string
 * element, sessionId. serialize may leave that element out. deserialize passes the decoded value,
 * possibly null, to the key's two-argument constructor together with a flag that records whether
 * the element was read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * 序列化扩展，处理com.lito.core.navigation.RouteNavKey.EditProfileBioNavKey
 */
@OptIn(InternalSerializationApi::class)
object EditProfileBioNavKeySerializer : GeneratedSerializer<EditProfileBioNavKey> {
    /**
     * The descriptor has exactly one element, at index 0. The true argument marks sessionId
     * optional, so a decoder may skip it and reach DECODE_DONE at once.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lorvodor.core.navigation.RouteNavKey.EditProfileBioNavKey",
        this,
        1
    ).apply {
        /**
         * 本轮资料编辑会话键
         */
        addElement(
            "sessionId",
            true
        )
    }

    override fun serialize(encoder: Encoder, value: EditProfileBioNavKey) {
        val sessionId = value.sessionId
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // When the format asks for defaults to be encoded, the else branch writes sessionId
        // unconditionally.
        if (!output.shouldEncodeElementDefault(descriptor, 0)) {
            // 默认值为新生成的随机 UUID，与当前值不同时才写出
            val defaultValue = UUID.randomUUID().toString()
            if (sessionId != defaultValue) {
                output.encodeStringElement(descriptor, 0, sessionId)
            }
        } else {
            output.encodeStringElement(descriptor, 0, sessionId)
        }
        output.endStructure(descriptor)
    }

    /**
     * Index 0 maps to the built-in String serializer, matching the single descriptor element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): EditProfileBioNavKey {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var reading = true
        // Stays 0 when the input has no sessionId and becomes 1 once element 0 is decoded. For
        // example, an empty object yields the constructor call (0, null).
        var essentialIndex = 0
        var derivedString: String? = null
        while (reading) {
            // Reads elements until DECODE_DONE. Any index other than 0 is a field the descriptor
            // does not know, so decoding stops with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    derivedString = input.decodeStringElement(descriptor, 0)
                    essentialIndex = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return EditProfileBioNavKey(essentialIndex, derivedString)
    }
}
