package unnamed

/**
 * The conversation selected in the foreground: opened as the [generation]-th selection, [isReady]
 * once its session is ready, at server time [serverTime].
 */
data class ServerTimeInfo(
    val generation: Long,
    val isReady: Boolean,
    val serverTime: Long,
)
