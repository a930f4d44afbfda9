package unnamed

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.SessionEndpoints
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** J3: sign in through AuthRepository, on the app's own transport, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInFlowTest {
    @get:Rule val folder = TemporaryFolder()
    private val context: Application = RuntimeEnvironment.getApplication()
    private val server = ApiStandIn().start()
    private val store = CredentialStore(context)
    private val manager = SessionStateManager({ store }, { null }, { null }).also {
        store.clear()
        it.restoreCachedSession(store.load())
    }
    private val bus = object : EventBus {
        override suspend fun reportLog(userId: Long?, event: LogReportRequest) = Unit
    }

    @After fun stop() = server.close()

    private fun repository(): AuthRepository {
        val trust = TrustDeviceClient(
            context,
            PreferenceDataStoreFactory.create { File(folder.root, "trust.preferences_pb") },
            CoroutineScope(Dispatchers.IO),
        )
        val config = LitoNetworkConfig(Environment.Dev)
        val device = DeviceInfoCollector2(manager, DeviceLocaleRepository(context), DeviceInfoProvider(context, manager, config), trust, context)
        val certs = server.clientCertificates()
        val plain = OkHttpClient.Builder().sslSocketFactory(certs.sslSocketFactory(), certs.trustManager).build()
        val gateway = GatewayPublicKeyProvider(server.gatewayKeyUrl, plain, Json, TokenStore(context))
        val interceptor = EncryptingInterceptor(
            config, device, store, gateway, TokenRefreshStore(store, Json), trust, RequestLock(store),
        )
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(plain.newBuilder().addInterceptor(interceptor).build())
            .addConverterFactory(standInConverters()).build()
        val refresher = TokenRefresher(store, manager, ImSessionCoroutine(retrofit.create(AccountService::class.java), null, 10))
        val handler = SessionRequestHandler(retrofit, manager, refresher)
        val configs = RemoteAppConfigRepository(
            context, handler, RemoteDataSource(), gateway, TextStateUpdater({ it }, "", mutableStateOf(TextFieldValue())), SessionModule,
        )
        return AuthRepository(
            emptySet(), handler, store, manager, ApiClient(handler, device), refresher, MapHandler { _, _ -> },
            configs, device, trust, bus, CoroutineScope(Dispatchers.IO),
        )
    }

    @Test
    fun deviceLoginOpensASignedInSessionAndLogoutEndsIt() = runBlocking {
        val auth = repository()
        val result = auth.loginWithProvider(LoginMethod.DeviceLogin, context, LoginHost.Button, "")
        assertTrue(result.toString(), result is LoginResult.Success)
        val session = server.sessions.single()
        assertEquals(LoginState.LoggedIn, manager.loginStateFlow.value)
        assertEquals(session.userId, manager.getSessionId())
        assertEquals(session.accessToken, store.getAccessToken())
        assertEquals(RegisterStatus.Unspecified, manager.sessionUiStateFlow.value.registerStatus)
        val sent = server.received.getValue(SessionEndpoints.LOGIN).single() as JsonObject
        assertEquals("device", sent["loginType"]!!.jsonPrimitive.content)

        var finished = false
        assertTrue(auth.logout { finished = true }.toString(), finished)
        assertEquals(LoginState.LoggedOut, manager.loginStateFlow.value)
        assertTrue(server.sessions.isEmpty())
    }

    @Test
    fun aMethodWithoutItsProviderFailsWithoutCallingTheServer() = runBlocking {
        val result = repository().loginWithProvider(LoginMethod.GoogleLogin, context, LoginHost.Button, "")
        assertEquals(LoginResult.Failure(UnsupportedCredential), result)
        assertTrue(server.received[SessionEndpoints.LOGIN].isNullOrEmpty())
        assertEquals(LoginState.LoggedOut, manager.loginStateFlow.value)
    }
}
