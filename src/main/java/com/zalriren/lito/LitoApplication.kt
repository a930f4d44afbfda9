/*
 * Builds the app-wide dependency graph once per process, sets up logging and starts the startup
 * work. onCreate first runs injectDependencies, which fills the lateinit fields from the component
 * and then calls the framework onCreate. Every later step, including WorkManager's configuration
 * and the launch reporter registration, reads those fields and would throw if injection had not
 * run. After logging is set up, numbered AppInitCoroutine and AppBackgroundCoroutine tasks are
 * launched in applicationScope on several dispatchers, and only the first is started undispatched
 * on the calling thread. As ComponentOwner, the instance hands out the same component that
 * injection used.
 */
package com.zalriren.lito

import android.app.Application
import androidx.work.Configuration
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AnalyticsSdkManager
import unnamed.AppBackgroundCoroutine
import unnamed.AppComponent
import unnamed.AppInitCoroutine
import unnamed.AppUtils2
import unnamed.AuthenticatedSdkInitializer
import unnamed.ComponentHolder
import unnamed.ComponentOwner
import unnamed.CrashlyticsCustomKeys
import unnamed.CrashlyticsReporter
import unnamed.DelegatingWorkerFactory
import unnamed.DependencyProvider
import unnamed.FileLogPrinterBuilder
import unnamed.InstallEventReporter
import unnamed.LaunchSourceTracker
import unnamed.LazyProviders
import unnamed.LifecycleSupport
import unnamed.LogSettings
import unnamed.LogFileNamer
import unnamed.LogPrinter
import unnamed.LogRetention
import unnamed.LogSizeLimit
import unnamed.addDefaultHandlers
import unnamed.component
import unnamed.enableFileOutput
import unnamed.fileNamer
import unnamed.formatter
import unnamed.retention
import unnamed.sizeLimit
import unnamed.NotificationChannelHelper
import unnamed.RemoteAppConfigRepository
import unnamed.SessionStateManager
import unnamed.SessionWatcher
import unnamed.TrustDeviceClient
import unnamed.WorkerFactories

class LitoApplication : Application(), ComponentOwner, Configuration.Provider {

    /**
     * Builds the AppComponent from this application; both injectDependencies and component() go
     * through this holder.
     */
    private val componentHolder: ComponentHolder = ComponentHolder {
        AppComponent(this)
    }

