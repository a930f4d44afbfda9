package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MomentInfoSerializationTest {
    @Test
    fun unreadOptionalsTakeTheirDefaultsAndAMissingRequiredFieldFails() {
        val info = Json.decodeFromString(MomentInfoSerializer, """{"momentId":5,"publishTime":9,"userInfo":{"mid":7},"isHi":true}""")
        assertEquals(MomentInfo(5, 9, UserInfo(mid = 7), MomentContent(), MomentInteraction(), isHi = true), info)
        // Only what differs from the defaults is written back.
        assertEquals("""{"momentId":5,"publishTime":9,"userInfo":{"mid":7},"isHi":true}""", Json.encodeToString(MomentInfoSerializer, info))
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(MomentInfoSerializer, """{"momentId":5,"publishTime":9}""")
        }
    }
}
