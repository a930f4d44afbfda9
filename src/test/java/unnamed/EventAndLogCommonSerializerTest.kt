package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The common block keeps its snake_case names; unset optional fields are left out and read back as null. */
class EventAndLogCommonSerializerTest {
    @Test
    fun roundTripsAndLeavesOutUnsetOptionalFields() {
        val s = List(22) { "v$it" }
        val common = EventAndLogCommon(
            s[0], s[1], s[2], null, s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], "gaid", null,
            s[13], null, JsonObject(mapOf("k" to JsonPrimitive(1))), s[14], s[15], s[16], s[17], s[18], s[19], s[20], null,
        )
        val text = Json.encodeToString(EventAndLogCommon.serializer(), common)
        val tree = Json.parseToJsonElement(text).jsonObject
        assertEquals(JsonPrimitive("v1"), tree["bundle_id"])
        assertFalse("ip" in tree || "device_id" in tree)
        val back = Json.decodeFromString(EventAndLogCommon.serializer(), text) as EventAndLogCommon
        assertEquals(listOf("v13", "gaid", null, null), listOf(back.uid, back.gaid, back.ip, back.deviceId))
        assertEquals(common.globalProperties, back.globalProperties)
    }
}
