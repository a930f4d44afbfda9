package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.printer.Printer
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigLoadErrorHandlerTest {
    @Test
    fun officialAccountsAbsorbsOnlyIoFailures() = runBlocking {
        val logged = mutableListOf<String>()
        AppUtils2.initLogger(LogConfiguration.Builder().build(), Printer { _, tag, msg -> logged.add("$tag: ${msg.lineSequence().first()}") })
        LogSettings.minPriority = 2
        val emitted = mutableListOf<Preferences>()
        val collector = FlowCollector<Preferences> { emitted.add(it) }
        val handler = ConfigLoadErrorHandler()

        handler.handleOfficialAccounts(collector, IOException("disk"))
        assertEquals(listOf(emptyPreferences()), emitted)
        assertEquals(listOf("RemoteAppConfigRepository: Failed to read official accounts from DataStore."), logged)

        val other = IllegalStateException("bad data")
        try {
            handler.handleOfficialAccounts(collector, other)
            fail()
        } catch (e: IllegalStateException) {
            assertSame(other, e)
        }
        assertEquals(1, emitted.size)
        LogSettings.minPriority = Int.MAX_VALUE
    }
}
