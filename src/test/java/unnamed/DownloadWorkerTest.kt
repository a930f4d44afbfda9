package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalriren.lito.LitoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lito.server.ApiStandIn
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * J19: the app started, a common resource's download (CommonResourceDataSource.downloadResource) queues the download
 * worker, which WorkManager runs through the app's worker factory: it fetches the file from the stand-in into the cache.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadWorkerTest {
    @Test
    fun aRequestedResourceIsFetchedByTheWorkerIntoTheCache() {
        val server = ApiStandIn().start()
        System.setProperty("lito.api", server.baseUrl.toString())
        val body = ByteArray(50_000) { (it % 251).toByte() }
        UploadEndpoints.objects["resource/a.pag"] = UploadEndpoints.StoredObject(body, "application/octet-stream")
        val url = UploadEndpoints.objectUrl("resource/a.pag")
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        try {
            withOwnWorkManager(app) {
                val resources = graph.commonResourceDataSourceProvider.get()
                val download = CoroutineScope(Dispatchers.IO).async {
                    resources.downloadResource(CommonResource("1", ResourceType.GIFT_ANIMATION, "pag", url, body.size.toString()))
                }
                val work = WorkManager.getInstance(app)
                val deadline = System.currentTimeMillis() + 10_000
                while (work.getWorkInfosForUniqueWork(DownloadWork.UNIQUE_NAME).get().isEmpty()) {
                    check(System.currentTimeMillis() < deadline) { "no download work was queued" }
                    Thread.sleep(20)
                }

                val run = runUniqueWork(app, DownloadWork.UNIQUE_NAME)

                assertEquals(WorkInfo.State.SUCCEEDED, run.state)
                runBlocking { withTimeout(10_000) { download.await() } }
                val file = graph.resourceCacheProvider.get().resolveResource(CacheRequest(url), DownloadPriority.LOW).destination
                assertEquals(body.toList(), file.readBytes().toList())
            }
        } finally {
            UploadEndpoints.objects.remove("resource/a.pag")
            System.clearProperty("lito.api")
            server.close()
        }
    }
}
