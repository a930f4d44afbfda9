// Stand-in for the Tencent IM SDK (not served): a small in-process IM service written from the app's callers.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends and reads the C2C messages of the client's logged-in user. */
public class V2TIMMessageManager {
    final V2TIMManager client;
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** A message holding the app's own bytes; it gets its msgID when it is sent or stored. */
    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    /**
     * Sends a C2C message to receiver; groupID, priority, onlineUserOnly and offlinePushInfo are not
     * used by this stand-in. On success the sent message carries its msgID, seq and timestamp.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              Object offlinePushInfo, V2TIMValueCallback<V2TIMMessage> callback) {
        ImCloud.send(client, message, receiver, callback);
        return message.msgID;
    }

    /** Stores a message in the user's conversation with userID without sending it. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        ImCloud.insertLocal(client, message, userID, sender, callback);
        return message.msgID;
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImCloud.find(client, messageIDList, callback);
    }

    /** count messages with userID older than lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImCloud.history(client, userID, count, lastMsg, callback);
    }

    /** Clears the unread count with userID; userID's clients get a read receipt. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImCloud.markRead(client, userID, callback);
    }
}
