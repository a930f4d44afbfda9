package unnamed

// part/profile3: names of the profile settings, joined or written from their callers.

/**
 * One price the message-price picker offers (ImMessagePriceUiState.options; TaskContinuation case 21 sends the
 * chosen one with the custom-price flag): the IM price the server lists in ImStatus.prices, whose fields
 * (amount, assetType, priceId) are those of ImMessagePriceUpdateRequest beside customPriceEnabled.
 */
typealias PriceOptionItem = ImMessagePrice

/**
 * The relation list's tabs (RelationListUiState.selectedTab). The first commit calls the tab enum UiEvent, a name that
 * here is the view models' one-off event type; ComposeContentLambda2 case 6 gives the order: following, followers, friends.
 */
enum class RelationTab { Following, Followers, Friends }

/** One user of a relation list (SaveProfileAction reads id and isFollowing and copies it with isFollowing). */
typealias ProfileEvent = UserInfo

/**
 * One tab's loaded pages (RelationListUiState's following/followers/friends). ChunkMerger builds it after a page:
 * (users, false, false, true, hasMore, page + 1, null); SaveProfileAction copies it with its items and reads
 * isLoaded, ComposeContentLambda2 case 6 reads title (null: the tab's own title).
 */
data class ChunkState(
    @JvmField val items: List<ProfileEvent> = emptyList(),
    @JvmField val isLoading: Boolean = false,
    @JvmField val isLoadingMore: Boolean = false,
    @JvmField val isLoaded: Boolean = false,
    @JvmField val hasMore: Boolean = false,
    @JvmField val page: Int = 0,
    @JvmField val title: String? = null,
)
