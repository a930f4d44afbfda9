/*
 * Lets a Bundle be written and read only through the saved-state encoder and decoder. An empty key
 * means the bundle is the root value. It is then merged into, or returned as, the encoder's or
 * decoder's own bundle, and any other key stores or reads it as a nested bundle. Any other encoder
 * or decoder is reported as a failure.
 */
package unnamed

import android.os.Bundle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SavedStateSerializer : KSerializer<Bundle> {
    /**
     * The descriptor declares no elements, since the bundle is copied as a whole instead of field
     * by field.
     */
    override val descriptor: SerialDescriptor = kotlinx.serialization.descriptors.buildClassSerialDescriptor(
        "androidx.savedstate.SavedState",
        *arrayOf(),
    )

    override fun serialize(
        encoder: Encoder,
        value: Bundle,
    ) {
        if (encoder is SavedStateEncoder) {
            if (encoder.key == "") {
                // Entries are merged into the existing bundle rather than replacing it, so keys
                // already present there but absent from value remain.
                encoder.bundle.putAll(value)
            } else {
                encoder.bundle.putBundle(encoder.key, value)
            }
        } else {
            ErrorLogger.reportFailure(ViewModelHelpers.unsupportedEncoderMessage(descriptor.serialName, encoder))
        }
    }

    override fun deserialize(decoder: Decoder): Bundle {
        if (decoder is SavedStateDecoder) {
            return if (decoder.key == "") {
                decoder.bundle
            } else {
                BundleHelpers.readNestedBundle(decoder.key, decoder.bundle)
            }
        }
        // reportFailure must not return normally here, because the function has no Bundle to
        // return on this path.
        ErrorLogger.reportFailure(ViewModelHelpers.unsupportedDecoderMessage(descriptor.serialName, decoder))
    }
}
