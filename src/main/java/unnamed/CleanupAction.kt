package unnamed

/** What removes the temporary files made for an upload. */
fun interface CleanupAction {
    fun invoke()
}
