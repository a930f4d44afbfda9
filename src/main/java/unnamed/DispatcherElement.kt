package unnamed

/** A coroutine context element that is a dispatcher (the safe cast of a dispatcher context key). */
typealias DispatcherElement = kotlinx.coroutines.CoroutineDispatcher
