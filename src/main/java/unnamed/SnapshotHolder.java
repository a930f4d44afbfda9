/*
 * Holds a quick-reply snapshot that only the current owner can refresh; calls from other objects
 * are ignored.
 */
package unnamed;

public final class SnapshotHolder {
    public Object owner;
    public QuickReplySnapshot snapshot;

    public final void update(Object obj, MessageChatUiState messageChatUiState) {
        obj.getClass();
        if (this.owner != obj) {
            return;
        }
        Long l = messageChatUiState.getLoginSessionId();
        Long l2 = messageChatUiState.getConversationId();
        // A snapshot needs both ids, permission to send, a remaining count above zero and a
        // non-empty reply list; if any check fails, it is set to null.
        this.snapshot = (l == null || l2 == null || !messageChatUiState.getCanSendToOther() || messageChatUiState.getQuickReplyRemaining() <= 0 || messageChatUiState.getQuickReplies().isEmpty()) ? null : new QuickReplySnapshot(l.longValue(), l2.longValue(), messageChatUiState.getQuickReplies(), messageChatUiState.getQuickReplyRemaining());
    }
}
