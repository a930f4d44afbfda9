package unnamed

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A failed profile submit through SubmitViewModel: the server's message is shown, a blank one falls back to the app's own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubmitErrorTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun blankSubmitErrorFallsBackToTheAppsMessage() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            val context = RuntimeEnvironment.getApplication()
            ResourceStrings.context = context
            val handler = server.requestHandlerFor(7, context)
            val (_, device, configs) = server.deviceAndConfigFor(handler, context, folder.root)
            val uploads = UploadApi(handler, LitoNetworkConfig(Environment.Dev), ImageFileDecoder(context), VideoMetadataReader(context))
            val model = SubmitViewModel(AccountRepository(handler, context, CredentialStore(context), handler.session, ApiClient(handler, device), uploads, configs))

            model.sendError("Nickname taken")
            assertEquals(ShowToastEvent("Nickname taken"), model.events.first())
            model.sendError("  ")
            assertEquals(ShowToastEvent(context.getString(com.zalriren.lito.R.string.common_submit_failed)), model.events.first())
        }
    }
}
