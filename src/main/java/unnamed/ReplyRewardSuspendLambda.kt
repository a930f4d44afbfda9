/*
 * Packs a receiver, an argument and an amount into a suspend function; kind chooses between
 * fetching blocked users, fetching a friends page, or building a custom voice message.
 */
package unnamed

class ReplyRewardSuspendLambda(
    private val receiver: Any,
    private val argument: Any?,
    private val amount: Int,
    private val kind: Int,
) : suspend () -> Any? {

    /**
     * This constructor always uses kind 0.
     */
    constructor(sessionHolder: SessionHolder, amount: Int, cursor: UserCursor) :
        this(sessionHolder, cursor, amount, 0)

    override suspend fun invoke(): Any? = when (kind) {
        0 -> (receiver as SessionHolder).relationApi.fetchBlocked(
            BlockedUsersRequest(amount, argument as UserCursor),
        )
        1 -> {
            // Kind 1 turns amount into an offset: pageSize 20 and amount 3 give "40".
            val request = RelationPage(
                (argument as RelationPage).pageSize.toLong().times(amount - 1).toString(),
                argument.pageSize,
            )
            (receiver as SessionHolder).relationApi.fetchFriends(FriendsRequest(request))
        }
        else -> {
            val url = (receiver as ImSdkClient).cuStore
                .resolveUrl((argument as MessageInfo).path)
            CustomVoiceMessageData(url, amount)
        }
    }
}
