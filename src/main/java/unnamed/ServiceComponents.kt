package unnamed

/** What a service's component is to the service that injects itself from it (InjectedMessagingService). */
interface EntryPoint

// A service's component (Hilt's ServiceComponent, made by AppComponent for each service) is the
// first commit's DelegatingListener.java: it hands the application graph on as its delegate.
