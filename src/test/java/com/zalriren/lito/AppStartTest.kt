package com.zalriren.lito

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import lito.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.LoginState
import unnamed.workerParameters

/**
 * The app starts as a user starts it (LitoApplication from the manifest, made only once the
 * stand-in server is up): its init stages restore the saved session and refresh the app's config
 * from the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    @Test
    fun theStartRestoresTheSessionAndRefreshesTheConfig() = runBlocking {
        val server = ApiStandIn().start()
        server.store["api/v1/account/config/register"] = buildJsonObject { put("eventNum", JsonPrimitive(24)) }
        System.setProperty("lito.api", server.baseUrl.toString())
        try {
            val app = ApplicationProvider.getApplicationContext<LitoApplication>()
            withTimeout(20_000) {
                app.authSessionManager.loginStateFlow.first { it != LoginState.Restoring }
                app.appConfigRepository.get().config.first { it.eventUploadThreshold == 24 }
            }
            // WorkManager's factory makes each worker of the app's map through the graph.
            val workers = listOf("analytics.eventlog.AnalyticsUploadWorker", "logging.ClientLogUploadWorker", "download.DownloadWorker", "push.FcmTokenRegistrationWorker", "analytics.install.InstallAnalyticsWorker")
            for (name in workers.map { "com.lorvodor.core.$it" }) {
                assertEquals(name, app.workManagerConfiguration.workerFactory.createWorker(app, name, workerParameters())?.javaClass?.name)
            }
            Unit
        } finally {
            System.clearProperty("lito.api")
            server.close()
        }
    }
}
