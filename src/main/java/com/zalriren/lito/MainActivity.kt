/*
 * Hosts the Compose UI and tracks an external deep link that is waiting to be opened. onCreate
 * takes the pending link from saved state, or from the launch intent if none was saved, and stores
 * it in pendingDeepLinkState. Only then does it run the framework onCreate and the activity
 * component's onCreated hook. onNewIntent and onSaveInstanceState keep the same state current
 * across new intents and recreation. The activity also hands each intent to the launch source
 * tracker, attaches every analytics SDK, styles the system bars and, under the conditions checked
 * at the end of onCreate, watches frame metrics until onDestroy removes the listener.
 */
package com.zalriren.lito

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ActivityComponent
import unnamed.AnalyticsDispatcher
import unnamed.AnalyticsPageEntry
import unnamed.AnalyticsSdkManager
import unnamed.AppUtils2
import unnamed.ComponentOwner
import unnamed.DeepLinkValidator
import unnamed.DependencyProvider
import unnamed.EntrySource
import unnamed.FrameMetricsListener
import unnamed.InjectionContextListener
import unnamed.LaunchSourceTracker
import unnamed.LifecycleResetEffect
import unnamed.LifecycleSupport
import unnamed.LiveStateCoordinator
import unnamed.LogSettings
import unnamed.TintedDrawableWrapper

class MainActivity : ComponentActivity(), ComponentOwner {

    /**
     * Volatile, so a component created under the lock is visible to threads that check it without
     * locking.
     */
    @Volatile
    private var activityComponent: ActivityComponent? = null

    /**
     * Private monitor for component creation, so outside code that synchronizes on the activity
     * cannot contend with it.
     */
    private val componentLock = Any()

    var initialized = false

    init {
        // Registered during construction, so the listener is in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(InjectionContextListener(this))
    }

    /**
     * viewModels resolves lazily through defaultViewModelProviderFactory below, so the first read
     * in getMainViewModel creates or reuses the LiveStateCoordinator.
     */
    private val viewModelDelegate = viewModels<LiveStateCoordinator>()

    /**
     * Holds the deep link that has not been handled yet; null means nothing is pending. Because it
     * is Compose state, content that reads it recomposes when it changes.
     */
    internal val pendingDeepLinkState = mutableStateOf<AnalyticsPageEntry?>(null)

    private var frameMetricsListener: FrameMetricsListener? = null

    lateinit var analyticsSdkManager: AnalyticsSdkManager

    lateinit var analyticsDispatcher: AnalyticsDispatcher

    lateinit var appLaunchAnalyticsReporter: LaunchSourceTracker

    lateinit var lazyDependency: DependencyProvider<*>

    override fun component(): Any = (this@MainActivity).getActivityComponent().component()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = LifecycleSupport.viewModelFactory(this@MainActivity, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking: the unlocked check skips synchronization once the component is set,
     * and the second check inside the lock stops two racing threads from each creating a
     * component.
     */
    internal fun getActivityComponent(): ActivityComponent {
        if (activityComponent == null) {
            synchronized(this@MainActivity.componentLock) {
                if (activityComponent == null) {
                    activityComponent = ActivityComponent(this@MainActivity)
                }
            }
        }
        return activityComponent!!
    }

    fun getMainViewModel(): LiveStateCoordinator =
        this.viewModelDelegate.value

    /**
     * The framework onCreate must come before the component's onCreated hook; performDestroy
     * mirrors this order on teardown.
     */
    private fun performCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@MainActivity.getActivityComponent().onCreated()
    }

    internal fun performDestroy() {
        super.onDestroy()
        this@MainActivity.getActivityComponent().onDestroyed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over the intent, and onSaveInstanceState always writes the url key, so
        // after recreation the intent is not read again even when nothing was pending. A saved url
        // with a missing or unknown source key is restored with EntrySource.UNKNOWN, and a saved
        // null url gives null.
        val initialPendingDeepLink =
            if (savedInstanceState != null && savedInstanceState.containsKey("pending_external_deep_link_url")) {
                val deepLinkUrl = savedInstanceState.getString("pending_external_deep_link_url")
                if (deepLinkUrl != null) {
                    val sourceName = savedInstanceState.getString("pending_external_deep_link_source")
                    val source =
                        EntrySource.entries.firstOrNull { it.key == sourceName } ?: EntrySource.UNKNOWN
                    AnalyticsPageEntry(entrySource = source, entryUrl = deepLinkUrl)
                } else {
                    null
                }
            } else {
                resolveDeepLink(this@MainActivity.getIntent())
            }
        // Set before performCreate, so the state already holds the link when the framework
        // onCreate runs.
        this@MainActivity.pendingDeepLinkState.value = initialPendingDeepLink

        this@MainActivity.performCreate(savedInstanceState)
        this@MainActivity.appLaunchAnalyticsReporter.resolveSource(this@MainActivity.getIntent())
        // Each SDK is attached on its own; a failure is reported through reportAttachFailure and
        // the loop goes on to the next SDK.
        for (sdk in this@MainActivity.analyticsSdkManager.sdks) {
            runCatching { sdk.attach(this@MainActivity) }
                .onFailure { error -> AnalyticsSdkManager.reportAttachFailure(sdk, error) }
        }

        val mainViewModel = this@MainActivity.getMainViewModel()
        // Runs in the view model's scope, so the load is tied to the view model's lifetime rather
        // than to this activity instance.
        mainViewModel.viewModelScope.launch { mainViewModel.triggerInitialLoad() }

        // On versions below API 35 this lets the window draw behind the system bars; on 35 and
        // later the call is skipped.
        if (Build.VERSION.SDK_INT < 35) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        if (Build.VERSION.SDK_INT >= 29) {
            TintedDrawableWrapper.configure(window)
        }

        // Status bar icons are always set light. Navigation bar icons are light only outside night
        // mode, so UI_MODE_NIGHT_YES makes the flag false.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = nightModeFlags != Configuration.UI_MODE_NIGHT_YES
        }

