package unnamed

// Emits the value and, when a delay is given, emits its transform after that delay plus one millisecond
suspend fun delayedEmit(collector: q63, input: ReplyRewardEvaluation, transform: (Any?) -> Any?) {
    val value = input.value
    val millis = input.remainingMillis
    // The first value is emitted before any wait, even when millis is zero.
    collector.e(value)
    if (millis != null) {
        cja.o(millis + 1)
        val transformed = transform(value)
        collector.e(transformed)
    }
}
