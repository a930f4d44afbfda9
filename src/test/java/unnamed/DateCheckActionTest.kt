package unnamed

import android.app.Application
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** DateCheckAction's daily steps: check once a day, show only after today's check, undo a check not yet shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateCheckActionTest {
    @Test fun dailyCheckThenShowThenNoUndo() = runBlocking {
        val store = IdleRecommendationStore(RuntimeEnvironment.getApplication())
        val prefs = mutablePreferencesOf(stringPreferencesKey("shown_date_7") to "2026-12-14")
        suspend fun step(case: Int) = Ref.BooleanRef().also { DateCheckAction(7, store, "2026-12-15", it, case).run(prefs) }.element

        assertFalse(step(1))                      // not checked today: nothing shown
        assertTrue(step(0))                       // yesterday's dates: today is checked
        assertFalse(step(0))                      // once a day
        assertTrue(step(2))                       // checked, not shown: the check is undone
        assertNull(prefs[stringPreferencesKey("checked_date_7")])
        assertTrue(step(0))
        assertTrue(step(1))                       // shown after today's check
        assertEquals("2026-12-15", prefs[stringPreferencesKey("shown_date_7")])
        assertFalse(step(2))                      // shown today: the check stays
    }
}
