/*
 * Encodes and decodes InterestCategory as an eight-element structure in which every element is
 * optional. Encoding writes an element only when its value differs from the default the encoder
 * checks against, or when the format asks for defaults. Decoding accepts elements in any order,
 * keeps defaults for missing ones, and records which ones arrived in a bitmask passed to the
 * constructor. The tags element takes its serializer from InterestCategory.childSerializers() at
 * index 6 in all three methods.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer

@InternalSerializationApi
object InterestCategorySerializer : GeneratedSerializer<InterestCategory> {
    /**
     * The order of the addElement calls fixes the element indices 0 to 7. These indices must match
     * the encode calls, the decode branches, the bit positions and childSerializers.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.appConfig.InterestCategory", this, 8).apply {
        addElement("categoryId", isOptional = true)
        addElement("regionId", isOptional = true)
        addElement("areaRegion", isOptional = true)
        addElement("name", isOptional = true)
        addElement("sort", isOptional = true)
        addElement("enabled", isOptional = true)
        addElement("tags", isOptional = true)
        addElement("icon", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: InterestCategory) {
        val output = encoder.beginStructure(descriptor)
        // The destructuring relies on the component order of InterestCategory matching the element
        // indices.
        val (categoryId, regionId, areaRegion, name, sort, enabled, tags, icon) = value
        val serializers = InterestCategory.childSerializers()

        // Each line skips a default value unless defaults are requested. For example, sort = 0 is
        // omitted, while sort = 5 is written as element 4.
        if (output.shouldEncodeElementDefault(descriptor, 0) || categoryId != 0L) output.encodeSerializableElement(descriptor, 0, LongSerializer, categoryId)
        if (output.shouldEncodeElementDefault(descriptor, 1) || regionId != 0L) output.encodeSerializableElement(descriptor, 1, LongSerializer, regionId)
        if (output.shouldEncodeElementDefault(descriptor, 2) || areaRegion != "") output.encodeStringElement(descriptor, 2, areaRegion)
        if (output.shouldEncodeElementDefault(descriptor, 3) || name != "") output.encodeStringElement(descriptor, 3, name)
        if (output.shouldEncodeElementDefault(descriptor, 4) || sort != 0) output.encodeIntElement(descriptor, 4, sort)
        // For enabled the encoder treats true as the value to skip, so only false is written when
        // defaults are not requested.
        if (output.shouldEncodeElementDefault(descriptor, 5) || !enabled) output.encodeBooleanElement(descriptor, 5, enabled)
        if (output.shouldEncodeElementDefault(descriptor, 6) || tags != emptyList<String>()) output.encodeSerializableElement(descriptor, 6, serializers[6].value as KSerializer<List<String>>, tags)
        if (output.shouldEncodeElementDefault(descriptor, 7) || icon != "") output.encodeStringElement(descriptor, 7, icon)

        output.endStructure(descriptor)
    }

    /**
     * The returned array must follow descriptor order. Index 6 reuses the tags serializer from
     * InterestCategory so both paths use the same one.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = InterestCategory.childSerializers()
        return arrayOf(
            LongSerializer,
            LongSerializer,
            StringSerializer,
            StringSerializer,
            IntSerializer,
            BooleanSerializer,
            serializers[6].value,
            StringSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): InterestCategory = decoder.decodeStructure(descriptor) {
        val serializers = InterestCategory.childSerializers()
        // i is the presence mask and the remaining locals hold the fallback values. tags starts as
        // null, so it stays null when absent.
        var i = 0; var categoryId = 0L; var regionId = 0L; var areaRegion = ""; var name = ""; var sort = 0; var enabled = false; var tags: List<String>? = null; var icon = ""
        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                // Element n sets bit n. Input holding only name and icon gives i = 0b10001000,
                // which is 136.
                0 -> { categoryId = decodeSerializableElement(descriptor, 0, LongSerializer, categoryId); i = i or 0b1 }
                1 -> { regionId = decodeSerializableElement(descriptor, 1, LongSerializer, regionId); i = i or 0b10 }
                2 -> { areaRegion = decodeStringElement(descriptor, 2); i = i or 0b100 }
                3 -> { name = decodeStringElement(descriptor, 3); i = i or 0b1000 }
                4 -> { sort = decodeIntElement(descriptor, 4); i = i or 0b10000 }
                5 -> { enabled = decodeBooleanElement(descriptor, 5); i = i or 0b100000 }
                6 -> { tags = decodeSerializableElement(descriptor, 6, serializers[6].value as KSerializer<List<String>>, tags); i = i or 0b1000000 }
                7 -> { icon = decodeStringElement(descriptor, 7); i = i or 0b10000000 }
                else -> throw UnknownFieldException(index)
            }
        }
        // The mask is passed first, together with all decoded values. tags may still be null here.
        InterestCategory(i, categoryId, regionId, areaRegion, name, sort, enabled, tags, icon)
    }
}
