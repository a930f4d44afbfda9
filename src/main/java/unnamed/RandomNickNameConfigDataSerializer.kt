/*
 * Serializes RandomNickNameConfigData as a structure with one optional element, nicknames, using
 * the list serializer taken from the class's childSerializers. Encoding omits the list when it
 * equals the empty default, unless the format asks for defaults. Decoding reads element indices
 * until DECODE_DONE, then passes a presence bitmask and the collected list to the data class
 * constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RandomNickNameConfigDataSerializer : GeneratedSerializer<RandomNickNameConfigData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.account.RandomNickNameConfigData", this, 1)
            .apply {
                addElement("nicknames", isOptional = true)
            }

    override fun serialize(encoder: Encoder, value: RandomNickNameConfigData) {
        val values = value.nicknames
        val output = encoder.beginStructure(descriptor)
        val `$childSerializers` = RandomNickNameConfigData.childSerializers
        val defaults = emptyList<String>()
        // Example: an empty list with default encoding off writes no nicknames field at all.
        if (output.shouldEncodeElementDefault(descriptor, 0) || values != defaults) {
            output.encodeSerializableElement(descriptor, 0, `$childSerializers`[0].value, values)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RandomNickNameConfigData {
        val input = decoder.beginStructure(descriptor)
        val `$childSerializers` = RandomNickNameConfigData.childSerializers
        var values: List<String>? = null
        var seen1 = 0
        // The loop runs while this flag is true; only DECODE_DONE clears it, and the check after
        // the when then breaks out.
        var decodeDone = true
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    decodeDone = false
                }
                0 -> {
                    // The previously decoded list is passed back as the old value, so a repeated
                    // key is decoded against it.
                    values = input.decodeSerializableElement(
                        descriptor,
                        0,
                        `$childSerializers`[0].value,
                        values,
                    ) as List<String>
                    // Bit 0 records that nicknames was present; when it is absent, values stays
                    // null and the mask stays 0.
                    seen1 = seen1 or 1
                }
                else -> throw UnknownFieldException(index)
            }
            if (!decodeDone) {
                break
            }
        }
        input.endStructure(descriptor)
        return RandomNickNameConfigData(seen1, values)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(RandomNickNameConfigData.childSerializers[0].value)
}
