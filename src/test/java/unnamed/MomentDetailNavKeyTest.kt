package unnamed

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The moment detail key survives saved state: only what differs from a default is written, and it reads back whole. */
class MomentDetailNavKeyTest {
    @Test fun keyRoundTripsThroughItsSerializer() {
        val key = MomentDetailNavKey(momentId = 5, nickname = "Ann", scrollToComments = true, commentId = 9,
            resources = listOf(MomentResource(url = "https://img/1.jpg", width = 4, height = 3)))
        val text = Json.encodeToString(MomentDetailNavKeySerializer, key)
        assertEquals(key, Json.decodeFromString(MomentDetailNavKeySerializer, text))
        assertEquals(MomentDetailNavKey(momentId = 7), Json.decodeFromString(MomentDetailNavKeySerializer, """{"momentId":7}"""))
    }
}
