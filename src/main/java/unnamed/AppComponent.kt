package unnamed

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.RetainedComponentEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The application's dependency graph, written by hand (the first commit's is generated and
 * obfuscated: `ww1` in ViewModelFactory). Each dependency has one provider; singletons are made on
 * their first get() and kept. Hilt's runtime reaches it for the activity-retained scope.
 */
class AppComponent(application: Application) : GeneratedComponent, RetainedComponentEntryPoint {

    private fun <T : Any> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })

    @JvmField val context: Context = application

    /** The graph's process-wide scope (`ww1.x`); one failed job does not cancel the others. */
    @JvmField val appScope: Provider<CoroutineScope> = single { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    @JvmField val credentialStoreProvider: Provider<CredentialStore> = single { CredentialStore(context) }

    /**
     * The login state and session (DependencyFactory case 3: three lazy handles). The first is the
     * credential store the manager reads its stored key from; the other two it never reads, and no
     * caller says what the graph gives there.
     */
    @JvmField val sessionStateManagerProvider: Provider<SessionStateManager> = single {
        SessionStateManager(LazyProviders.lazyOf(credentialStoreProvider), DependencyProvider<Any?> { null }, DependencyProvider<Any?> { null })
    }

    /** The name InjectedMessagingService reads the session manager under. */
    @JvmField val sessionProvider: Provider<SessionStateManager> = sessionStateManagerProvider

    @JvmField val crashlyticsReporterProvider: Provider<CrashlyticsReporter> = single { CrashlyticsReporter() }

    @Suppress("UNCHECKED_CAST")
    @JvmField val trustDeviceClientProvider: Provider<TrustDeviceClient> = single {
        val store = TrustDeviceKeys.trustDeviceDataStore.getValue(context, TrustDeviceKeys.delegatedProperties[0])
        TrustDeviceClient(context, store as DataStore<Preferences>, appScope.get())
    }

    // LitoApplication's and MainActivity's lazy fields, under the names they fetch them by.
    @JvmField val lazyRenderHandlerProvider: Provider<TrustDeviceClient> = trustDeviceClientProvider
    @JvmField val deferredDependencyProvider: Provider<TrustDeviceClient> = trustDeviceClientProvider
    @JvmField val lazyJobParametersProvider: Provider<CredentialStore> = credentialStoreProvider

    @JvmField val clientLogFileProvider: Provider<ClientLogFileProvider> = single { ClientLogFileProvider(context) }

    /** LitoApplication.clientLogUploadScheduler. */
    @JvmField val lazyJobSchedulerProvider: Provider<ClientLogUploadScheduler> = single {
        ClientLogUploadScheduler(context, sessionStateManagerProvider.get())
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
            override fun build(): ActivityRetainedComponent = object : ActivityRetainedComponent {}
        }
}
