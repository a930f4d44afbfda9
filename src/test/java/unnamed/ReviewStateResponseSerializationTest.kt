package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The Java review-state model is found through its Companion by the runtime lookup the Retrofit converter uses
 * (serializer(Type)); a missing isReviewer reads as true.
 */
class ReviewStateResponseSerializationTest {
    @Test
    fun missingFieldsTakeTheirDefaults() {
        val state = Json.decodeFromString(serializer(ReviewStateResponse::class.java), "{\"isReviewVersion\":true}") as ReviewStateResponse
        assertEquals(listOf(true, true), listOf(state.isReviewer, state.isReviewVersion))
    }
}
