/*
 * Pushes each emitted value into the home view model, writing its state flow and fields directly.
 * Mode 3 handles (user id, login state) pairs. When the pair changes, it resets paging, cancels
 * the current load, and then either tears down polling and the loaded user or reloads matches.
 */
package unnamed

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// mode selects which of the view model's observed flows this collector handles.
class ViewModelStateCollector(
  private val viewModel: HomeViewModel,
  private val mode: Int,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (mode) {
      0 -> {
        val status = value as ReviewStatus
        viewModel._matchesState.update {
          it.copy(isReviewAfterLogin = status.isUnderReview)
        }
      }

      1 -> {
        val config = value as AccountConfig?
        viewModel._matchesState.update {
          // A null config or a missing matching section both count as disabled.
          it.copy(isMatchingEnabled = config?.matching?.enabled == true)
        }
      }

      2 -> {
        val event = value as UserUpdateEvent
        val session = viewModel.session
        // Update events are ignored unless a user is logged in and the event's id matches the
        // current user.
        if (session.loginState.value == LoginState.LoggedIn && session.userId.value == event.userId) {
          viewModel.applyUserUpdate(event.data, false)
        }
      }

      3 -> {
        @Suppress("UNCHECKED_CAST")
        val (userId, loginState) = value as Pair<Long, LoginState>
        // A repeated identical pair is a no-op, so the reset below runs only when the id or the
        // login state changes.
        if (userId == viewModel.lastUserId && loginState == viewModel.lastLoginState) {
          return
        }
        viewModel.lastUserId = userId
        viewModel.lastLoginState = loginState
        // The generation is raised before the old job is cancelled, so loads started earlier keep
        // the previous number.
        viewModel.loadGeneration += 1L
        viewModel.loadJob?.cancel()
        viewModel.loadJob = null
        viewModel.nextPage = 1
        // Paging restarts at page 1 with a zero cursor and no seen ids.
        viewModel.pageCursor = PageCursor(0, 0)
        viewModel.seenIds.clear()
        viewModel._matchesState.update {
          it.copy(
            matches = emptyList(),
            isLoadingMore = false,
            isEndReached = false,
            isRefreshing = false,
            isLoading = true,
            errorMessage = null,
          )
        }
        // When logged out, polling and the loaded user are cleared and no load is started.
        if (loginState != LoginState.LoggedIn) {
          viewModel.pollingScope?.cancel()
          viewModel.pollingScope = null
          viewModel.pollingUserId = null
          viewModel.clearLoadedUser()
        } else {
          val pollingUserId = viewModel.pollingUserId
          // Existing polling is kept only when it already belongs to this user id.
          if (pollingUserId == null || pollingUserId != userId) {
            viewModel.pollingScope?.cancel()
            viewModel.pollingScope = null
            viewModel.pollingUserId = null
          }
          val loadedUserId = viewModel.loadedUserId
          if (loadedUserId == null || loadedUserId != userId) {
            viewModel.clearLoadedUser()
          }
          viewModel.loadMatches(false)
        }
      }

      else -> {
        val gender = value as Gender
        viewModel._matchesState.update {
          it.copy(gender = gender)
        }
        // Any gender other than Male saves the default filter over the stored preferences.
        if (gender != Gender.Male) {
          viewModel.filterPreferences.save(MatchFilter.defaultFilter())
        }
      }
    }
  }
}
