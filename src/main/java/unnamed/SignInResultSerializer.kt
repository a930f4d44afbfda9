/*
 * Hand-written serializer in the shape the serialization plugin generates, mapping SignInResult2's
 * four strings to element indices 0 to 3. The suppression permits the library's internal
 * GeneratedSerializer, descriptor and StringSerializer. serialize omits a field equal to its
 * default unless the format asks for defaults, and deserialize reads fields in any order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for SignInResult2 under the serial name "com.lorvodor.core.bean.task.SignInResult". All
 * four string fields are optional and default to "".
 */
object SignInResultSerializer : GeneratedSerializer<SignInResult2> {
    /**
     * The 4 is the element count; addElement order fixes each index, and true marks the element
     * optional so a missing key is accepted.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.task.SignInResult", this, 4).apply {
        addElement("title", true)
        addElement("amountText", true)
        addElement("subtitle", true)
        addElement("buttonText", true)
    }

    override fun serialize(encoder: Encoder, value: SignInResult2) {
        val output = encoder.beginStructure(descriptor)
        // Example: an empty title is skipped by default but written when the format encodes
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
            output.encodeStringElement(descriptor, 0, value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.amountText != "") {
            output.encodeStringElement(descriptor, 1, value.amountText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.subtitle != "") {
            output.encodeStringElement(descriptor, 2, value.subtitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.buttonText != "") {
            output.encodeStringElement(descriptor, 3, value.buttonText)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignInResult2 {
        var title: String? = null
        var amountText: String? = null
        var subtitle: String? = null
        var buttonText: String? = null
        val input = decoder.beginStructure(descriptor)
        var reading = true
        while (reading) {
            // -1 signals the end of the structure; other indices come from the descriptor's
            // element names.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> title = input.decodeStringElement(descriptor, 0)
                1 -> amountText = input.decodeStringElement(descriptor, 1)
                2 -> subtitle = input.decodeStringElement(descriptor, 2)
                3 -> buttonText = input.decodeStringElement(descriptor, 3)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // orEmpty gives a missing field its default "".
        return SignInResult2(
            title = title.orEmpty(),
            amountText = amountText.orEmpty(),
            subtitle = subtitle.orEmpty(),
            buttonText = buttonText.orEmpty(),
        )
    }

    /**
     * Order must match the element indices in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
    )
}
