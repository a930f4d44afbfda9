/*
 * Encodes and decodes TokenInfo with kotlinx.serialization through a hand-written serializer. The
 * file-level suppression lets it reference the library's internal generated-serializer types. The
 * descriptor fixes six optional elements at indices 0 to 5, and serialize, childSerializers and
 * deserialize all rely on that order. Serialize skips elements that equal their compared default
 * unless the encoder asks for defaults. Deserialize records which indices it actually read in a
 * bitmask and passes that mask to TokenInfo's constructor together with the raw values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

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

@OptIn(InternalSerializationApi::class)
object TokenInfoSerializer : GeneratedSerializer<TokenInfo> {
    /**
     * The addElement order defines the element indices, and it must match the branch numbers in
     * deserialize and the childSerializers order. isOptional lets input that omits an element
     * still decode.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.account.TokenInfo", this, 6).apply {
        addElement("tokenType", isOptional = true)
        addElement("accessToken", isOptional = true)
        addElement("accessTokenExpireAt", isOptional = true)
        addElement("refreshToken", isOptional = true)
        addElement("refreshTokenExpireAt", isOptional = true)
        addElement("ssKey", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: TokenInfo) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Example: a tokenType of "Bearer" is written only when the encoder asks for defaults,
        // while any other value is always written. The same rule holds below, where empty strings
        // and 0L are the skipped values.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.tokenType != "Bearer") compositeEncoder.encodeStringElement(descriptor, 0, value.tokenType)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.accessToken.isNotEmpty()) compositeEncoder.encodeStringElement(descriptor, 1, value.accessToken)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.accessTokenExpireAt != 0L) compositeEncoder.encodeSerializableElement(descriptor, 2, Long.serializer(), value.accessTokenExpireAt)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.refreshToken.isNotEmpty()) compositeEncoder.encodeStringElement(descriptor, 3, value.refreshToken)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.refreshTokenExpireAt != 0L) compositeEncoder.encodeSerializableElement(descriptor, 4, Long.serializer(), value.refreshTokenExpireAt)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.ssKey.isNotEmpty()) compositeEncoder.encodeStringElement(descriptor, 5, value.ssKey)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * One serializer per element, listed in descriptor index order: strings for the tokens,
     * tokenType and ssKey, and Long for the two expiry times.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            String.serializer(),
            Long.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): TokenInfo {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit n is set once element n is read. For example, input holding only accessToken and
        // refreshToken gives mask 2 or 8, which is 10.
        var mask = 0
        var tokenType: String? = null
        var accessToken: String? = null
        // The Long fields start at 0 and are passed as the previous value to
        // decodeSerializableElement.
        var accessTokenExpireAt = 0L
        var refreshToken: String? = null
        var refreshTokenExpireAt = 0L
        // sessionSecret holds the ssKey element, index 5.
        var sessionSecret: String? = null
        var running = true
        while (running) {
            // Elements may arrive in any order. A repeated index overwrites the earlier value, and
            // any index outside 0 to 5 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> running = false
                0 -> {
                    tokenType = compositeDecoder.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    accessToken = compositeDecoder.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    accessTokenExpireAt = compositeDecoder.decodeSerializableElement(descriptor, 2, Long.serializer(), accessTokenExpireAt)
                    mask = mask or 4
                }
                3 -> {
                    refreshToken = compositeDecoder.decodeStringElement(descriptor, 3)
                    mask = mask or 8
                }
                4 -> {
                    refreshTokenExpireAt = compositeDecoder.decodeSerializableElement(descriptor, 4, Long.serializer(), refreshTokenExpireAt)
                    mask = mask or 16
                }
                5 -> {
                    sessionSecret = compositeDecoder.decodeStringElement(descriptor, 5)
                    mask = mask or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Elements that never appeared are passed as null or 0, and their mask bits stay clear.
        return TokenInfo(mask, tokenType, accessToken, accessTokenExpireAt, refreshToken, refreshTokenExpireAt, sessionSecret)
    }
}
