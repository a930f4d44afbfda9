package unnamed

import android.content.Intent
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import lito.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The app starts from the launcher icon (against the stand-in); MainActivity is injected from the application's graph and records the launch's source. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityStartTest {
    @Test
    fun aLauncherStartIsInjectedAndItsSourceRecorded() {
        val server = ApiStandIn().start()
        System.setProperty("lito.api", server.baseUrl.toString())
        try {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

            val graph = (activity.application as LitoApplication).component() as AppComponent
            assertSame(graph.launchTracker.get(), activity.appLaunchAnalyticsReporter)
            assertSame(graph.analyticsManager.get(), activity.analyticsSdkManager)
            assertEquals("icon_click", activity.appLaunchAnalyticsReporter.source.get())
        } finally {
            System.clearProperty("lito.api")
            server.close()
        }
    }
}
