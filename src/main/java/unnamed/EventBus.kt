package unnamed

/**
 * The app-wide holder that log reports go through and the remote app config is handed to: a
 * report for the user it concerns (null when signed out); the config's version, which moves on
 * with each change, and the config update.
 */
interface EventBus {
    suspend fun reportLog(userId: Long?, event: LogReportRequest)

    fun version(): Long

    fun updateConfig(config: RemoteAppConfig)
}
