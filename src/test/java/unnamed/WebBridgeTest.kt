package unnamed

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J15: the bridge answers the page: getUserInfo with the signed-in user's info (only while that session holds), getDeviceInfo with the device's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebBridgeTest {
    private val locale = DeviceLocaleRepository(ApplicationProvider.getApplicationContext())

    private fun signedIn(mid: Long) =
        SessionStateManager(dagger.Lazy { Unit }, dagger.Lazy { Unit }, dagger.Lazy { Unit }).apply {
            restoreCachedSession(ApiSessionSnapshot(true, mid, true, RegisterStatus.Unspecified))
        }

    @Test fun getUserInfoAnswersTheSignedInUser() = runBlocking {
        val method = WebBridgeMethod(signedIn(7L), { Result.success(UserInfo(mid = 7L, nickname = "Ana", country = "ZA")) }, locale)
        val answer = method.invoke(JsonObject(emptyMap()))!!
        assertEquals(JsonPrimitive("7"), answer["userId"])
        assertEquals(JsonPrimitive("Ana"), answer["nickname"])
        assertEquals(JsonPrimitive(locale.getLocaleFlow().first().tag), answer["languageCode"])
    }

    @Test fun anotherAccountsInfoIsRefused() = runBlocking {
        val method = WebBridgeMethod(signedIn(7L), { Result.success(UserInfo(mid = 8L)) }, locale)
        val error = runCatching { method.invoke(JsonObject(emptyMap())) }.exceptionOrNull()
        assertTrue(error is CancelledException)
    }

    @Test fun getDeviceInfoAnswersTheDeviceAndItsLocales() = runBlocking {
        val answer = JsBridgeFunction(ApplicationProvider.getApplicationContext(), locale).invoke(JsonObject(emptyMap()))
        assertEquals(JsonPrimitive("android"), answer["osType"])
        assertEquals(JsonPrimitive(locale.getLocaleFlow().first().tag), answer["appLocale"])
        assertEquals(JsonPrimitive(java.util.Locale.getDefault().toLanguageTag()), answer["systemLocale"])
    }
}
