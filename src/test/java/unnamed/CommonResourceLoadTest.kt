package unnamed

import android.app.Application
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import lito.server.ApiStandIn
import lito.server.BackgroundEndpoints
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The common resources are fetched from the server and kept by type; one invalid resource saves nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonResourceLoadTest {
    private fun list(vararg resources: String) = Json.parseToJsonElement(
        """{"version":"1","resources":[${resources.joinToString(",")}]}""",
    ) as JsonObject

    private fun resource(id: String, type: String) =
        """{"resourceId":"$id","resourceType":"$type","fileType":"png","url":"https://cdn.example.com/$id.png","fileSize":"120"}"""

    @Test fun commonResourcesAreFetchedAndKept() = runBlocking {
        XLog.init(LogConfiguration.Builder().build(), AndroidPrinter())
        ApiStandIn().install(BackgroundEndpoints).start().use { server ->
            val context = RuntimeEnvironment.getApplication()
            val handler = server.requestHandlerFor(7, context)
            val db = TestDb.open(context, "download_tasks", "CREATE TABLE download_tasks (id TEXT NOT NULL PRIMARY KEY)")
            val manager = DownloadManager(DownloadDao(db))
            val finalizer = DownloadFinalizer(manager, OkHttpClient())
            val cache = ResourceCache(context, CacheDataStore(manager, DownloadScheduler(manager, finalizer, emptyMap()), finalizer), OkHttpClient())
            val source = CommonResourceDataSource(handler, cache, handler.session, ResourceDao(context))
            server.store[BackgroundEndpoints.COMMON_RESOURCE_LIST] =
                list(resource("11", "SAYHI_IMAGE"), resource("12", "GIFT_ANIMATION"), resource("13", "SAYHI_IMAGE").replace(",\"resourceType\":\"SAYHI_IMAGE\"", ""))

            assertTrue(source.loadResources().isSuccess)
            assertEquals("https://cdn.example.com/11.png", source.findResource(ResourceType.SAYHI_IMAGE, "11").getOrThrow()?.url)
            assertEquals("12", source.findResource(ResourceType.GIFT_ANIMATION, "12").getOrThrow()?.resourceId)
            assertNull(source.findResource(ResourceType.SAYHI_IMAGE, "12").getOrThrow())

            // One resource with an id of zeros fails the load, and what was kept stays.
            server.store[BackgroundEndpoints.COMMON_RESOURCE_LIST] = list(resource("21", "SAYHI_IMAGE"), resource("000", "SAYHI_IMAGE"))
            assertTrue(source.loadResources().isFailure)
            assertNull(source.findResource(ResourceType.SAYHI_IMAGE, "21").getOrThrow())
            assertEquals("11", source.findResource(ResourceType.SAYHI_IMAGE, "11").getOrThrow()?.resourceId)
            db.close()
        }
    }
}
