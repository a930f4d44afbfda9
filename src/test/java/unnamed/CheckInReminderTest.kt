package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application
import java.io.File

/** The automatic check-in shows once a day: a shown or signed-in day blocks that day only, also after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInReminderTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun aShownDayBlocksOnlyThatDay() = runBlocking {
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO)) { File(folder.root, "r.preferences_pb") }
        val reminders = ReminderStore(store)
        assertEquals(true, reminders.shouldAutoCheckIn(7L, "2026-12-15").getOrThrow())
        reminders.markShown(7L, "2026-12-15").getOrThrow()
        reminders.markSignedIn(8L, "2026-12-15").getOrThrow()
        val restarted = ReminderStore(store)
        assertEquals(false, restarted.shouldAutoCheckIn(7L, "2026-12-15").getOrThrow())
        assertEquals(false, restarted.shouldAutoCheckIn(8L, "2026-12-15").getOrThrow())
        assertEquals(true, restarted.shouldAutoCheckIn(7L, "2026-12-16").getOrThrow())
        assertEquals(true, restarted.shouldAutoCheckIn(9L, "2026-12-15").getOrThrow())
        assertEquals(true, restarted.shouldAutoCheckIn(7L, "not a date").isFailure)
    }
}
