package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class QuickReplySnapshotTest {
    @Test
    fun keepsQuickRepliesOnlyForItsOwnerWhileTheyCanBeSent() {
        val owner = Any()
        val holder = SnapshotHolder().apply { this.owner = owner }
        val sendable = MessageChatUiState(
            conversationId = 7L, loginSessionId = 3L, isPeerTypeResolved = true,
            quickReplies = listOf("hi"), quickReplyRemaining = 2L,
        )
        holder.update(Any(), sendable)
        assertNull(holder.snapshot)
        holder.update(owner, sendable)
        assertEquals(QuickReplySnapshot(3L, 7L, listOf("hi"), 2L), holder.snapshot)
        holder.update(owner, sendable.copy(quickReplyRemaining = 0L))
        assertNull(holder.snapshot)
        holder.update(owner, sendable.copy(otherAccountType = AccountType.ACCOUNT_TYPE_CUSTOMER_SERVICE))
        assertNull(holder.snapshot)
    }
}
