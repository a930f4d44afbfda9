package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The relation list's view model (following, followers, friends), defined nowhere: written from SaveProfileAction,
 * its follow/unfollow step, with only the members that step uses (the repository, the state, the event channel).
 * DispatchLambda2 case 16 (selectTab) and FeedSectionLambda (refresh, loadNextPage, onActionClick) name more,
 * whose bodies survive nowhere.
 */
class ProfileViewModel2(val repository: UserRepositoryImpl) : ViewModel() {
    val uiState = MutableStateFlow(RelationListUiState())
    val events = Channel<UiEvent>(Channel.BUFFERED)
}

/** The relation list's event after a failed unfollow (SaveProfileAction). */
object UnfollowFailed : UiEvent
