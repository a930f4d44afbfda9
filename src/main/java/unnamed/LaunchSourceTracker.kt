/*
 * Works out how the app was brought to the foreground and reports a launch event for it.
 * resolveSource reads an incoming Intent only while the process is below STARTED and stores a
 * label in an atomic reference. onStart takes that label and resets it: the first start keeps it
 * as pendingSource, later starts send a "hot" event with duration 0. onStop sends the stored label
 * once as a "cold" event. Events are launched only when scopeJob is set.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.atomic.AtomicReference

class LaunchSourceTracker(
    val context: Context,
    val analyticsSdkManager: AnalyticsSdkManager,
    val trackerProvider: DependencyProvider<*>
) : DefaultLifecycleObserver {

    val sessionId = MutexFactory.create()
    var started = false
    /**
     * Starts as "other" and is reset to "other" after every onStart read.
     */
    val source = AtomicReference("other")
    var pendingSource: String? = null
    var stopped = false
    var scopeJob: ContextHolder2? = null

    fun resolveSource(intent: Intent?) {
        // Intents arriving while the process is already started never change the label.
        if (intent == null || ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        val src = intent.getStringExtra("analytics_source");
        // Checks run in order and the first match wins; for example ACTION_MAIN with the launcher
        // category but a "router" extra yields "push_notification".
        if (src != null && src.trim() == "push_notification") {
            source.set("push_notification")
        } else
            if (intent.getStringExtra("router") != null ||
                intent.getStringExtra("scheme") != null ||
                intent.getStringExtra("deep_link") != null ||
                intent.getStringExtra("gcm.n.e") != null
            ) {
                source.set("push_notification")
            } else if (intent.action == Intent.ACTION_VIEW &&
                DeepLinkValidator.resolve(intent.data) != null
            ) {
                source.set("external_link")
            } else if (intent.action == Intent.ACTION_MAIN &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            ) {
                source.set("icon_click")
            } else {
                source.set("other")
            }
    }

    fun sendLaunchEvent(duration: Long?, startType: String, source: String) {
        // With no scopeJob the event is dropped without any error.
        scopeJob?.let { job ->
            ComposeHelpers.launchInScope(
                job,
                Dispatchers3.main().immediate(),
                block = LaunchEventTask(this, startType, duration, source, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // getAndSet resets the label, so a later start with no new Intent reports "other".
        val src = source.getAndSet("other")
        if (!started) {
            started = true
            pendingSource = src;
            return
        }
        sendLaunchEvent(0, "hot", src)
    }

    override fun onStop(owner: LifecycleOwner) {
        // pendingSource is cleared before sending, so only the first stop after the first start
        // sends the cold event.
        if (pendingSource != null) {
            val src = pendingSource
            pendingSource = null
            sendLaunchEvent(null, "cold", src!!)
        }
    }
}
