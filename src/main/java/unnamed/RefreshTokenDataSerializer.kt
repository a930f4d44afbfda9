/*
 * A kotlinx.serialization serializer for RefreshTokenData, which has a single optional element,
 * tokenInfo. serialize skips tokenInfo when it equals a default TokenInfo(), unless the format
 * asks for defaults. deserialize reads elements until the decoder signals the end and records
 * whether tokenInfo appeared before building the result.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RefreshTokenDataSerializer : GeneratedSerializer<RefreshTokenData> {
    /**
     * Element index 0 is tokenInfo. The true flag marks it optional, so input may leave it out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.account.RefreshTokenData", RefreshTokenDataSerializer, 1).apply {
        addElement("tokenInfo", true)
    }

    override fun serialize(encoder: Encoder, value: RefreshTokenData) {
        val tokenInfo = value.tokenInfo
        val output = encoder.beginStructure(descriptor)
        // tokenInfo is written when the format encodes defaults or when it differs from a default
        // TokenInfo(). Otherwise a default value is left out of the output.
        if (output.shouldEncodeElementDefault(descriptor, 0) || tokenInfo != TokenInfo()) {
            output.encodeSerializableElement(descriptor, 0, TokenInfoSerializer, tokenInfo)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(TokenInfoSerializer)
    }

    override fun deserialize(decoder: Decoder): RefreshTokenData {
        var tokenInfo: TokenInfo? = null
        // Set to 1 once tokenInfo is read and passed as the first constructor argument. When the
        // element is absent, the constructor receives 0 and a null tokenInfo.
        var encodeVersionToken = 0
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var shouldContinue = true
        while (shouldContinue) {
            val index = input.decodeElementIndex(descriptor)
            when {
                // -1 is the decoder's end-of-structure signal. Any index other than 0 goes to
                // throwUnknownField.
                index == -1 -> shouldContinue = false
                index == 0 -> {
                    // The earlier tokenInfo is passed in as the previous value, so a repeated
                    // element is decoded with it available.
                    tokenInfo = input.decodeSerializableElement(descriptor, 0, TokenInfoSerializer, tokenInfo)
                    encodeVersionToken = 1
                }
                else -> SerializationUtils.throwUnknownField(index)
            }
        }
        input.endStructure(descriptor)
        return RefreshTokenData(encodeVersionToken, tokenInfo)
    }
}
