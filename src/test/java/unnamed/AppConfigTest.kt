package unnamed

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import lito.server.ApiStandIn
import lito.server.StandInReply
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The app config: RemoteAppConfigRepository fetches it from the stand-in through the app's transport and keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigTest {
    @get:Rule val folder = TemporaryFolder()
    private val context: Application = RuntimeEnvironment.getApplication()
    private val server = ApiStandIn().start()
    private val store = CredentialStore(context).also { server.signIn(it, 10001L) }
    private val manager = SessionStateManager({ store }, { null }, { null })

    @After fun stop() = server.close()

    private fun repository(): RemoteAppConfigRepository {
        val (client, gateway) = server.encryptingClientFor(store, manager, context, folder.root)
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(client).addConverterFactory(standInConverters()).build()
        val refresher = TokenRefresher(store, manager, ImSessionCoroutine(retrofit.create(AccountService::class.java), null, 10))
        return RemoteAppConfigRepository(
            context, SessionRequestHandler(retrofit, manager, refresher), RemoteDataSource(), gateway,
            TextStateUpdater("", { true }, mutableStateOf(TextFieldValue()), 0), SessionModule,
        )
    }

    @Test
    fun startupPreloadKeepsTheServersOfficialAccounts() = runBlocking {
        server.store["api/v1/config/official_accounts"] = buildJsonObject {
            put("accounts", buildJsonArray { add(buildJsonObject { put("mid", JsonPrimitive(9000)) }) })
        }
        val repository = repository()
        preloadRepository(repository)
        val kept = Json.decodeFromString(ListSerializer(OfficialAccountInfo.serializer()), repository.officialAccountsFlow.first()!!)
        assertEquals(listOf(9000L), kept.map { it.mid })
    }

    @Test
    fun remoteConfigSyncIsKeptOnlyWhileTheVersionHolds() = runBlocking {
        val repository = repository()
        server.store["api/v1/config/app"] = buildJsonObject {
            put("features", buildJsonObject { put("profileRewardHintsEnabled", JsonPrimitive(true)) })
        }
        repository.syncRemoteConfig()
        assertEquals(true, SessionModule.remoteConfig.value?.features?.profileRewardHintsEnabled)
        // The version moves on while the request is out: the config fetched under the older one is dropped.
        server.handle("api/v1/config/app") {
            synchronized(SessionModule) { SessionModule.sessionVersion++ }
            StandInReply.ok(buildJsonObject { put("features", buildJsonObject { put("profileRewardHintsEnabled", JsonPrimitive(false)) }) })
        }
        repository.syncRemoteConfig()
        assertEquals(true, SessionModule.remoteConfig.value?.features?.profileRewardHintsEnabled)
    }

    @Test
    fun registerConfigSetsTheEventLimitAndIsKept() = runBlocking {
        val repository = repository()
        server.store["api/v1/account/config/register"] = buildJsonObject { put("eventNum", JsonPrimitive(24)) }
        assertEquals(24, repository.fetchRegisterConfig().getOrThrow().eventNum)
        assertEquals(24, repository.config.value.eventUploadThreshold)
        assertEquals(24, Json.decodeFromString(RegisterConfig.serializer(), repository.registerConfigFlow.first()).eventNum)
        // A limit that is not positive falls back to 10.
        server.store["api/v1/account/config/register"] = buildJsonObject { put("eventNum", JsonPrimitive(0)) }
        repository.fetchRegisterConfig()
        assertEquals(10, repository.config.value.eventUploadThreshold)
    }
}
