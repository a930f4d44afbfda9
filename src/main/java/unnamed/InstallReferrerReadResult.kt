package unnamed

/** Outcome of reading the Play install referrer. */
sealed interface InstallReferrerReadResult {
    data class Success(val info: InstallReferrerInfo) : InstallReferrerReadResult

    /** The store cannot give a referrer on this device or to this app. */
    data object Unavailable : InstallReferrerReadResult

    /** The connection failed or timed out; a later read may succeed. */
    data object Failed : InstallReferrerReadResult
}
