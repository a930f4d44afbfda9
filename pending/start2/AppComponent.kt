// SKETCH, not compiled (see pending/start/README.md): the provider names are what the callers read;
// the constructor arguments below them are unchecked and must be mended against each class once it builds.
package unnamed

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.lifecycle.ViewModel
import androidx.work.ListenableWorker
import com.zalriren.lito.LitoApplication
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The application's dependency graph, written by hand (the first commit's is generated and
 * obfuscated: `ww1` in ViewModelFactory). Each dependency has one provider; singletons are made on
 * their first get() and kept. Hilt's runtime reaches it for the activity-retained scope.
 */
class AppComponent(private val application: LitoApplication) :
    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {

    private fun <T : Any> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })

    @JvmField val context: Context = application

    @JvmField val credentialStoreProvider: Provider<CredentialStore> = single { CredentialStore(context) }

    @JvmField val sessionStateManagerProvider: Provider<SessionStateManager> = single {
        SessionStateManager(sessionHolderKey, connectionCheckKey, userIdKey)
    }

    /** The name InjectedMessagingService reads the session manager under. */
    @JvmField val sessionProvider: Provider<SessionStateManager> = sessionStateManagerProvider

    @JvmField val crashlyticsReporterProvider: Provider<CrashlyticsReporter> = single { CrashlyticsReporter(context) }

    @JvmField val analyticsManager: Provider<AnalyticsSdkManager> = single { AnalyticsSdkManager(analyticsFeatures) }

    @JvmField val launchTracker: Provider<LaunchSourceTracker> = single {
        LaunchSourceTracker(context, analyticsManager.get(), LifecycleSupport.processOwner())
    }

    @JvmField val analyticsDispatcherProvider: Provider<AnalyticsDispatcher> = single { AppAnalyticsDispatcher(context) }

    @JvmField val trustDeviceClientProvider: Provider<TrustDeviceClient> = single {
        TrustDeviceClient(context, trustDeviceSettings, application.applicationScope)
    }

    // LitoApplication's lazy fields, under the names it fetches them by.
    @JvmField val dispatcherProvider: Provider<SessionWatcher> = single { SessionWatcher(sessionStateManagerProvider.get()) }
    @JvmField val lazyJavaFileProviderProvider: Provider<RemoteAppConfigRepository> = single { RemoteAppConfigRepository(context) }
    @JvmField val lazyCoroutine3cProvider: Provider<AuthenticatedSdkInitializer> = single {
        AuthenticatedSdkInitializer(sessionStateManagerProvider.get())
    }
    @JvmField val lazyRenderHandlerProvider: Provider<TrustDeviceClient> = trustDeviceClientProvider
    @JvmField val lazyConstraintControllerHolderProvider: Provider<InstallEventReporter> = single {
        InstallEventReporter(context, eventUploader, sensitiveKeys, InstallReferrerProvider(context))
    }
    @JvmField val lazyJobParametersProvider: Provider<CredentialStore> = credentialStoreProvider
    @JvmField val deferredDependencyProvider: Provider<TrustDeviceClient> = trustDeviceClientProvider
    @JvmField val lazyJobSchedulerProvider: Provider<ClientLogUploadScheduler> = single { ClientLogUploadScheduler(context) }

    // One assisted factory per worker; WorkerFactories keys them by the worker's class name.
    @JvmField val jobWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        BackgroundWorkerFactory(AppsFlyerDeliveryListener(eventSenderProvider, eventStoreProvider), 0)
    }
    @JvmField val clientLogUploadWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        BackgroundWorkerFactory(ClientLogWorkerProviders(clientLogFileProvider, uploadApiProvider, sessionStateManagerProvider), 1)
    }
    @JvmField val downloadWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        BackgroundWorkerFactory(SingleProviderHolder(downloadSchedulerProvider), 2)
    }
    @JvmField val internalWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        FcmTokenRegistrationWorkerFactory(pushDeviceRepositoryProvider)
    }
    @JvmField val installAnalyticsWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        BackgroundWorkerFactory(SingleProviderHolder(lazyConstraintControllerHolderProvider), 3)
    }

    @JvmField val clientLogFileProvider: Provider<ClientLogFileProvider> = single { ClientLogFileProvider(context) }

    /** The view models Hilt's factory makes for the activity; the main one is LiveStateCoordinator. */
    val viewModelProviders: Map<Class<*>, Provider<ViewModel>> by lazy {
        mapOf(LiveStateCoordinator::class.java to liveStateCoordinatorProvider)
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
            override fun build(): ActivityRetainedComponent = object : ActivityRetainedComponent {}
        }
}
