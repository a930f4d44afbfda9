package unnamed

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class RegisterStatusDataSerializationTest {
    @Test
    fun readsCodesAndNamesAndWritesOnlyWhatDiffersFromTheDefaults() {
        val input = """{"mid":7,"registerStatus":3,"pendingSteps":[3,4],""" +
            """"userInfo":{"showid":"ab","genderEditable":false,"accountStatus":"ACCOUNT_STATUS_FORBIDDEN"}}"""
        val data = Json.decodeFromString(RegisterStatusData.serializer(), input)
        assertEquals(RegisterStatus.InterestPending, data.registerStatus)
        assertEquals(listOf(RegisterStatus.InterestPending, RegisterStatus.IntroPending), data.pendingSteps)
        assertEquals(AccountUserInfo(showId = "ab", genderEditable = false, accountStatus = AccountStatus.USER_ACCOUNT_STATUS_FORBIDDEN), data.userInfo)
        assertEquals(
            """{"mid":7,"registerStatus":3,"pendingSteps":[3,4],"userInfo":{"showid":"ab","genderEditable":false,"accountStatus":2}}""",
            Json.encodeToString(RegisterStatusData.serializer(), data),
        )
        assertEquals(true, Json.decodeFromString(AccountUserInfo.serializer(), "{}").genderEditable)
    }
}
