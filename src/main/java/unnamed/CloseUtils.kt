package unnamed

/** Closes a statement after its block, without letting a failure to close hide the block's own error. */
object CloseUtils {
    @JvmStatic
    fun closeFinally(resource: AutoCloseable?, cause: Throwable?) {
        // As AutoCloseable.use does: a close failure is added to the pending cause.
        if (resource == null) return
        if (cause == null) {
            resource.close()
        } else {
            try {
                resource.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
