package unnamed

import kotlinx.coroutines.flow.update

class SaveProfileAction(
    private val store: ProfileViewModel2,
    private val item: ProfileEvent,
) {
    suspend fun runFirst() {
        val remoteProfile = store.repository.unfollow(item.id)

        if (remoteProfile.exceptionOrNull() == null) {
            // Only on success. The count is clamped so an unfollow never takes it below zero, and
            // the entry leaves the following list but stays in followers with isFollowing cleared.
            store.uiState.update { state ->
                state.copy(
                    followingCount = (state.followingCount - 1).coerceAtLeast(0),
                    following = state.following.copy(state.following.items.filter { it.id != item.id }),
                    followers = state.followers.copy(state.followers.items.map { if (it.id == item.id) it.copy(isFollowing = false) else it }),
                )
            }
        }

        // On failure the state is written back unchanged (it has no error message). trySend does
        // not suspend, so the event is dropped if the channel cannot accept it.
        if (remoteProfile.exceptionOrNull() != null) {
            store.uiState.update { state ->
                state.copy()
            }
            store.events.trySend(UnfollowFailed)
        }
    }

    suspend fun runSecond() {
        val relation = item
        val updatedRelation = relation.copy(isFollowing = true)
        val api = store.repository.follow(item.id)
        // A failed follow leaves the state unchanged.
        if (api.exceptionOrNull() == null) {
            store.uiState.update { state ->
                state.copy(
                    followingCount = state.followingCount + 1,
                    following = state.following.copy(
                        // Only put the followed entry on top of a list that is already loaded
                        if (state.following.isLoaded) {
                            // The entry moves to the front with no duplicate: following [A, B]
                            // plus B gives [B, A].
                            listOf(updatedRelation) + state.following.items.filterNot { it.id == item.id }
                        } else {
                            state.following.items
                        }
                    ),
                    followers = state.followers.copy(
                        state.followers.items.map { follower -> if (follower.id == item.id) updatedRelation else follower }
                    ),
                )
            }
        }
    }
}
