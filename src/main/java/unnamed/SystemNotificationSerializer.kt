/*
 * Serializes SystemNotification through the kotlinx.serialization generated-serializer interfaces;
 * the file-level suppression allows the internal plugin descriptor class. All six elements are
 * optional. serialize skips an empty string or empty list unless the encoder asks for defaults.
 * deserialize accepts elements in any order and records each one seen in a bitmask. The mask and
 * any null values go to the SystemNotification constructor. The list serializers at indices 2 and
 * 4 come from SystemNotification.childSerializers.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import unnamed.ChatLinkButton as Button

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SystemNotificationSerializer : GeneratedSerializer<SystemNotification> {

    /**
     * Element indices 0-5 here must match those used in serialize, deserialize and
     * childSerializers. Index 5 is named outsidetext in the encoded form, while the property is
     * outside_text.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("systemNotification", this, 6).apply {
            addElement("title", true)
            addElement("content", true)
            addElement("images", true)
            addElement("route", true)
            addElement("buttons", true)
            addElement("outsidetext", true)
        }

    override fun serialize(encoder: Encoder, value: SystemNotification) {
        encoder.encodeStructure(descriptor = descriptor) {
            // Only entries 2 and 4 are read, and they must be non-null because the code
            // dereferences them with !!.
            val lazySerializers = SystemNotification.childSerializers
            // shouldEncodeElementDefault lets formats set to encode defaults still write empty
            // values.
            if (shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
                encodeStringElement(descriptor, 0, value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.content != "") {
                encodeStringElement(descriptor, 1, value.content)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.images != emptyList<SystemNotice>()) {
                encodeSerializableElement(
                    descriptor,
                    2,
                    lazySerializers[2]!!.value as KSerializer<List<SystemNotice>>,
                    value.images,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.route != "") {
                encodeStringElement(descriptor, 3, value.route)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.buttons != emptyList<Button>()) {
                encodeSerializableElement(
                    descriptor,
                    4,
                    lazySerializers[4]!!.value as KSerializer<List<Button>>,
                    value.buttons,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.outside_text != "") {
                encodeStringElement(descriptor, 5, value.outside_text)
            }
        }
    }

    /**
     * Order follows the descriptor indices: strings at 0, 1, 3 and 5, and list serializers at 2
     * and 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = SystemNotification.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            lazySerializers[2]!!.value as KSerializer<*>,
            String.serializer(),
            lazySerializers[4]!!.value as KSerializer<*>,
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): SystemNotification = decoder.decodeStructure(descriptor) {
        val lazySerializers = SystemNotification.childSerializers
        var title: String? = null
        var content: String? = null
        var images: List<SystemNotice>? = null
        var route: String? = null
        var buttons: List<Button>? = null
        var outside_text: String? = null

        // Bit i is set once element i has been decoded; a payload with only title and route gives
        // 0b1001, which is 9.
        var bitMask: Int = 0
        while (true) {
            // Loops until DECODE_DONE, so elements may arrive in any order and absent ones stay
            // null.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                0 -> {
                    title = decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0b1
                }

                1 -> {
                    content = decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 0b10
                }

                2 -> {
                    // If this element repeats, the list decoded earlier is passed in as the
                    // previous value.
                    images = decodeSerializableElement(
                        descriptor,
                        2,
                        lazySerializers[2]!!.value as KSerializer<List<SystemNotice>>,
                        images
                    )
                    bitMask = bitMask or 0b100
                }

                3 -> {
                    route = decodeStringElement(descriptor, 3)
                    bitMask = bitMask or 0b1000
                }

                4 -> {
                    buttons = decodeSerializableElement(
                        descriptor,
                        4,
                        lazySerializers[4]!!.value as KSerializer<List<Button>>,
                        buttons
                    )
                    bitMask = bitMask or 0b10000
                }

                5 -> {
                    outside_text = decodeStringElement(descriptor, 5)
                    bitMask = bitMask or 0b100000
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Missing elements are passed as null, with their bit clear in bitMask.
        SystemNotification(bitMask, title, content, images, route, buttons, outside_text)
    }
}