    /**
     * SupervisorJob keeps one failed startup coroutine from cancelling the others launched in
     * onCreate. Children run on Dispatchers.Default unless a launch names another dispatcher.
     */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.Default))

    lateinit var sessionWatcher: DependencyProvider<SessionWatcher>

    lateinit var crashlyticsReporter: CrashlyticsReporter

    lateinit var authSessionManager: SessionStateManager

    lateinit var appConfigRepository: DependencyProvider<RemoteAppConfigRepository>

    lateinit var authenticatedSdkInitializer: DependencyProvider<AuthenticatedSdkInitializer>

    lateinit var analyticsSdkManager: AnalyticsSdkManager

    lateinit var appLaunchAnalyticsReporter: LaunchSourceTracker

    lateinit var trustDeviceClient: DependencyProvider<TrustDeviceClient>

    lateinit var installEventReporter: DependencyProvider<InstallEventReporter>

    lateinit var lazyJobParameters: DependencyProvider<*>

    lateinit var workerFactory: DelegatingWorkerFactory

    lateinit var lazyDeferredDependency: DependencyProvider<*>

    lateinit var clientLogUploadScheduler: DependencyProvider<*>

    /**
     * Guards injectDependencies, so a second call leaves the fields that are already assigned
     * untouched.
     */
    private var initialized = false
    /**
     * Public flag that MainActivity reads when deciding whether to attach its frame metrics
     * listener; it starts false and this class never sets it.
     */
    var sessionReady = false

    /**
     * Fields wrapped with LazyProviders.lazyOf keep a provider for later use, while the others are
     * resolved here with get() and cast. The framework onCreate sits outside the guard, so it runs
     * on every call even when injection is skipped.
     */
    private fun injectDependencies() {
        if (!initialized) {
            initialized = true
            val component = componentHolder.component() as AppComponent
            sessionWatcher = LazyProviders.lazyOf(component.sessionWatcherProvider)
            crashlyticsReporter = component.crashlyticsReporterProvider.get() as CrashlyticsReporter
            authSessionManager = component.sessionStateManagerProvider.get() as SessionStateManager
            appConfigRepository = LazyProviders.lazyOf(component.appConfigRepositoryProvider)
            authenticatedSdkInitializer = LazyProviders.lazyOf(component.authenticatedSdkInitializerProvider)
            analyticsSdkManager = component.analyticsManager.get() as AnalyticsSdkManager
            appLaunchAnalyticsReporter = component.launchTracker.get() as LaunchSourceTracker
            trustDeviceClient = LazyProviders.lazyOf(component.trustDeviceClientProvider)
            installEventReporter = LazyProviders.lazyOf(component.installEventReporterProvider)
            lazyJobParameters = LazyProviders.lazyOf(component.lazyJobParametersProvider)
            // Maps worker class names to component providers so the delegating factory can build
            // those workers; this map supplies providers for only these five class names.
            workerFactory = WorkerFactories.create(
                mapOf(
                    "com.lorvodor.core.analytics.eventlog.AnalyticsUploadWorker" to component.jobWorkerProvider,
                    "com.lorvodor.core.logging.ClientLogUploadWorker" to component.clientLogUploadWorkerProvider,
                    "com.lorvodor.core.download.DownloadWorker" to component.downloadWorkerProvider,
                    "com.lorvodor.core.push.FcmTokenRegistrationWorker" to component.internalWorkerProvider,
                    "com.lorvodor.core.analytics.install.InstallAnalyticsWorker" to component.installAnalyticsWorkerProvider,
                ),
            )
            lazyDeferredDependency = LazyProviders.lazyOf(component.deferredDependencyProvider)
            clientLogUploadScheduler = LazyProviders.lazyOf(component.clientLogUploadSchedulerProvider)
        }
        super.onCreate()
    }

    /** WorkManager makes the app's workers through the injected factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun component(): Any {
        return componentHolder.component()
    }

    override fun onCreate() {
        injectDependencies()
        NotificationChannelHelper.createChannels(this)
        // Later log calls compare their level against this value. The Crashlytics failure below is
        // written at level 6, which passes because 6 >= 4, while MainActivity's level 3 debug
        // message does not pass.
        LogSettings.minLevel = 4
        // getExternalFilesDir returns null when external storage is unavailable, so logs then go
        // under internal filesDir; in both cases they go into a logs subdirectory.
        val baseDir = getExternalFilesDir(null) ?: filesDir
        val logDir = File(baseDir, "logs").absolutePath
        val printer = LogPrinter()
        printer.addDefaultHandlers()
        printer.enableFileOutput()
        val printerConfig = printer.build()
        // The platform console printer is passed to initLogger next to the configured file
        // printer.
        val jobKey = AndroidPrinter()
        // The file printer writes under logDir with the given file naming, size limit, retention
        // and ClassicFlattener formatting, and it is fully built before initLogger receives it.
        val builder = FileLogPrinterBuilder(logDir)
        builder.fileNamer(LogFileNamer(11))
        builder.sizeLimit(LogSizeLimit(10485760L))
        builder.retention(LogRetention(14))
        builder.formatter(ClassicFlattener())
        val fileLogPrinter = builder.build()
        AppUtils2.initLogger(
            printerConfig,
            jobKey,
            fileLogPrinter,
        )

        // UNDISPATCHED runs this first init task on the calling main thread until its first
        // suspension, so that part finishes before the Crashlytics keys are written.
        applicationScope.launch(start = CoroutineStart.UNDISPATCHED) {
            AppInitCoroutine(this@LitoApplication, 0).execute()
        }

        // Crashlyticsに環境情報を付与する
        // Reading the property enforces its lateinit check before the keys are written
        this.crashlyticsReporter
        // A failure while writing the custom keys is caught and logged, so it never aborts
        // onCreate.
        runCatching {
            val keys = CrashlyticsCustomKeys.get()
            // A blank value falls back to unknown, and each value is cut to at most 128 characters
            // before it is stored.
            val channelKey = "google".trim().ifBlank { "unknown" }
            keys.setCustomKey(
                "app_channel",
                channelKey.take(128),
            )
            val buildTypeKey = "release".trim().ifBlank { "unknown" }
            keys.setCustomKey(
                "build_type",
                buildTypeKey.take(128),
            )
        }.onFailure { error ->
            if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                // Logged only when error level 6 is at or above the configured minimum; when
                // minLevel is Int.MAX_VALUE it is skipped.
                AppUtils2.createLogger("CrashlyticsReporter")
                    .e("Crashlytics build metadata update failed", error)
            }
        }

        // The remaining tasks run on IO or Main.immediate. Each is a separate launch, so their
        // order relative to each other is not fixed.
        applicationScope.launch(Dispatchers.IO) {
            AppInitCoroutine(this@LitoApplication, 1).execute()
        }
        applicationScope.launch(Dispatchers.IO) {
            AppInitCoroutine(this@LitoApplication, 2).execute()
        }

        // Registers the launch reporter on the process lifecycle only once
        val reporter = appLaunchAnalyticsReporter
        val scope = applicationScope
        // The stopped flag works as a one-time guard here. The first pass sets it, gives the
        // reporter the application scope and adds it as a process lifecycle observer; any later
        // pass skips all three.
        if (!reporter.stopped) {
            reporter.stopped = true
            reporter.scopeJob = scope
            LifecycleSupport.processOwner().lifecycle.addObserver(reporter)
        }
        applicationScope.launch(Dispatchers.IO) {
            AppBackgroundCoroutine(this@LitoApplication, 0).execute()
        }
        applicationScope.launch(Dispatchers.IO) {
            AppBackgroundCoroutine(this@LitoApplication, 1).execute()
        }
        // Main.immediate runs this task straight away when the caller is already on the main
        // thread, instead of posting it.
        applicationScope.launch(Dispatchers.Main.immediate) {
            AppInitCoroutine(this@LitoApplication, 3).execute()
        }
        applicationScope.launch(Dispatchers.IO) {
            AppBackgroundCoroutine(this@LitoApplication, 2).execute()
        }
        applicationScope.launch(Dispatchers.IO) {
            AppBackgroundCoroutine(this@LitoApplication, 3).execute()
        }
        applicationScope.launch(Dispatchers.IO) {
            AppInitCoroutine(this@LitoApplication, 4).execute()
        }
    }
}
