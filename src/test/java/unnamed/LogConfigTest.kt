package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogConfigTest {
    @get:Rule val rule = createComposeRule()

    /** The screens' scaffold as LoginScreenKt calls it (every default taken): the title bar and the content show. */
    @Test fun appScaffoldShowsTitleAndContent() {
        val title: Function2<Composer, Int, Unit> = { c, _ -> c.callComposable { Text("Settings") } }
        val content: ef3 = { m, c, _ -> (c as Composer).callComposable { Text("body", (m as Modifier).testTag("body")) } }
        rule.setContent { x55.b(null, null, title, 0L, 0L, null, null, null, null, content, currentComposer, 0, 0x1f3) }
        rule.onNodeWithText("Settings").assertIsDisplayed()
        rule.onNodeWithText("body").assertIsDisplayed()
    }

    /** A 401 answer becomes the API error of its JSON body, which the session layer reads as unauthorised. */
    @Test fun unauthorizedAnswerTakesCodeAndMessageFromBody() {
        val body = """{"code":401002,"msg":"token expired"}""".toResponseBody("application/json".toMediaType())
        val error = LogConfig.toApiError(HttpException(Response.error<Any>(401, body)))!!
        assertEquals(401002, error.code)
        assertEquals("token expired", error.message)
        assertTrue(LogConfig.isUnauthorized(error))
    }
}
