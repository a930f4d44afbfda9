package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** A signed-in start on lito://moment?momentId=… opens that moment's detail, with its stored comment. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MomentLinkTest {
    private val server = ApiStandIn().install(HomeMomentEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun momentLinkOpensTheMomentWithItsComments() {
        server.store[HomeMomentEndpoints.MOMENTS] = Json.parseToJsonElement(
            """[{"momentId":41,"publishTime":1,"userInfo":{"id":21,"nickname":"Ann"},"content":{"body":"At the lake"}}]""")
        server.store[HomeMomentEndpoints.commentsKey(41)] = Json.parseToJsonElement(
            """[{"id":3,"momentId":41,"content":"Looks cold","userInfo":{"id":22,"nickname":"Bo"},"publishTime":2}]""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("lito://moment?momentId=41"))).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Looks cold").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("At the lake").fetchSemanticsNodes().single()
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
