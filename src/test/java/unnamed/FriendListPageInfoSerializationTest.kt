package unnamed

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class FriendListPageInfoSerializationTest {
    @Test
    fun roundTripsThroughTheAppSerializerAndLeavesDefaultsOut() {
        val page = FriendListPageInfo(offset = "40", limit = 20)
        val text = Json.encodeToString(FriendListPageInfo.serializer(), page)
        assertEquals("""{"offset":"40","limit":20}""", text)
        assertEquals(page, Json.decodeFromString(FriendListPageInfo.serializer(), text))
        assertEquals("{}", Json.encodeToString(FriendListPageInfo.serializer(), FriendListPageInfo()))
        assertEquals(FriendListPageInfo("0", 3), Json.decodeFromString(FriendListPageInfo.serializer(), """{"limit":3}"""))
    }
}
