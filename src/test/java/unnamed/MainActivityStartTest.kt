package unnamed

import android.content.Intent
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J1: the app starts from the launcher icon; MainActivity is injected from the application's graph and records the launch's source. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun aLauncherStartIsInjectedAndItsSourceRecorded() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        val graph = (activity.application as LitoApplication).component() as AppComponent
        assertSame(graph.launchTracker.get(), activity.appLaunchAnalyticsReporter)
        assertSame(graph.analyticsManager.get(), activity.analyticsSdkManager)
        assertEquals("icon_click", activity.appLaunchAnalyticsReporter.source.get())
    }
}
