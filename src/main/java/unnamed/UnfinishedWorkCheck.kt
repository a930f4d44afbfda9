package unnamed

/**
 * Logs a failed check for unfinished work, waits with a capped backoff and returns true.
 */
private suspend fun unfinishedWorkCheck(
    collector: Collector,
    cause: Throwable,
    attempt: Long,
): Boolean {
    Strings.get().error(UnfinishedWorkConfig.tag, "Cannot check for unfinished work", cause)
    // Linear backoff, capped at the maximum delay.
    val nextDelay = (attempt * 30000L).coerceAtMost(UnfinishedWorkConfig.maxDelayMillis)
    // With a 30000 ms step, attempt 3 waits 90000 ms unless maxDelayMillis is smaller.
    CoroutineDelays.delay(nextDelay)
    // Always true, whatever the attempt count.
    return true
}
