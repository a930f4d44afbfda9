package unnamed

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.SessionEndpoints
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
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

/** Sign in through SignInViewModel and AuthRepository, on the app's own transport, against the stand-in server. */
@OptIn(ExperimentalCoroutinesApi::class)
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

    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun stop() {
        Dispatchers.resetMain()
        server.close()
    }

    private lateinit var configs: RemoteAppConfigRepository

    private fun repository(providers: Set<LoginProvider> = emptySet()): AuthRepository {
        // A device collection that already succeeded once: a login does not wait for the risk SDK.
        val trustStore = PreferenceDataStoreFactory.create { File(folder.root, "trust.preferences_pb") }
        runBlocking { trustStore.edit { it[TrustDevicePreferenceKeys.asyncCollectionSucceededKey] = true } }
        val trust = TrustDeviceClient(context, trustStore, CoroutineScope(Dispatchers.IO))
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
        configs = RemoteAppConfigRepository(
            context, handler, RemoteDataSource(), gateway, TextStateUpdater({ it }, "", mutableStateOf(TextFieldValue())), SessionModule,
        )
        return AuthRepository(
            providers, handler, store, manager, ApiClient(handler, device), refresher, MapHandler { _, _ -> },
            configs, device, trust, bus, CoroutineScope(Dispatchers.IO),
            androidx.room.Room.inMemoryDatabaseBuilder(context, com.lorvodor.core.database.LitoDatabase::class.java).build().userInfoDao(),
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

    /** From the view model: the login options the server gives, consent, then a device login that signs in. */
    @Test
    fun signInViewModelShowsTheOptionsAndSignsInOnTheDevice() = runBlocking {
        server.store["api/v1/config/loginCnf"] = Json.parseToJsonElement(
            """[{"buttons":[{"entryType":"circle","loginMethod":"google","sort":2},
               {"entryType":"bar","loginMethod":"quick_login","sort":1,"isRecommended":true},
               {"entryType":"bar","loginMethod":"twitter","sort":0}]}]""",
        )
        val vm = SignInViewModel(repository(), configs, ItemUpdate(context))
        withTimeout(20_000) { vm.uiState.first { it.loginButtons.size == 2 } }
        assertEquals(listOf(LoginOption(LoginMethod.DeviceLogin, OptionStyle.BAR), LoginOption(LoginMethod.GoogleLogin, OptionStyle.CIRCLE)), vm.uiState.value.loginButtons)
        assertEquals(LoginHint(LoginMethod.DeviceLogin, OptionBadge.RECOMMENDED), vm.uiState.value.loginBadge)

        // Without consent the request is parked and the screen is asked for it.
        val consent = async { vm.events.first() }
        yield()
        vm.requestSignIn(LoginMethod.DeviceLogin, context, LoginHost.Button, "login")
        assertEquals(SignInEvent.ConsentRequired, withTimeout(20_000) { consent.await() })
        assertTrue(server.received[SessionEndpoints.LOGIN].isNullOrEmpty())
        vm.setLoading(true)
        val finished = async { vm.events.first() }
        yield()
        vm.requestSignIn(LoginMethod.DeviceLogin, context, LoginHost.Button, "login")
        val event = withTimeout(20_000) { finished.await() } as SignInEvent.Finished
        assertTrue(event.success)
        assertEquals(RegisterStatus.Unspecified, event.registerStatus)
        assertEquals(LoginState.LoggedIn, manager.loginStateFlow.value)
        assertEquals(server.sessions.single().userId, manager.getSessionId())
        withTimeout(20_000) { vm.uiState.first { it.loadingLoginType == null } }
        Unit
    }

    /** The Google path: the provider's ID token is what the server's login is sent; the same token finds the same account. */
    @Test
    fun aGoogleCredentialSignsInTheAccountItNames() = runBlocking {
        val google = object : LoginProvider {
            override fun method() = LoginMethod.GoogleLogin
            override suspend fun login(context: android.content.Context, host: LoginHost) =
                LoginResult.Success(GoogleIdTokenInfo("g-1", null, null, null, null, null, null, "nonce", "id-token-1", null))
        }
        val auth = repository(setOf(google))
        assertTrue(auth.loginWithProvider(LoginMethod.GoogleLogin, context, LoginHost.Button, "") is LoginResult.Success)
        val first = manager.getSessionId()
        auth.logout {}
        assertTrue(auth.loginWithProvider(LoginMethod.GoogleLogin, context, LoginHost.Button, "") is LoginResult.Success)
        assertEquals(first, manager.getSessionId())
        val sent = server.received.getValue(SessionEndpoints.LOGIN).map { (it as JsonObject)["idToken"]!!.jsonPrimitive.content }
        assertEquals(listOf("id-token-1", "id-token-1"), sent)
    }

    @Test
    fun aMethodWithoutItsProviderFailsWithoutCallingTheServer() = runBlocking {
        val result = repository().loginWithProvider(LoginMethod.GoogleLogin, context, LoginHost.Button, "")
        assertEquals(LoginResult.Failure(UnsupportedCredential), result)
        assertTrue(server.received[SessionEndpoints.LOGIN].isNullOrEmpty())
        assertEquals(LoginState.LoggedOut, manager.loginStateFlow.value)
    }
}
