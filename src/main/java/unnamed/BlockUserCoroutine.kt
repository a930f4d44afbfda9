/*
 * Extension functions on ChatMessageViewModel for blocking. blockUser calls the block repository
 * and reports the result as toast events. observeBlockedState collects the repository's event flow
 * through a chain of wrapping collectors, but only when blocked is true.
 */
package unnamed

import com.zalriren.lito.R

suspend fun ChatMessageViewModel.blockUser(targetUserId: Long, blocked: Boolean) {
    val chat = resolveChatState(chatState.value)
    // Does nothing when the id is not the current conversation's, sending to the other side is not
    // allowed, or that account is canceled.
    if (targetUserId != chat.conversationId || !chat.canSendToOther ||
        chat.otherAccountStatus == UserAccountStatus.USER_ACCOUNT_STATUS_CANCELED
    ) {
        return
    }
    val result = if (blocked) {
        blockRepository.block(targetUserId)
    } else {
        blockRepository.unblock(targetUserId)
    }
    if (result.isSuccess) {
        chatEvents.tryEmit(
            ToastEvent(
                message = getString(if (blocked) R.string.im_block_toast1 else R.string.im_block_toast2, null)!!,
            ),
        )
    }
    // A failed result emits the generic toast instead. A Result is either success or failure, so
    // one call emits at most one toast.
    if (result.exceptionOrNull() != null) {
        chatEvents.tryEmit(ToastEvent(message = getString(R.string.me_follow_toast1, null)!!))
    }
}

suspend fun ChatMessageViewModel.observeBlockedState(targetUserId: Long, blocked: Boolean) {
    if (!blocked) {
        return
    }
    // Follows the repository's event flow, filtered to the target user, while the user is blocked
    val repositoryImpl = repository as RepositoryImpl
    repositoryImpl.events.flow.collect(
        RepositoryFlowCollector(
            FlowCollectorAdapter(
                UserIdFilterCollector(BlockedStateCollector(this, targetUserId, 1), targetUserId, 1),
                22,
            ),
            repositoryImpl,
            2,
        ),
    )
}
