package unnamed

/**
 * A null user skips the refresh. The Result is ignored because refreshImConfig logs its own
 * failures.
 */
internal suspend fun AppStateStore.refreshImConfigOnUserChange(userId: Long?) {
    if (userId != null) {
        authRepository.refreshImConfig()
    }
}
