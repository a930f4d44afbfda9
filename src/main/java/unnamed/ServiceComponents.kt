package unnamed

import dagger.hilt.android.components.ServiceComponent

/** What a service's component is to the service that injects itself from it (InjectedMessagingService). */
interface EntryPoint

/**
 * A service's component (Hilt's ServiceComponent, made by AppComponent for each service): it
 * hands the application graph on as [delegate], which the service reads its fields from.
 */
class DelegatingListener(@JvmField val delegate: AppComponent) : ServiceComponent, EntryPoint
