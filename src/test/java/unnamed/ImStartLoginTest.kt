package unnamed

import android.app.Application
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lito.server.ApiStandIn
import lito.server.ChatEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start's IM login through the graph's AuthenticatedSdkInitializer (SessionViewModel): without a
 * stored UserSig nothing is tried; a recovery refreshes the UserSig from the server and logs the member
 * into the IM SDK; a sign-out logs the SDK out (SessionCollector), and the stored UserSig logs in again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImStartLoginTest {
    @Test
    fun aSignedInMemberIsLoggedIntoTheImSdk() = runBlocking {
        val server = ApiStandIn().install(ChatEndpoints).start()
        System.setProperty("lito.api", server.baseUrl.toString())
        val scope = CoroutineScope(Dispatchers.Default)
        val im = V2TIMManager.getInstance()
        try {
            im.logout(null)
            val component = AppComponent(RuntimeEnvironment.getApplication())
            val store = component.credentialStoreProvider.get()
            store.clear()
            val session = server.signIn(store, 4001L)
            val manager = component.sessionStateManagerProvider.get()
            manager.restoreCachedSession(store.load())
            val sdk = component.authenticatedSdkInitializerProvider.get()

            sdk.loginWhenReady()
            assertNull(im.loginUser)

            sdk.recoverLogin("start")
            assertEquals("4001", im.loginUser)
            assertEquals(4001L, component.imSdkManagerProvider.get().imStateFlow.value.currentUserId)

            scope.launch(block = AuthenticatedSdkTask(sdk, 1))
            delay(200)
            assertEquals("4001", im.loginUser)
            manager.clearSession()
            withTimeout(5_000) { while (im.loginUser != null) delay(20) }

            val tokens = TokenInfo(accessToken = session.accessToken, refreshToken = session.refreshToken, sessionSecret = session.sessionSecret)
            manager.applyLogin(LoginResponse(), tokens, AccountUserInfo(mid = 4001L))
            sdk.loginWhenReady()
            assertEquals("4001", im.loginUser)
        } finally {
            scope.cancel()
            im.logout(null)
            System.clearProperty("lito.api")
            server.close()
        }
    }
}
