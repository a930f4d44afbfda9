/*
 * Writes and reads HomeHiBatchResult by hand with kotlinx.serialization, using a descriptor with a
 * single optional element named list. serialize leaves that element out when the list is empty
 * unless the encoder asks for defaults. deserialize loops over element indexes until DECODE_DONE,
 * then passes a presence mask together with the list to the constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [HomeHiBatchResult]; its single "list" element is optional and left out while empty.
 */
@OptIn(InternalSerializationApi::class)
object HomeHiBatchResultSerializer : GeneratedSerializer<HomeHiBatchResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.home.HomeHiBatchResult", this, 1).apply {
            // The true flag marks list optional in the descriptor; deserialize below accepts input
            // without it, leaving list null and the mask at 0.
            addElement("list", true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: HomeHiBatchResult) {
        val list = value.list
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = HomeHiBatchResult.childSerializers
        // Example: an empty list with default encoding off writes no element, so the JSON output
        // is an empty object.
        if (output.shouldEncodeElementDefault(descriptor, 0) || list != emptyList<Any?>()) {
            output.encodeSerializableElement(descriptor, 0, serializers[0].value as KSerializer<Any?>, list)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(HomeHiBatchResult.childSerializers[0].value)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HomeHiBatchResult {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = HomeHiBatchResult.childSerializers
        var decoding = true
        // Bit 0 of seen records that list was read; it stays 0 when the input has no list field.
        var seen = 0
        var list: List<*>? = null
        while (decoding) {
            // Any index other than 0 or DECODE_DONE is rejected with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    list = input.decodeSerializableElement(
                        descriptor, 0, serializers[0].value as KSerializer<Any?>, list
                    ) as List<*>?
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return HomeHiBatchResult(seen, list)
    }
}
