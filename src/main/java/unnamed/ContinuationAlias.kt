package unnamed

/** kotlin.coroutines.Continuation as the app's Kotlin files name it without type arguments or import. */
typealias Continuation = kotlin.coroutines.Continuation<Any?>
