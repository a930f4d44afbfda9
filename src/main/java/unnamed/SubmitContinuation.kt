/*
 * Submits one of two profile updates depending on stage: stage 0 sends the selected interests, and
 * any other value sends the tag text. When locking, the request carries an empty list or empty
 * text instead of the user's input. A null result shows an error message and calls
 * finishSubmitting; otherwise the returned data is folded into the UI state.
 */
package unnamed

suspend fun ProfileSetupViewModel.submitContinuation(stage: Int, lockState: Boolean, state: ProfileUiState) {
    if (stage == 0) {
        val request = ProfileSetterRequest(
            interestIds = if (lockState) emptyList() else state.selectedInterestIds.toList(),
            lockState = lockState
        )
        onResultReceived(repository.applyShareUpdate(request, ::finishSubmitting)) { interests ->
            if (interests == null) {
                sendMessage("更新兴趣标签失败")
                finishSubmitting()
                return@onResultReceived
            }
            // Returned interest IDs are converted to strings in a new mutable set, matching the
            // string IDs in selectedInterestIds.
            val nextState = state.copy(
                interestGroups = interestGroupsFrom(interests),
                selectedInterestIds = interests.selectedInterestIds.mapTo(mutableSetOf()) { it.toString() },
                badgePreview = interests.badges.map(::toProfileBadgeUi)
            )
            settlePreviewStages(nextState)
            syncEditableState(nextState)
        }
        // Without this return, stage 0 would also fall through into the tag update below.
        return
    }

    val request = TagUpdateRequest(
        tagText = if (lockState) "" else state.tagText,
        lockState = lockState
    )
    onResultReceived(repository.applyTagUpdate(request, ::finishSubmitting)) { intro ->
        if (intro == null) {
            sendMessage("更新个人标签失败")
            finishSubmitting()
            return@onResultReceived
        }
        // A null username keeps the current one; tags are joined with " · ", so ["a", "b"] becomes
        // "a · b", and the edit text is cleared when locked.
        update {
            it.copy(
                username = intro.username ?: it.username,
                mediaInfoText = intro.tags?.firstOrNull().orEmpty(),
                mediaEditText = if (lockState) "" else intro.tags?.joinToString(" · ").orEmpty(),
                profileStateLocked = lockState
            )
        }
    }
}
