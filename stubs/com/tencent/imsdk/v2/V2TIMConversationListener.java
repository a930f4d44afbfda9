// Stand-in for the Tencent IM SDK (not served): a small in-process IM service written from the app's callers.
package com.tencent.imsdk.v2;

import java.util.List;

/** Conversation list events of the logged-in user; every method does nothing unless overridden. */
public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onConversationDeleted(List<String> conversationIDList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
