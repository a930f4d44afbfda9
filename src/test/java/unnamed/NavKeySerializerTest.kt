package unnamed

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class NavKeySerializerTest {
    @Test
    fun savedKeyComesBackAndAMissingSessionGetsANewOne() {
        val key = EditProfileBioNavKey("visit-1")
        val saved = Json.encodeToString(EditProfileBioNavKeySerializer, key)
        assertEquals(key, Json.decodeFromString(EditProfileBioNavKeySerializer, saved))
        val restored = Json.decodeFromString(EditProfileBioNavKeySerializer, "{}")
        assertNotEquals("", restored.sessionId)
        assertNotEquals(restored.sessionId, Json.decodeFromString(EditProfileBioNavKeySerializer, "{}").sessionId)
    }
}
