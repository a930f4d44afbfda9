package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zalriren.lito.MainActivity
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * MainActivity's component, on Hilt's activity component manager: it fills the activity's fields
 * from the application's graph, keeps the retained saved-state holder in step with the activity,
 * and gives Hilt's view-model factory the app's view models.
 */
class ActivityComponent(private val owner: MainActivity) :
    ActivityComponentManager(owner), DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {

    private val app: AppComponent
        get() = (owner.application as ComponentOwner).component() as AppComponent

    fun component(): Any = generatedComponent()

    override fun createComponent(): Any = this

    fun inject(activity: MainActivity) {
        val app = app
        activity.analyticsSdkManager = app.analyticsManager.get()
        activity.analyticsDispatcher = app.analyticsDispatcherProvider.get()
        activity.appLaunchAnalyticsReporter = app.launchTracker.get()
        activity.lazyDependency = LazyProviders.lazyOf(app.deferredDependencyProvider)
    }

    /** After super.onCreate: a holder left without extras (a new retained scope) takes the activity's. */
    fun onCreated() {
        val holder = savedStateHandleHolder
        if (holder.isInvalid) {
            holder.setExtras(owner.defaultViewModelCreationExtras)
        }
    }

    fun onDestroyed() {
        savedStateHandleHolder.clear()
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            app.viewModelProviders.keys.associateWith { true },
            ViewModels(app.viewModelProviders),
        )

    /** The view-model scope: each build hands Hilt the map of view-model providers. */
    private class ViewModels(
        private val providers: Map<Class<*>, Provider<ViewModel>>,
    ) : ViewModelComponentBuilder, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): ViewModelComponent = this
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = providers
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
