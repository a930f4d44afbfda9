package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 *  Provides thread-safe initialization of analytics SDK components.
 * @param components Set of analytics SDK components to initialize
 */
class AnalyticsSdkManager(private val components: Set<Feature>) {
    /** The SDKs MainActivity attaches to itself on create. */
    val sdks: Set<Feature> get() = components

    private val mutex = Mutex()

    @Volatile
    private var initialized = false

    /**
     * Initializes all analytics components if not already initialized.
     * Thread-safe implementation using double-checked locking pattern.
     */
    suspend fun initializeComponents() {
        // This fast path takes no lock; the volatile read sees the flag once another coroutine has
        // set it.
        if (initialized) return

        mutex.withLock {
            if (!initialized) {
                components.forEach { component ->
                    try {
                        component.execute()
                    } catch (e: CancellationException) {
                        // cancellation propagates without logging and leaves the manager uninitialized
                        throw e
                    } catch (e: Throwable) {
                        logInitializationFailure(component, e)
                    }
                }
                // Set even when components failed, so no component runs twice and failed
                // components are not retried.
                initialized = true
            }
        }
    }

    private fun logInitializationFailure(component: Feature, error: Throwable) {
        // An error while logging is swallowed so it cannot escape initialization.
        runCatching {
            val message = "${component.name} initialization failed: ${error.message}"
            // 6 is the error priority
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                Logger.createLogger("AnalyticsSdkManager").e(message, error)
            }
        }
    }

    companion object {
        /** Logs an SDK whose attach to the activity failed; the other SDKs still attach. */
        @JvmStatic
        fun reportAttachFailure(sdk: Feature, error: Throwable) {
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                Logger.createLogger("AnalyticsSdkManager").e("${sdk.name} attach failed: ${error.message}", error)
            }
        }
    }
}
