package unnamed

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.provider.FirebaseInitProvider
import com.lorvodor.core.push.LitoFirebaseMessagingService
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.BackgroundEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The FCM token: the app started (FirebaseApp set up by its provider), member 7 signed in, a new token queues the
 * registration work, which WorkManager runs through the app's worker factory: it registers the token with the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FcmTokenEnqueueTest {
    @Test
    fun aNewTokenRegistersTheDeviceThroughTheWorker() {
        val server = ApiStandIn().install(BackgroundEndpoints).start()
        System.setProperty("lito.api", server.baseUrl.toString())
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        // Robolectric installs no provider of the manifest: FirebaseInitProvider is set up as the platform does at the start.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalriren.lito.firebaseinitprovider")
        try {
            withOwnWorkManager(app) {
                val manager = graph.sessionStateManagerProvider.get()
                runBlocking { withTimeout(20_000) { manager.loginStateFlow.first { it != LoginState.Restoring } } }
                manager.applyLogin(server, AccountUserInfo(mid = 7))
                val token = "placeholder-fcm-token:" + "x".repeat(40)
                keepFirebaseToken(app, token)
                val service = Robolectric.setupService(LitoFirebaseMessagingService::class.java)

                service.onNewToken(token)
                val run = runUniqueWork(app, "fcm-token-registration")

                assertEquals(WorkInfo.State.SUCCEEDED, run.state)
                val stored = server.store.getValue(BackgroundEndpoints.deviceKey(7)).jsonObject
                assertEquals(token, stored.getValue("token").jsonPrimitive.content)
            }
        } finally {
            graph.credentialStoreProvider.get().clear()
            FirebaseApp.clearInstancesForTest()
            System.clearProperty("lito.api")
            server.close()
        }
    }

    /**
     * After a sign-in: the app started signed out (FirebaseApp set up by its provider, the device's token kept by
     * Firebase); a sign-in (member 7, as the login answer applies it) registers that token with the stand-in through the
     * main view model's PushDeviceRepository.
     */
    @Test
    fun aSignInRegistersTheDeviceToken() {
        val server = ApiStandIn().install(BackgroundEndpoints).start()
        System.setProperty("lito.api", server.baseUrl.toString())
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalriren.lito.firebaseinitprovider")
        try {
            graph.dropRestoredSession()
            val token = "placeholder-fcm-token:" + "y".repeat(40)
            keepFirebaseToken(app, token)
            Robolectric.buildActivity(MainActivity::class.java).setup()

            graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
            val deadline = System.currentTimeMillis() + 10_000
            while (server.store[BackgroundEndpoints.deviceKey(7)] == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val stored = server.store.getValue(BackgroundEndpoints.deviceKey(7)).jsonObject
            assertEquals(token, stored.getValue("token").jsonPrimitive.content)
        } finally {
            graph.credentialStoreProvider.get().clear()
            FirebaseApp.clearInstancesForTest()
            System.clearProperty("lito.api")
            server.close()
        }
    }

    /**
     * Keeps [token] where FirebaseMessaging keeps the token Google's server handed out (its token store, under the
     * app's sender id and version), as Firebase does before it calls onNewToken; that server can't be had here.
     * Firebase asks for a token only once its installation id is read, and that first read moves the old keys of the
     * same preferences file into the installations' own storage and clears the file; so the id is read first here too,
     * or a read still running from the app's start would clear the kept token.
     */
    private fun keepFirebaseToken(context: Context, token: String) {
        runBlocking { withTimeout(20_000) { FirebaseInstallations.getInstance().id.await() } }
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, context)
        val save = store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        save.invoke(store, "", context.getString(R.string.gcm_defaultSenderId), token, version)
    }
}
