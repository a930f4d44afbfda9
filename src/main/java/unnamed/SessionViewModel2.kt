/*
 * Holds the session list UI state for the logged-in user. uiState feeds receipt state and active
 * user through LoginStateCombiner and UiStateTransform into a StateFlow that starts from
 * initialState. A separate stateFlow changes only through compare-and-set loops. A user counts as
 * logged in only while receipt state is LoggedIn, and later steps check this again so that a
 * departed user's data is replaced.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext

class SessionViewModel2(
    private val dataSource: SessionDataSource,
    private val appConfig: AppConfigRepository,
    private val settingsSource: ChatSettingsSource,
    private val navigator: SessionNavigator,
    private val sessionState: UserSessionState,
) : BaseViewModel() {

    var trackedUserId: Long? = null

    private val stateFlow = StateFlowFactory.create(SessionUiState())
    private val eventFlow = EventChannel.create(0, 1, null, 5)
    private val eventCollector = FlowCollectorAdapter(eventFlow)

    /**
     * This must stay below stateFlow, because createState reads stateFlow.value and would
     * otherwise run before that field is set.
     */
    private val initialState: SessionUiState =
        createState(resolveLoggedInUserId())

    val uiState = FlowSharing.toStateFlow(
        LatestTransformFlow(
            UiStateTransform(null, this, 6),
            FlowOperators.adapt(
                CombinedFlow(
                    sessionState.receiptState,
                    sessionState.activeUser,
                    LoginStateCombiner(this, null, 3),
                    0,
                )
            ),
            EmptyCoroutineContext,
            -2,
            OverflowPolicy.SUSPEND,
        ),
        ViewModelScopes.of(this),
        WhileSubscribedOr(5000L, 0L),
        initialState,
    )

    private var refreshParams: RefreshParams =
        RefreshParams(0, 0)

    init {
        CoroutineLaunchers.launch(ViewModelScopes.of(this), null, null, SessionStartupTask(this, null, 4), 3)
        CoroutineLaunchers.launch(ViewModelScopes.of(this), null, null, SessionStartupTask(this, null, 0), 3)
        CoroutineLaunchers.launch(ViewModelScopes.of(this), null, null, SessionStartupTask(this, null, 1), 3)
    }

    /**
     * Any login state other than LoggedIn gives null, even when an active user is set.
     */
    fun resolveLoggedInUserId(): Long? {
        return sessionState.activeUser.backing.value.takeIf {
            sessionState.receiptState.backing.value == ServerClientLoginState.LoggedIn
        }
    }

    /**
     * A non-null user starts in loading, and only the notification prompt flag is carried over
     * from stateFlow.
     */
    fun createState(userId: Long?): SessionUiState {
        return SessionUiState(
            loggedInUserId = userId,
            isLoading = userId != null,
            isNotificationPromptDismissed = stateFlow.value.isNotificationPromptDismissed,
        )
    }

    /**
     * No user, or a user other than the one the state holds, gives a fresh state. Only the very
     * initialState instance, not an equal copy, is filled from the repository, and any other state
     * is returned as is. For example, state for user 7 while user 9 is logged in yields
     * createState(9).
     */
    fun refreshState(currentState: SessionUiState): SessionUiState {
        val currentUserId = resolveLoggedInUserId()
        return if (currentUserId == null || currentState.loggedInUserId != currentUserId) {
            createState(currentUserId)
        } else if (currentState === initialState) {
            resolveState(currentState, currentUserId)
        } else {
            currentState
        }
    }

    /**
     * Adds one to the repository's selfUserId, retrying if another thread changed it between the
     * read and the set.
     */
    fun bumpVersion() {
        val selfUserId = (dataSource as TencentImChatRepository).selfUserId
        while (true) {
            val current = selfUserId.value
            if (selfUserId.compareAndSet(current, current + 1L)) return
        }
    }

    fun updateIfUserMatches(
        userId: Long,
        transform: (SessionUiState) -> SessionUiState,
    ) {
        // State held for another user is replaced before the transform runs, and with no match the
        // value is written back unchanged. A lost race reruns the loop, so transform may run more
        // than once.
        while (true) {
            val currentState = stateFlow.value
            var nextState = currentState
            val currentUserId = resolveLoggedInUserId()
            if (currentUserId != null && currentUserId == userId) {
                if (nextState.loggedInUserId != userId) {
                    nextState = createState(userId)
                }
                nextState = transform(nextState)
            }
            if (stateFlow.compareAndSet(currentState, nextState)) return
        }
    }

    fun buildState(
        currentState: SessionUiState,
        sessionSource: ConversationListSource,
        receiptByMid: Set<*>,
    ): SessionUiState {
        val isUnderReview = (settingsSource.settings.backing.value as AppSettings).isUnderReview
        // Under review, typing hints are blanked and each item keeps only its message text, or an
        // empty list when that text is null.
        val processedConversations: List<ConversationListItem> = if (isUnderReview) {
            sessionSource.conversations.map { conv ->
                conv.copy(
                    typeHint = if (conv.isTyping) "" else conv.typeHint,
                    messageTexts = listOfNotNull(conv.messageText),
                )
            }
        } else {
            sessionSource.conversations
        }
        val hasLoadError = sessionSource.hasLoadError
        // A load error clears every loading flag and canLoadMore. Otherwise, for example, a
        // loading source with isAnyLoading already true gives isLoading false and isAnyLoading
        // true.
        return currentState.copy(
            conversations = processedConversations,
            isLoading = !hasLoadError && sessionSource.isLoading && !currentState.isAnyLoading,
            hasLoadError = hasLoadError,
            isAnyLoading = !hasLoadError && (sessionSource.error != null || (currentState.isAnyLoading && sessionSource.isLoading) || (currentState.hasActionError && sessionSource.conversations.isEmpty())),
            isRefreshing = !hasLoadError && currentState.isRefreshing,
            isLoadingMore = !hasLoadError && currentState.isLoadingMore,
            canLoadMore = if (sessionSource.hasLoadError || !sessionSource.hasMore || currentState.hasActionError) false else true,
            receiptInfo = receiptByMid,
        )
    }

    fun resolveState(currentState: SessionUiState, currentUserId: Long): SessionUiState {
        val repo = dataSource as TencentImChatRepository
        // Only a snapshot owned by the account now logged in is used; otherwise currentState is
        // returned unchanged.
        val sessionSource =
            repo.clock.backing.value?.takeIf { it.owner == repo.getLoggedInAccount() }
                ?.let { snapshot ->
                    val avatarsByAccount = repo.avatarsByAccount.value as Map<*, *>
                    val avatarMids = avatarsByAccount[snapshot.owner?.id] as Map<*, *>? ?: emptyMap<Any?, Any?>()
                    snapshot.state
                        .applyAvatarsToConversations(avatarMids)
                        .recalculateRelativeTimes()
                }
                ?: return currentState

        // The id is checked again in case the user changed meanwhile, and a change yields an
        // empty, non-loading state.
        return if (resolveLoggedInUserId() == currentUserId) {
            buildState(currentState, sessionSource, emptySet<Any?>())
        } else {
            createState(null)
        }
    }
}
