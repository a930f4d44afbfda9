/*
 * Loads a page of moment comments and sets exactly one banner flag from the outcome. Separately,
 * it starts a verification request and clears local data when no sync time is present.
 */
package unnamed

private suspend fun loadAndFlag(viewModel: MomentDetailViewModel, momentId: Long, reset: Boolean, loadingMore: MutableState<Boolean>, justRepliedBanner: MutableState<Boolean>, justLoadedMore: MutableState<Boolean>) {
    var loadedPage: Boolean
    try {
        loadedPage = viewModel.loadComments(momentId, reset)
    } finally {
        // Cleared in finally, so a throwing load still ends the loading state. In that case no
        // banner flag is set.
        loadingMore.value = false
    }
    when {
        loadedPage && reset -> { justRepliedBanner.value = true }
        loadedPage -> { justLoadedMore.value = true }
    }
}

private suspend fun refreshStatus(viewModel: MomentDetailViewModel, momentId: Long, hasLocalAuth: Boolean, loadingMore: MutableState<Boolean>, reviewMoment: String, existingId: Long?) {
    // Skips when not locally authenticated, when an id already exists, or while a load is in
    // flight.
    if (!hasLocalAuth || existingId != null || loadingMore.value) return
    val authState = HomeFeedProvider.collectInitialValue(
        viewModel.performVerification,
        VerificationRequest(reviewMoment, momentId, null, 2)
    )
    // Set only after the verification value has arrived.
    loadingMore.value = true
    val lastSyncTime = authState.lastSyncTime
    // A lastSyncTime of 0 triggers clearIfAbsent; any other value leaves the view model's data as
    // it is.
    if (lastSyncTime == 0L) {
        viewModel.clearIfAbsent()
    }
}
