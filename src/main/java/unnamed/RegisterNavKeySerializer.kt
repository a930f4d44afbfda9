/*
 * Implements a kotlinx.serialization serializer for RegisterNavKey with four optional elements.
 * serialize writes an element only when the format asks for defaults or the value differs from its
 * default. deserialize accepts elements in any order and records which ones arrived in a bitmask.
 * It passes that mask to RegisterNavKey's constructor. The element indexes in the descriptor,
 * childSerializers, serialize and deserialize must stay aligned, because the index is what
 * identifies each field.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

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
import java.util.UUID

@OptIn(InternalSerializationApi::class)
object RegisterNavKeySerializer : GeneratedSerializer<RegisterNavKey> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.navigation.RouteNavKey.RegisterNavKey", this, 4).apply {
            addElement("sessionId", true)
            addElement("avatarUrl", true)
            addElement("nickName", true)
            addElement("registerStatus", true)
        }

    override fun serialize(encoder: Encoder, value: RegisterNavKey) {
        val output = encoder.beginStructure(descriptor)
        // Default values are skipped unless the format asks for them
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.sessionId != UUID.randomUUID().toString()) {
            output.encodeStringElement(descriptor, 0, value.sessionId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.avatarUrl != "") {
            // avatarUrl and nickName are nullable, so they go through the nullable String
            // serializer rather than encodeStringElement.
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.avatarUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.nickName != "") {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nickName)
        }
        // registerStatus counts as default only when it equals ProfileBasicPending, and it is
        // written with RegisterStatusSerializer.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.registerStatus != RegisterStatus.ProfileBasicPending) {
            output.encodeSerializableElement(descriptor, 3, RegisterStatusSerializer, value.registerStatus)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        // The order matches element indexes 0 to 3: a non-null string, two nullable strings, then
        // the status serializer.
        return arrayOf(string, string.nullable, string.nullable, RegisterStatusSerializer)
    }

    override fun deserialize(decoder: Decoder): RegisterNavKey {
        val input = decoder.beginStructure(descriptor)
        var reading = true
        // One bit per element: 1 sessionId, 2 avatarUrl, 4 nickName, 8 registerStatus. For
        // example, if only nickName and registerStatus arrive, seen becomes 12.
        var seen = 0
        var sessionId: String? = null
        var avatarUrl: String? = null
        var nickName: String? = null
        var registerStatus: RegisterStatus? = null
        // Loops until DECODE_DONE; if an element repeats, the later value overwrites the earlier
        // one.
        while (reading) {
            // Any index outside 0 to 3 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    sessionId = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The current value is passed as the old value for decoders that merge.
                    avatarUrl = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), avatarUrl)
                    seen = seen or 2
                }
                2 -> {
                    nickName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), nickName)
                    seen = seen or 4
                }
                3 -> {
                    registerStatus = input.decodeSerializableElement(descriptor, 3, RegisterStatusSerializer, registerStatus)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Unread fields stay null and are handed over with seen, so the constructor can tell which
        // were actually present.
        return RegisterNavKey(seen, sessionId, avatarUrl, nickName, registerStatus)
    }
}