        setContent {
            LifecycleResetEffect(this@MainActivity)
        }

        val app = application as LitoApplication
        val reporter = this@MainActivity.appLaunchAnalyticsReporter
        // The listener is attached when any of three holds: the tracker has not started, a source
        // is still pending, or the application session is not ready. Its callbacks arrive on the
        // main looper.
        if (!reporter.started || reporter.pendingSource != null || !app.sessionReady) {
            val fragmentListener = FrameMetricsListener(this@MainActivity, app)
                .also { frameMetricsListener = it }
            val window = this@MainActivity.window
            window.addOnFrameMetricsAvailableListener(
                fragmentListener,
                Handler(Looper.getMainLooper()),
            )
        }
    }

    override fun onDestroy() {
        // The listener is removed before the framework teardown, and the field is cleared in
        // either case.
        this.frameMetricsListener?.let { fragmentListener ->
            val window = this@MainActivity.window
            window.removeOnFrameMetricsAvailableListener(fragmentListener)
        }
        this.frameMetricsListener = null
        this@MainActivity.performDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this@MainActivity.setIntent(intent)
        this@MainActivity.appLaunchAnalyticsReporter.resolveSource(intent)
        // Only a resolvable link replaces the pending one; an intent without one leaves the
        // earlier pending link in place.
        resolveDeepLink(intent)?.let { deepLink ->
            this@MainActivity.pendingDeepLinkState.value = deepLink
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val deepLink = this@MainActivity.pendingDeepLinkState.value
        // Both keys are always written, with null values when nothing is pending, and onCreate
        // reads that back as no pending link.
        outState.putString("pending_external_deep_link_url", deepLink?.entryUrl)
        outState.putString(
            "pending_external_deep_link_source",
            this@MainActivity.pendingDeepLinkState.value?.entrySource?.key,
        )
        super.onSaveInstanceState(outState)
    }

    companion object {

        /**
         * intent（extras / data）から安全なディープリンクを抽出し、AnalyticsPageEntry に変換する。
         */
        fun resolveDeepLink(intent: Intent): AnalyticsPageEntry? {
            // Candidates are collected in this order: the data of a view intent, then the router,
            // scheme and deep_link extras. Only router is trimmed before it is parsed.
            val candidateUris = buildList {
                if (intent.action == Intent.ACTION_VIEW) {
                    intent.data?.let { add(it) }
                }
                intent.extras?.getString("router")?.let { add(Uri.parse(it.trim())) }
                intent.extras?.getString("scheme")?.let { add(Uri.parse(it)) }
                intent.extras?.getString("deep_link")?.let { add(Uri.parse(it)) }
            }

            // The first candidate that DeepLinkValidator accepts wins and later valid ones are
            // ignored; the result is null when none pass.
            val resolvedUrl = candidateUris.firstOrNull { candidate ->
                DeepLinkValidator.parseRoute(candidate) != null
            }?.toString()

            val messageId = intent.getStringExtra("google.message_id")
            // Any of these push markers triggers the debug summary, which includes the raw extras
            // and the resolved url.
            if (messageId != null || intent.hasExtra("router") || intent.hasExtra("scheme") || intent.hasExtra("deep_link") || intent.getStringExtra("analytics_source") == "push_notification") {
                val message = "FCM notification opened: messageId=$messageId, action=${intent.action}, " +
                    "data=${intent.data}, router=${intent.getStringExtra("router")}, " +
                    "scheme=${intent.getStringExtra("scheme")}, " +
                    "deep_link=${intent.getStringExtra("deep_link")}, " +
                    "resolvedDeepLink=$resolvedUrl"
                // Debug level 3 is below the minimum of 4 set at application start, so with that
                // setting this message is not logged.
                if (LogSettings.minLevel != Int.MAX_VALUE && 3 >= LogSettings.minLevel) {
                    AppUtils2.createLogger("LitoFcmIntent").d(message)
                }
            }

            if (resolvedUrl != null) {
                // The source counts as push when the message id is non-blank or analytics_source
                // is push_notification. An empty message id still triggers the log check above but
                // yields UNKNOWN here.
                val forwardSource = messageId?.isNotBlank() == true ||
                    intent.getStringExtra("analytics_source") == "push_notification"
                return AnalyticsPageEntry(
                    entrySource = if (forwardSource) {
                        EntrySource.PUSH_NOTIFICATION
                    } else {
                        EntrySource.UNKNOWN
                    },
                    entryUrl = resolvedUrl,
                )
            }

            return null
        }
    }
}
