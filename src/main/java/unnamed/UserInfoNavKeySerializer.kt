/*
 * Serializes UserInfoNavKey as four indexed elements: a required userId and optional
 * initialUserInfo, isFollowed and sessionId. Encoding always writes userId, and writes each
 * optional element only when the format encodes defaults or the value differs from its default.
 * Decoding accepts elements in any order and records which indexes arrived. The suppression lets
 * the object use kotlinx.serialization's internal generated-serializer types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import java.util.UUID

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer as Serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as GeneratedDescriptor

object UserInfoNavKeySerializer : Serializer<UserInfoNavKey> {
    override val descriptor: SerialDescriptor

    init {
        // The element count of 4 and the order of the addElement calls fix indexes 0 to 3, which
        // every method here relies on, and true marks an element as optional.
        val builder = GeneratedDescriptor("com.lorvodor.core.navigation.RouteNavKey.UserInfoNavKey", this, 4)
        builder.addElement("userId", false)
        builder.addElement("initialUserInfo", true)
        builder.addElement("isFollowed", true)
        builder.addElement("sessionId", true)
        descriptor = builder
    }

    override fun serialize(encoder: Encoder, value: UserInfoNavKey) {
        encoder.beginStructure(descriptor).run {
            val initialUserInfo = value.initialUserInfo
            encodeLongElement(descriptor, 0, value.userId)
            // Null is the default, so a null value is dropped when defaults are skipped.
            if (shouldEncodeDefaults(descriptor) || initialUserInfo != null) {
                encodeNullableSerializableElement(descriptor, 1, UserInfoSerializer, initialUserInfo)
            }
            // False is the default, so only true is written unless defaults are encoded.
            if (shouldEncodeDefaults(descriptor) || value.isFollowed) {
                encodeBooleanElement(descriptor, 2, value.isFollowed)
            }
            // A fresh random id is the default, so the stored one is written unless defaults are skipped and it equals that
            if (shouldEncodeDefaults(descriptor) || value.sessionId != UUID.randomUUID().toString()) {
                encodeStringElement(descriptor, 3, value.sessionId)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): UserInfoNavKey {
        return decoder.beginStructure(descriptor).let {
            var initialUserInfo: UserInfo? = null
            var isFollowed = false
            var sessionId: String? = null
            var userId = 0L

            var bitMask = 0
            while (true) {
                // Index -1 means the structure has no more elements, and an index outside 0 to 3
                // throws UnknownFieldException.
                when (val index = it.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        userId = it.decodeLongElement(descriptor, 0)
                        // Element i sets bit i, so input holding only userId and sessionId gives 1
                        // + 8 = 9.
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        // The previous value is passed along as the old value that a decoder may
                        // merge into.
                        initialUserInfo = it.decodeNullableSerializableElement(descriptor, 1, UserInfoSerializer, initialUserInfo) as UserInfo?
                        bitMask = bitMask or (1 shl 1)
                    }
                    2 -> {
                        isFollowed = it.decodeBooleanElement(descriptor, 2)
                        bitMask = bitMask or (1 shl 2)
                    }
                    3 -> {
                        sessionId = it.decodeStringElement(descriptor, 3)
                        bitMask = bitMask or (1 shl 3)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            it.endStructure(descriptor)

            // The bit mask tells the constructor which properties were read, so the others get their defaults
            UserInfoNavKey(
                bitMask,
                userId,
                initialUserInfo,
                isFollowed,
                sessionId,
            )
        }
    }

    /**
     * Must follow the descriptor's index order, with index 1 nullable to match its null default.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LongValueSerializer,
            Serializers.nullable(UserInfoSerializer),
            BooleanValueSerializer,
            StringValueSerializer
        )
    }
}
