package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** J4: the register form walks its steps through FormViewModel and sends each step to the server. */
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

    private fun form(server: Server) = FormViewModel(AlbumUploader { "" }, RegisterRepository(server),
        AuthSession(kotlinx.coroutines.flow.MutableStateFlow(LoginState.LoggedIn)))

    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun reset() = Dispatchers.resetMain()

    @Test fun profileBasicInterestsAndBioAreSentAndTheFormCompletes() = runTest(UnconfinedTestDispatcher()) {
        val server = Server(RegisterConfigData(genderRequired = false))
        val vm = form(server)
        val done = async { vm.events.first() }
        vm.submit(false)
        vm.submit(false)
        assertEquals(FormStep.Guide, vm.state.value.step)
        vm.submit(false)
        vm.submit(true)
        vm.submit(true)
        done.await()
        val basic = server.sent[1] as SaveBasicInfoRequest
        assertEquals("Nova", basic.nickname)
        assertEquals(listOf(SaveProfileRequest("", 0), basic, SaveInterestsRequest(emptyList()), SaveIntroBody("")), server.sent)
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
