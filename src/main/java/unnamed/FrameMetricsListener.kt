package unnamed

import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.view.FrameMetrics
import android.view.Window
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity

/**
 * Watches the activity's frames until the first one is drawn. That frame marks the session ready
 * and sends the cold launch the tracker held back, with the time since the process started.
 */
class FrameMetricsListener(
    private val activity: MainActivity,
    private val app: LitoApplication,
) : Window.OnFrameMetricsAvailableListener {

    private var reported = false

    override fun onFrameMetricsAvailable(window: Window, frameMetrics: FrameMetrics, dropCountSinceLastInvocation: Int) {
        if (reported || frameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME) != 1L) return
        reported = true
        app.sessionReady = true
        val tracker = activity.appLaunchAnalyticsReporter
        val source = tracker.pendingSource ?: return
        tracker.pendingSource = null
        val startedAt = if (Build.VERSION.SDK_INT >= 24) Process.getStartUptimeMillis() else return
        tracker.sendLaunchEvent(SystemClock.uptimeMillis() - startedAt, "cold", source)
    }
}
