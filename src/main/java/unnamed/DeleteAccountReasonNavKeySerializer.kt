/*
 * Writes and reads a DeleteAccountReasonNavKey as a structure with one optional string element,
 * sessionId. serialize may leave the element out, and deserialize then falls back to the key's
 * no-argument constructor, so both sides rely on the descriptor marking element 0 as optional.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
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
 * DeleteAccountReasonNavKey 的序列化器
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DeleteAccountReasonNavKeySerializer : GeneratedSerializer<DeleteAccountReasonNavKey> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.lorvodor.core.navigation.RouteNavKey.DeleteAccountReasonNavKey",
            this,
            1
        ).apply {
            // Passing true marks sessionId as optional, so decoding accepts input where it is
            // absent.
            addElement("sessionId", true)
        }

    /**
     * There is one child serializer, and it matches element index 0 in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: DeleteAccountReasonNavKey) {
        val output = encoder.beginStructure(descriptor)

        // 默认值为随机 UUID；要求写出默认值或与默认值不同时才写出 sessionId
        val sessionId = value.sessionId
        // A stored id will practically never equal a freshly generated random UUID, so sessionId
        // is written in nearly every case, even when defaults are not required.
        if (output.shouldEncodeElementDefault(descriptor, 0) || sessionId != UUID.randomUUID().toString()) {
            output.encodeStringElement(descriptor, 0, sessionId)
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DeleteAccountReasonNavKey {
        val input = decoder.beginStructure(descriptor)
        var result: String? = null
        // 记录已读取的字段
        var mask0 = 0
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            when (index) {
                0 -> {
                    result = input.decodeStringElement(descriptor, 0)
                    // Bit 0 records that element 0 was read; if the field appears twice, the later
                    // value overwrites result.
                    mask0 = mask0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // When bit 0 is unset, for example for an empty object, the constructor's default
        // sessionId is used instead.
        return if ((mask0 and 1) != 0) {
            DeleteAccountReasonNavKey(sessionId = result as String)
        } else {
            DeleteAccountReasonNavKey()
        }
    }
}
