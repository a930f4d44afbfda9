package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * ReviewStateResponse's companion (the Java model's `Companion` field, which kotlinx.serialization looks up for
 * its serializer). Both fields are optional: a missing isReviewer reads as true, a missing isReviewVersion as false.
 */
class ReviewStateResponseCompanion {
    fun serializer(): KSerializer<ReviewStateResponse> = ReviewStateResponseSerializer
}

object ReviewStateResponseSerializer : KSerializer<ReviewStateResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unnamed.ReviewStateResponse") {
        element<Boolean>("isReviewer", isOptional = true)
        element<Boolean>("isReviewVersion", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ReviewStateResponse) = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(descriptor, 0) || !value.isReviewer) encodeBooleanElement(descriptor, 0, value.isReviewer)
        if (shouldEncodeElementDefault(descriptor, 1) || value.isReviewVersion) encodeBooleanElement(descriptor, 1, value.isReviewVersion)
    }

    override fun deserialize(decoder: Decoder): ReviewStateResponse = decoder.decodeStructure(descriptor) {
        var seen = 0
        var isReviewer = false
        var isReviewVersion = false
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> { isReviewer = decodeBooleanElement(descriptor, 0); seen = seen or 1 }
                1 -> { isReviewVersion = decodeBooleanElement(descriptor, 1); seen = seen or 2 }
                else -> throw kotlinx.serialization.SerializationException("Unexpected index $index")
            }
        }
        ReviewStateResponse(seen, isReviewer, isReviewVersion)
    }
}
