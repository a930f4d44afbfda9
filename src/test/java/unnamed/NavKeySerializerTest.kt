package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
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

    @Test
    fun profileKeyNeedsItsUserAndKeepsWhatDiffersFromTheDefaults() {
        val key = Json.decodeFromString(UserInfoNavKeySerializer, """{"userId":7,"isFollowed":true,"sessionId":"s"}""")
        assertEquals(UserInfoNavKey(7, null, true, "s"), key)
        assertEquals("""{"userId":7,"isFollowed":true,"sessionId":"s"}""", Json.encodeToString(UserInfoNavKeySerializer, key))
        assertThrows(MissingFieldException::class.java) { Json.decodeFromString(UserInfoNavKeySerializer, "{}") }
    }
}
