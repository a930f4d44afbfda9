package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import okhttp3.Interceptor
import okhttp3.ResponseBody.Companion.toResponseBody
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
import retrofit2.http.Body
import retrofit2.http.POST

/** The app's transport (EncryptingInterceptor in its OkHttp client) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiTransportTest {
    @get:Rule val folder = TemporaryFolder()
    private val context: Application = RuntimeEnvironment.getApplication()
    private val server = ApiStandIn().start()

    /** The register config, asked for under the interceptor's AES-GCM mode. */
    interface SealedConfigApi {
        @EncryptedApi(EncryptionMode.EncryptedGcm)
        @POST("api/v1/account/config/register")
        suspend fun fetch(@Body request: Map<String, String>): ApiResponse<RegisterConfigData>
    }

    private val store = CredentialStore(context)
    /** The signed-in user's session on the server, and its tokens in the app's store. */
    private val session = server.openSession(10001L).also {
        store.saveAccessToken(it.accessToken)
        store.saveRefreshToken(it.refreshToken)
        store.saveSessionSecret(it.sessionSecret)
        store.writeString(store.memberId, "10001")
    }
    private val manager = SessionStateManager({ store }, { null }, { null })

    /** The app's client, with [network] between it and the server. */
    private fun retrofit(network: Interceptor? = null): Retrofit {
        val client = server.encryptingClientFor(store, manager, context, folder.root).first.newBuilder()
            .apply { if (network != null) addNetworkInterceptor(network) }.build()
        return Retrofit.Builder().baseUrl(server.baseUrl).client(client).addConverterFactory(standInConverters()).build()
    }

    @Test
    fun configIsFetchedSignedThroughTheInterceptor() = runBlocking {
        server.store["api/v1/account/config/register"] = buildJsonObject { put("minAge", JsonPrimitive(21)) }
        val config = retrofit().create(RegisterApi::class.java).fetchRegisterConfig(emptyMap())
        assertEquals(21, config.data?.minAge)
    }

    @Test
    fun sealedReplyAlteredOnTheWayIsRefused() = runBlocking {
        server.store["api/v1/account/config/register"] = buildJsonObject { put("minAge", JsonPrimitive(21)) }
        assertEquals(21, retrofit().create(SealedConfigApi::class.java).fetch(emptyMap()).data?.minAge)
        // msg is bound into the reply's seal, so changing it must make the interceptor refuse it.
        val altered = retrofit { chain ->
            val response = chain.proceed(chain.request())
            val text = response.body!!.string().replace("\"msg\":\"success\"", "\"msg\":\"ok\"")
            response.newBuilder().body(text.toResponseBody(response.body!!.contentType())).build()
        }
        val refused = runCatching { altered.create(SealedConfigApi::class.java).fetch(emptyMap()) }.exceptionOrNull()
        assertTrue(refused.toString(), refused is ProtocolException)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestSentAgain() = runBlocking {
        server.install(HomeMomentEndpoints)
        val retrofit = retrofit()
        val refresher = TokenRefresher(store, manager, ImSessionCoroutine(retrofit.create(AccountService::class.java), null, 10))
        session.accessExpiresAtMillis = 0L
        val moments = SessionRequestHandler(retrofit, manager, refresher).call {
            retrofit.create(MomentApi::class.java).getMomentList(MomentCategory.Recommend, MomentCommentsCursor(pageSize = 10))
        }
        assertTrue(moments.exceptionOrNull().toString(), moments.isSuccess)
        assertEquals(session.accessToken, store.getAccessToken())
        assertEquals(2, server.received.getValue(HomeMomentEndpoints.MOMENT_LIST).size)
    }

    @Test
    fun expiredLoginEndsOnlyThatUsersSession() {
        manager.restoreCachedSession(store.load())
        assertEquals(LoginState.LoggedIn, manager.loginState.value)
        // TokenRefresher's action for a refused refresh: another user's id leaves the session alone.
        LoginExpiredAction(20002L, manager, "login expired")()
        assertEquals(LoginState.LoggedIn, manager.loginState.value)
        LoginExpiredAction(10001L, manager, "login expired")()
        assertEquals(LoginState.LoggedOut, manager.loginState.value)
        assertEquals(null, store.getAccessToken())
    }
}
