package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.BackgroundEndpoints
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in start preloads the common resources (MainActivity's initial load): the stand-in's gift animation is
 * queued with the download manager and the download worker, which WorkManager runs through the app's worker factory:
 * it fetches the file from the stand-in into the cache.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadWorkerTest {
    @Test
    fun theStartsPreloadFetchesAGiftAnimationThroughTheWorker() {
        val server = ApiStandIn().install(BackgroundEndpoints).start()
        System.setProperty("lito.api", server.baseUrl.toString())
        val body = ByteArray(50_000) { (it % 251).toByte() }
        UploadEndpoints.objects["resource/a.pag"] = UploadEndpoints.StoredObject(body, "application/octet-stream")
        val url = UploadEndpoints.objectUrl("resource/a.pag")
        server.store[BackgroundEndpoints.COMMON_RESOURCE_LIST] = Json.parseToJsonElement(
            """{"version":"1","resources":[{"resourceId":"31","resourceType":"GIFT_ANIMATION","fileType":"pag","url":"$url","fileSize":"${body.size}"}]}""",
        )
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        try {
            withOwnWorkManager(app) {
                graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

                Robolectric.buildActivity(MainActivity::class.java).setup()
                val work = WorkManager.getInstance(app)
                val deadline = System.currentTimeMillis() + 20_000
                while (work.getWorkInfosForUniqueWork(DownloadWork.UNIQUE_NAME).get().isEmpty()) {
                    check(System.currentTimeMillis() < deadline) { "no download work was queued" }
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                val run = runUniqueWork(app, DownloadWork.UNIQUE_NAME)

                assertEquals(WorkInfo.State.SUCCEEDED, run.state)
                val file = graph.resourceCacheProvider.get().resolveResource(CacheRequest(url), DownloadPriority.LOW).destination
                assertEquals(body.toList(), file.readBytes().toList())
            }
        } finally {
            graph.credentialStoreProvider.get().clear()
            UploadEndpoints.objects.remove("resource/a.pag")
            System.clearProperty("lito.api")
            server.close()
        }
    }
}
