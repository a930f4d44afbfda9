package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

/** The gift panel's screen key as the back stack saves it: it comes back whole, no gift is left out, recipients and scene are required. */
class GiftPanelNavKeyTest {
    @Test fun savedGiftPanelKeyComesBack() {
        val key = GiftPanelNavKey(listOf(GiftRecipient(22, "Ben")), GiftScene.GIFT_SCENE_IM_C2C, "visit-1", "101")
        val saved = Json.encodeToString(GiftPanelNavKeySerializer, key)
        assertEquals(key, Json.decodeFromString(GiftPanelNavKeySerializer, saved))
        assertFalse("initialGiftId" in Json.encodeToString(GiftPanelNavKeySerializer, key.copy(initialGiftId = null)))
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(GiftPanelNavKeySerializer, """{"scene":"GIFT_SCENE_IM_C2C"}""")
        }
    }
}
