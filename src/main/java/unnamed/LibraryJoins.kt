package unnamed

// Other library names under the app's invented names, for its Kotlin files (Java files use the real types).
typealias ReflectedMethodReference = kotlin.jvm.internal.FunctionReferenceImpl
typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event
typealias FileSystemError = kotlin.io.FileSystemException
