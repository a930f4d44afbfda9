package unnamed

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launch report: a cold start from the launcher icon is logged as app_launch to the analytics outbox when the app first stops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaunchEventTest {
    @Test
    fun aColdLauncherStartIsReportedOnce() = runBlocking {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        val tracker = component.launchTracker.get()
        tracker.scopeJob = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val owner = ProcessLifecycleOwner.get()

        tracker.resolveSource(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        tracker.onStart(owner)
        tracker.onStop(owner)
        tracker.onStop(owner)

        val outbox = component.eventSenderProvider.get().service
        var batch = outbox.claimBatch(System.currentTimeMillis(), 10, 60_000L)
        for (i in 0 until 50) {
            if (batch != null) break
            shadowOf(Looper.getMainLooper()).idle()
            delay(100)
            batch = outbox.claimBatch(System.currentTimeMillis(), 10, 60_000L)
        }
        val row = batch!!.events.single()
        assertEquals("app_launch", row.eventName)
        assertEquals("{\"launch_type\":\"cold\",\"is_first_launch\":true,\"source\":\"icon_click\",\"app_version\":\"0.1-SNAPSHOT\"}", row.propertiesJson)
    }
}
