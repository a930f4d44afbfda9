package unnamed

/**
 * What AuthRepository hands its login reports to: a report for the user it concerns (null when signed
 * out). The config repository's `EventBus` (version(), updateConfig) is another thing: SessionModule.
 */
interface EventBus {
    suspend fun reportLog(userId: Long?, event: LogReportRequest)
}
