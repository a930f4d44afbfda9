/*
 * Serializes SignInOpening as four optional string fields that default to empty. serialize writes
 * each field in descriptor order and omits a field equal to "" unless the encoder asks for
 * defaults. deserialize reads elements in any order until DECODE_DONE and substitutes "" for any
 * field never seen. childSerializers lists the element serializers in the same index order. The
 * file-level suppression gives access to the internal GeneratedSerializer interface.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SignInOpeningSerializer : GeneratedSerializer<SignInOpening> {

    /**
     * Indices 0 to 3 follow this declaration order, and serialize, deserialize and
     * childSerializers all hard-code them. Reordering elements here must be mirrored in all three.
     * Marking every element optional means absent keys are not an error.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lorvodor.core.bean.task.SignInOpening") {
        element<String>("title", isOptional = true)
        element<String>("headline", isOptional = true)
        element<String>("description", isOptional = true)
        element<String>("buttonText", isOptional = true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: SignInOpening) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // For example, a title of "" under an encoder that skips defaults is left out of the
        // output, and decoding restores it as "". The same rule applies to the three blocks below.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
            compositeEncoder.encodeStringElement(descriptor, 0, value.title)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.headline != "") {
            compositeEncoder.encodeStringElement(descriptor, 1, value.headline)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.description != "") {
            compositeEncoder.encodeStringElement(descriptor, 2, value.description)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.buttonText != "") {
            compositeEncoder.encodeStringElement(descriptor, 3, value.buttonText)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignInOpening {
        var _title: String? = null
        var _headline: String? = null
        var _description: String? = null
        var _buttonText: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Elements may arrive in any order. If the same index appears twice, the later
                // value overwrites the earlier one.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> _title = decodeStringElement(descriptor, 0)
                    1 -> _headline = decodeStringElement(descriptor, 1)
                    2 -> _description = decodeStringElement(descriptor, 2)
                    3 -> _buttonText = decodeStringElement(descriptor, 3)
                    // DECODE_DONE ends the loop. Any index outside 0 to 3 is rejected with
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // A field that never appeared stays null and falls back to "", matching what serialize
        // omits.
        return SignInOpening(
            title = _title ?: "",
            headline = _headline ?: "",
            description = _description ?: "",
            buttonText = _buttonText ?: ""
        )
    }

    /**
     * The order must match the descriptor indices, because index i here is used for element i.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer()
    )
}
