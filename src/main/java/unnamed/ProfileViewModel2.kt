package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The relation list's view model (following, followers, friends), defined nowhere: written from SaveProfileAction,
 * its follow/unfollow step (the repository, the state, the event channel), DispatchLambda2 case 16 (selectTab, only
 * on a change of tab) and FeedSectionLambda (refresh, loadNextPage). A tab's pages are the repository's following,
 * followers and friends (getRelationPage) lists; ChunkMerger keeps each loaded page.
 */
class ProfileViewModel2(val repository: UserRepositoryImpl) : ViewModel() {
    val uiState = MutableStateFlow(RelationListUiState())
    val events = Channel<UiEvent>(Channel.BUFFERED)

    /** Shows [tab], loading its first page the first time. */
    fun selectTab(tab: RelationTab) {
        uiState.update { it.copy(selectedTab = tab) }
        if (!chunk(tab).isLoaded) refresh()
    }

    /** The shown tab's first page again. */
    fun refresh() = load(uiState.value.selectedTab, 1)

    /** The shown tab's next page, when it has one and none is loading. */
    fun loadNextPage() {
        val tab = uiState.value.selectedTab
        val chunk = chunk(tab)
        if (chunk.hasMore && !chunk.isLoadingMore) load(tab, chunk.page)
    }

    private fun chunk(tab: RelationTab) = uiState.value.let {
        when (tab) {
            RelationTab.Following -> it.following
            RelationTab.Followers -> it.followers
            RelationTab.Friends -> it.friends
        }
    }

    private fun setChunk(tab: RelationTab, update: (ChunkState) -> ChunkState) = uiState.update {
        when (tab) {
            RelationTab.Following -> it.copy(following = update(it.following))
            RelationTab.Followers -> it.copy(followers = update(it.followers))
            RelationTab.Friends -> it.copy(friends = update(it.friends))
        }
    }

    private fun load(tab: RelationTab, page: Int) {
        setChunk(tab) { if (page == 1) it.copy(isLoading = true) else it.copy(isLoadingMore = true) }
        viewModelScope.launch {
            val result = when (tab) {
                RelationTab.Following -> repository.getFollowing(page)
                RelationTab.Followers -> repository.getFollowers(page)
                RelationTab.Friends -> repository.getRelationPage(page)
            }
            // ChunkMerger keeps the page and the next page to load (page + 1); a failure only ends the loading.
            setChunk(tab) { chunk ->
                result.fold({ ChunkMerger(page == 1, it, page).invoke(chunk) as ChunkState }, { chunk.copy(isLoading = false, isLoadingMore = false) })
            }
        }
    }
}

/** The relation list's event after a failed unfollow (SaveProfileAction). */
object UnfollowFailed : UiEvent
