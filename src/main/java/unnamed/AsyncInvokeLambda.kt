package unnamed

/** Invokes [task] with the request's wrapped target. */
private suspend fun asyncInvokeLambda(
    request: ImageUploader,
    task:
        TaskContinuation,
) {
    // The cast throws ClassCastException when target is not an UploadTarget.
    task(request.target as UploadTarget)
}

/**
 * Emits to [collector] the first of [states] that is not [UnchangedChange], or [UnchangedChange]
 * when every state is unchanged.
 */
private suspend fun asyncInvokeLambda(
    collector: Collector,
    vararg states: StateChange<*>,
) {
    // Empty states, like all-unchanged states, emit UnchangedChange.
    collector.emit(states.firstOrNull { it != UnchangedChange } ?: UnchangedChange)
}
