package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.RegisterEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The register form walks its steps through FormViewModel and sends each step to the server. */
@OptIn(ExperimentalCoroutinesApi::class)
class RegisterFlowTest {
    private class Server(val config: RegisterConfigData, val refusal: String? = null) : RegisterApi {
        val sent = mutableListOf<Any>()
        private fun ok() = if (refusal == null) ApiResponse(200, data = RegisterProfileData()) else ApiResponse(400, refusal)
        override suspend fun fetchRegisterConfig(request: Map<String, String>) = ApiResponse(200, data = config)
        override suspend fun fetchRandomNicknames(request: Map<String, String>) = ApiResponse(200, data = RandomNickNameConfigData(listOf("Nova")))
        override suspend fun saveProfile(request: SaveProfileRequest) = ok().also { sent += request }
        override suspend fun saveBasicInfo(request: SaveBasicInfoRequest) = ok().also { sent += request }
        override suspend fun saveInterests(request: SaveInterestsRequest) = ok().also { sent += request }
        override suspend fun saveIntro(request: SaveIntroBody) = ok().also { sent += request }
    }

    private fun form(api: RegisterApi) = FormViewModel(AlbumUploader { "" }, RegisterRepository(api),
        AuthSession(MutableStateFlow(LoginState.LoggedIn)))

    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun reset() = Dispatchers.resetMain()

    /** Against the stand-in server: each step is sent, stored for the user, and the account completes. */
    @Test fun profileBasicInterestsAndBioAreStoredAndTheAccountCompletes() = runBlocking {
        ApiStandIn().install(RegisterEndpoints).start().use { server ->
            server.store["api/v1/account/config/register"] = Json.parseToJsonElement("""{"genderRequired":false}""")
            server.store["api/v1/account/register/nicknames/random"] = Json.parseToJsonElement("""{"nicknames":["Nova"]}""")
            val vm = form(server.retrofitFor(10001).create(RegisterApi::class.java))
            withTimeout(20_000) {
                vm.state.first { !it.config.requireGender && it.nickname == "Nova" }
                for ((skip, next) in listOf(false to FormStep.BasicInfo, false to FormStep.Guide, false to FormStep.Interests, true to FormStep.Bio)) {
                    vm.submit(skip)
                    vm.state.first { it.step == next && !it.submitting }
                }
                val done = async { vm.events.first() }
                yield()
                vm.submit(true)
                done.await()
            }
            val stored = server.store.getValue("register/10001") as JsonObject
            assertEquals("Nova", stored["nickname"]!!.jsonPrimitive.content)
            assertEquals(RegisterStatus.Completed.code, stored["registerStatus"]!!.jsonPrimitive.int)
            assertEquals(setOf("avatar", "gender", "nickname", "birthday", "country", "interests", "intro", "registerStatus"), stored.keys)
        }
    }

    @Test fun aRequiredGenderStopsTheProfileStep() = runTest(UnconfinedTestDispatcher()) {
        val server = Server(RegisterConfigData())
        val vm = form(server)
        val message = async { vm.messages.first() }
        vm.submit(false)
        assertEquals("Please choose your gender", message.await())
        assertEquals(FormStep.Profile, vm.state.value.step)
        assertEquals(emptyList<Any>(), server.sent)
    }

    @Test fun aRefusedStepShowsTheServersMessageAndStays() = runTest(UnconfinedTestDispatcher()) {
        val vm = form(Server(RegisterConfigData(genderRequired = false), refusal = "Avatar rejected"))
        val message = async { vm.messages.first() }
        vm.submit(false)
        assertEquals("Avatar rejected", message.await())
        assertEquals(FormStep.Profile, vm.state.value.step)
        assertEquals(false, vm.state.value.submitting)
    }
}
