/*
 * Derives session values: the logged-in user's gender, the conversations eligible for a reply
 * reward with a deadline, and whether a session key differs from the logged-in account.
 */
package unnamed

class SessionCoroutine {

    /**
     * Returns the user's gender only when logged in and the user's mid equals the session's
     * current mid; otherwise, or when gender is null, gives Unknown.
     */
    suspend fun resolveGender(user: UserInfo?, state: LoginState, homeViewModel: HomeViewModel, timestamp: Long): Gender {
        if (user == null) return Gender.Unknown
        val userId = user?.takeIf { state == LoginState.LoggedIn && it.mid == homeViewModel.userSession.currentMid() }?.mid
        val matchedUser = userId?.let { user }
        if (matchedUser != null) {
            matchedUser.gender?.let { return it }
        }
        return Gender.Unknown
    }

    suspend fun buildReplyReward(page: ChatPageData, user: UserInfo, config: FlagValue): ReplyRewardEvaluation {
        val generatedResponse = config.value
        val currentTimestamp = System.currentTimeMillis()
        val deadlineSet = linkedSetOf<String>()
        var deadline: Long? = null
        // A conversation qualifies when computeDeadline is non-null and its last message is not
        // mine; deadline ends up as the last qualifying conversation's value, not the earliest.
        page.conversations.forEach { conversation ->
            val userPresence = conversation.lastMessageIncomeAmountLogic
            val userMid = user
            val remainingTime = generatedResponse
            val subType = conversation.lastMessageSubType
            val messageType = conversation.lastMessageType
            val isFromMyself = conversation.lastMessageIsMine
            val calculateDeadline = computeDeadline(userPresence, remainingTime, userMid, messageType, subType, currentTimestamp)
            val isReplyAllowed = isFromMyself == false
            // Conversations with a pending draft are skipped.
            val shouldTransformToSponsored = conversation.draft.isNullOrEmpty()
            if (calculateDeadline != null && isReplyAllowed && shouldTransformToSponsored) {
                deadlineSet += conversation.id
                deadline = calculateDeadline
            }
        }
        return ReplyRewardEvaluation(page to deadlineSet, deadline)
    }

    suspend fun sessionChanged(state: ImSessionState, client: ImSdkClient, key: ConversationSessionKey): Boolean {
        // True when the logged-in account differs from key, or matches it while state holds a
        // different mid; a matching account with a null state mid gives false.
        val currentKey = if (client.getLoggedInAccount() == key) {
            val mid = state.mid
            mid != null && mid != key.mid
        } else {
            true
        }

        return currentKey
    }
}
