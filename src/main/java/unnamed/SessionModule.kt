package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app-wide holder of what is fetched for the session: the remote app config (RemoteAppConfigRepository
 * hands it over; AccountRepository reads its features) and the business config (BusinessConfigFetch), under a
 * version. A writer reads the version before its request and writes, under this object's lock, only if the
 * version is still the one it read. It is the config repository's `EventBus` (version(), updateConfig).
 */
object SessionModule {
    /** Read and compared under this object's lock. */
    @Volatile
    var sessionVersion: Long = 0L

    val remoteConfig = MutableStateFlow<RemoteAppConfig?>(null)

    val businessConfig = MutableStateFlow<BusinessConfig?>(null)

    /**
     * Each value (a feedback id, or null) schedules a client log upload (AppStartupInitializer stage 0 collects
     * them); the page's uploadClientLogs sends them (BufferHolder 15, tryEmit: the buffer's size is chosen here).
     */
    val events = MutableSharedFlow<String?>(extraBufferCapacity = 16)

    fun version(): Long = sessionVersion

    fun updateConfig(config: RemoteAppConfig) {
        remoteConfig.value = config
    }
}
