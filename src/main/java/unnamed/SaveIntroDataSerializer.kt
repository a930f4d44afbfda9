/*
 * A kotlinx.serialization serializer for SaveIntroData with three optional elements. deserialize
 * accepts the elements in any order and records each one it reads as a bit in a mask. It passes
 * the mask and the values to the SaveIntroData constructor that takes a mask. serialize writes an
 * element only when the format asks for defaults or the value differs from the default tested
 * here. The file-level suppression allows use of the internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer as Serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as SerialDescriptorImpl

object SaveIntroDataSerializer: Serializer<SaveIntroData> {
    /**
     * The count 3 must match the three addElement calls. Passing true marks each element optional,
     * so input may leave out any of them.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptorImpl(
            "com.lorvodor.core.bean.account.SaveIntroData",
            SaveIntroDataSerializer,
            3
        ).apply {
            addElement("registerStatus", true)
            addElement("registerCompleted", true)
            addElement("intro", true)
        }

    override fun deserialize(decoder: Decoder): SaveIntroData {
        val composite = decoder.beginStructure(descriptor)
        var registerStatus: RegisterStatus? = null
        var registerCompleted = false
        var intro: String? = null
        // Bits 1, 2 and 4 record elements 0, 1 and 2. For example, input that holds only intro
        // yields a mask of 4.
        var seenFields = 0
        var shouldContinue = true

        while (shouldContinue) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    registerStatus = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        RegisterStatusSerializer,
                        registerStatus
                    )
                    seenFields = seenFields or 1
                }

                1 -> {
                    registerCompleted = composite.decodeBooleanElement(descriptor, 1)
                    seenFields = seenFields or 2
                }

                2 -> {
                    intro = composite.decodeStringElement(descriptor, 2)
                    seenFields = seenFields or 4
                }

                else -> SerializationUtils.throwUnknownField(index)
            }
        }

        composite.endStructure(descriptor)
        // Fields that were never read keep their local initial values, and the mask tells the
        // constructor which values were actually read.
        return SaveIntroData(seenFields, registerStatus, registerCompleted, intro)
    }

    override fun serialize(encoder: Encoder, value: SaveIntroData) {
        val composite = encoder.beginStructure(descriptor)
        // For example, with defaults not encoded and registerStatus equal to Unspecified, element
        // 0 is skipped entirely.
        if (
            composite.shouldEncodeElementDefault(descriptor, 0) ||
            value.registerStatus != RegisterStatus.Unspecified
        ) {
            composite.encodeSerializableElement(
                descriptor,
                0,
                RegisterStatusSerializer,
                value.registerStatus
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.registerCompleted) {
            composite.encodeBooleanElement(descriptor, 1, value.registerCompleted)
        }
        // An empty intro counts as the default and is omitted unless the format asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.intro != "") {
            composite.encodeStringElement(descriptor, 2, value.intro)
        }
        composite.endStructure(descriptor)
    }

    /**
     * The order must match indices 0, 1 and 2 as used by the descriptor, deserialize and
     * serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            RegisterStatusSerializer,
            Boolean.serializer(),
            String.serializer()
        )
    }
}
