/*
 * Converts ImSystemNotificationImage to and from a structure with two string fields, url and
 * route. serialize writes a field only when the format asks for defaults or the field is not
 * empty. deserialize reads fields in any order, records each one seen in a bit mask, and hands the
 * mask to the class constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ImSystemNotificationImageSerializer : GeneratedSerializer<ImSystemNotificationImage> {
    /**
     * Both elements are optional, so input missing either key still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.im.imCustomMessageCustomData.ImSystemNotificationImage", this, 2).apply {
        addElement("url", isOptional = true)
        addElement("route", isOptional = true)
    }
    override fun serialize(encoder: Encoder, value: ImSystemNotificationImage) {
        val __output = encoder.beginStructure(descriptor)
        when {
            __output.shouldEncodeElementDefault(descriptor, 0) || value.url != "" -> __output.encodeStringElement(descriptor, 0, value.url)
        }
        when {
            __output.shouldEncodeElementDefault(descriptor, 1) || value.route != "" -> __output.encodeStringElement(descriptor, 1, value.route)
        }
        __output.endStructure(descriptor)
    }
    /**
     * Order matches the element indices 0 and 1 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )
    override fun deserialize(decoder: Decoder): ImSystemNotificationImage {
        val __input = decoder.beginStructure(descriptor)
        var __seen1 = 0
        var url: String? = null
        var route: String? = null
        @Suppress("NAME_SHADOWING") loop@ while (true) {
            // Reads until DECODE_DONE; an index other than 0 or 1 throws UnknownFieldException.
            when (val __index = __input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // Bit 0 marks url and bit 1 marks route; input holding only route gives mask 0b10.
                0 -> url = __input.decodeStringElement(descriptor, 0).also { __seen1 = __seen1 or 0b1 }
                1 -> route = __input.decodeStringElement(descriptor, 1).also { __seen1 = __seen1 or 0b10 }
                else -> throw UnknownFieldException(__index)
            }
        }
        __input.endStructure(descriptor)
        // The seen mask tells the constructor which fields keep their defaults
        return ImSystemNotificationImage(__seen1, url, route)
    }
}
