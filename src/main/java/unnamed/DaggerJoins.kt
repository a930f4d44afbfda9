package unnamed

import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import dagger.Lazy
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.internal.DoubleCheck
import javax.inject.Provider

// The hand-written dependency graph stands on the Dagger and Hilt runtime: the names the app uses
// for its pieces, joined to the library.

/** Makes the application's component on first use, once, and hands it out. */
typealias ComponentHolder = ApplicationComponentManager

fun ApplicationComponentManager.component(): Any = generatedComponent()

/** A dependency fetched on its first get() and kept. */
typealias DependencyProvider<T> = Lazy<T>

object LazyProviders {
    @JvmStatic
    fun <T : Any> lazyOf(provider: Provider<T>): Lazy<T> = DoubleCheck.lazy(provider)
}

/** Makes each worker by its class name through the factory the map gives for it. */
typealias DelegatingWorkerFactory = HiltWorkerFactory

object WorkerFactories {
    @JvmStatic
    fun create(
        factories: Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>,
    ): HiltWorkerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories)
}
