// Stand-in for the Tencent IM SDK (not served): a small in-process IM service written from the app's callers.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM service that every client in this process shares: it keeps each user's C2C conversations and
 * messages and hands a sent message to the receiver's logged-in clients. Callbacks and listeners run
 * on the calling thread, after the service's lock is released.
 */
final class ImCloud {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IN_RECEIVER_BLACKLIST = 20007;

    private static final String C2C_PREFIX = "c2c_";

    /** One C2C conversation in one user's store; messages are kept in seq order. */
    private static final class Conversation {
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        long orderKey;
        long lastSeq;

        Conversation(String peer) {
            this.peer = peer;
        }
    }

    private static final Object lock = new Object();
    private static final Map<String, Map<String, Conversation>> stores = new HashMap<>();
    /** Each user's blacklist. */
    private static final Map<String, java.util.Set<String>> blacklists = new HashMap<>();
    private static final List<V2TIMManager> clients = new CopyOnWriteArrayList<>();
    private static long orderCounter;
    private static long messageCounter;

    private ImCloud() {
    }

    static String conversationId(String userID) {
        return C2C_PREFIX + userID;
    }

    static String peerOf(String conversationID) {
        return conversationID != null && conversationID.startsWith(C2C_PREFIX) ? conversationID.substring(C2C_PREFIX.length()) : null;
    }

    static void loggedIn(V2TIMManager client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    static void loggedOut(V2TIMManager client) {
        clients.remove(client);
    }

    private static Map<String, Conversation> store(String user) {
        Map<String, Conversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }

    /** Returns whether the conversation is new to the user's store. */
    private static boolean append(String owner, String peer, V2TIMMessage message, boolean countUnread) {
        Map<String, Conversation> store = store(owner);
        Conversation conversation = store.get(peer);
        boolean created = conversation == null;
        if (created) {
            conversation = new Conversation(peer);
            store.put(peer, conversation);
        }
        message.seq = ++conversation.lastSeq;
        conversation.messages.add(message);
        conversation.orderKey = ++orderCounter;
        if (countUnread) {
            conversation.unread++;
        }
        return created;
    }

    private static V2TIMConversation snapshot(Conversation conversation) {
        List<V2TIMMessage> messages = conversation.messages;
        V2TIMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        return new V2TIMConversation(conversation.peer, "", null, conversation.unread, last, conversation.orderKey);
    }

    private static long totalUnread(String user) {
        long total = 0;
        for (Conversation conversation : store(user).values()) {
            total += conversation.unread;
        }
        return total;
    }

    private static String nextMessageId(String sender) {
        return sender + "-" + System.currentTimeMillis() + "-" + (++messageCounter);
    }

    /** Tells every client logged in as user that a conversation appeared or changed. */
    private static void notifyConversation(String user, V2TIMConversation conversation, boolean created, long totalUnread) {
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        for (V2TIMManager client : clients) {
            if (!user.equals(client.loginUser)) {
                continue;
            }
            for (V2TIMConversationListener listener : client.conversationManager.listeners) {
                if (created) {
                    listener.onNewConversation(list);
                } else {
                    listener.onConversationChanged(list);
                }
                listener.onTotalUnreadMessageCountChanged(totalUnread);
            }
        }
    }

    static void send(V2TIMManager client, V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        String sender = client.loginUser;
        if (sender == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (receiver == null || receiver.isEmpty() || message.msgID != null) {
            callback.onError(ERR_INVALID_PARAMETERS, receiver == null || receiver.isEmpty() ? "receiver is empty" : "message was already sent");
            return;
        }
        V2TIMMessage received;
        V2TIMConversation senderConversation;
        V2TIMConversation receiverConversation;
        boolean senderCreated;
        boolean receiverCreated;
        long senderUnread;
        long receiverUnread;
        boolean blocked;
        synchronized (lock) {
            java.util.Set<String> blacklist = blacklists.get(receiver);
            blocked = blacklist != null && blacklist.contains(sender);
        }
        if (blocked) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            callback.onError(ERR_IN_RECEIVER_BLACKLIST, "sender is in the receiver's blacklist");
            return;
        }
        synchronized (lock) {
            message.msgID = nextMessageId(sender);
            message.timestamp = System.currentTimeMillis() / 1000L;
            message.sender = sender;
            message.userID = receiver;
            message.self = true;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            received = message.copyFor(receiver);
            senderCreated = append(sender, receiver, message, false);
            receiverCreated = append(receiver, sender, received, !receiver.equals(sender));
            senderConversation = snapshot(store(sender).get(receiver));
            receiverConversation = snapshot(store(receiver).get(sender));
            senderUnread = totalUnread(sender);
            receiverUnread = totalUnread(receiver);
        }
        callback.onSuccess(message);
        notifyConversation(sender, senderConversation, senderCreated, senderUnread);
        for (V2TIMManager peer : clients) {
            if (receiver.equals(peer.loginUser)) {
                for (V2TIMAdvancedMsgListener listener : peer.messageManager.listeners) {
                    listener.onRecvNewMessage(received);
                }
            }
        }
        notifyConversation(receiver, receiverConversation, receiverCreated, receiverUnread);
    }

    static void insertLocal(V2TIMManager client, V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        String owner = client.loginUser;
        if (owner == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userID == null || userID.isEmpty() || sender == null || sender.isEmpty() || message.msgID != null) {
            callback.onError(ERR_INVALID_PARAMETERS, "invalid local message");
            return;
        }
        V2TIMConversation conversation;
        boolean created;
        long unread;
        synchronized (lock) {
            message.msgID = nextMessageId(sender);
            message.timestamp = System.currentTimeMillis() / 1000L;
            message.sender = sender;
            message.self = owner.equals(sender);
            message.userID = userID;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
            created = append(owner, userID, message, false);
            conversation = snapshot(store(owner).get(userID));
            unread = totalUnread(owner);
        }
        callback.onSuccess(message);
        notifyConversation(owner, conversation, created, unread);
    }

    static void find(V2TIMManager client, List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String owner = client.loginUser;
        if (owner == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> found = new ArrayList<>();
        synchronized (lock) {
            for (Conversation conversation : store(owner).values()) {
                for (V2TIMMessage message : conversation.messages) {
                    if (messageIDList.contains(message.msgID)) {
                        found.add(message);
                    }
                }
            }
        }
        callback.onSuccess(found);
    }

    /** Messages older than lastMsg (or the newest ones when it is null), newest first. */
    static void history(V2TIMManager client, String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String owner = client.loginUser;
        if (owner == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userID == null || userID.isEmpty() || count <= 0) {
            callback.onError(ERR_INVALID_PARAMETERS, "invalid history request");
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (lock) {
            Conversation conversation = store(owner).get(userID);
            if (conversation != null) {
                List<V2TIMMessage> messages = conversation.messages;
                for (int i = messages.size() - 1; i >= 0 && page.size() < count; i--) {
                    V2TIMMessage message = messages.get(i);
                    if (lastMsg == null || message.seq < lastMsg.seq) {
                        page.add(message);
                    }
                }
            }
        }
        callback.onSuccess(page);
    }

    /** The conversations ordered newest first; nextSeq is the index of the first one of the page. */
    static void conversationPage(V2TIMManager client, long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String owner = client.loginUser;
        if (owner == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (nextSeq < 0 || count <= 0) {
            callback.onError(ERR_INVALID_PARAMETERS, "invalid conversation page");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (lock) {
            for (Conversation conversation : store(owner).values()) {
                all.add(snapshot(conversation));
            }
        }
        Collections.sort(all, (a, b) -> Long.compare(b.getOrderKey(), a.getOrderKey()));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    /** The listed conversations that the user has, in the order asked. */
    static void conversations(V2TIMManager client, List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        String owner = client.loginUser;
        if (owner == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> found = new ArrayList<>();
        synchronized (lock) {
            Map<String, Conversation> store = store(owner);
            for (String id : conversationIDList) {
                Conversation conversation = store.get(peerOf(id));
                if (conversation != null) {
                    found.add(snapshot(conversation));
                }
            }
        }
        callback.onSuccess(found);
    }

    static void delete(V2TIMManager client, List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        String owner = client.loginUser;
        if (owner == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        long unread;
        synchronized (lock) {
            Map<String, Conversation> store = store(owner);
            for (String id : conversationIDList) {
                if (store.remove(peerOf(id)) != null) {
                    deleted.add(id);
                    results.add(new V2TIMConversationOperationResult(id, 0, ""));
                } else {
                    results.add(new V2TIMConversationOperationResult(id, ERR_INVALID_PARAMETERS, "conversation not found"));
                }
            }
            unread = totalUnread(owner);
        }
        callback.onSuccess(results);
        if (deleted.isEmpty()) {
            return;
        }
        for (V2TIMManager other : clients) {
            if (owner.equals(other.loginUser)) {
                for (V2TIMConversationListener listener : other.conversationManager.listeners) {
                    listener.onConversationDeleted(deleted);
                    listener.onTotalUnreadMessageCountChanged(unread);
                }
            }
        }
    }

    /** Clears the unread count with userID and tells userID's clients that their messages were read. */
    static void markRead(V2TIMManager client, String userID, V2TIMCallback callback) {
        String owner = client.loginUser;
        if (owner == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation;
        V2TIMMessageReceipt receipt = null;
        long unread;
        synchronized (lock) {
            Conversation own = store(owner).get(userID);
            if (own == null) {
                callback.onError(ERR_INVALID_PARAMETERS, "conversation not found");
                return;
            }
            own.unread = 0;
            conversation = snapshot(own);
            unread = totalUnread(owner);
            Conversation theirs = store(userID).get(owner);
            if (theirs != null) {
                for (V2TIMMessage message : theirs.messages) {
                    if (message.self && !message.peerRead) {
                        message.peerRead = true;
                        receipt = new V2TIMMessageReceipt(owner, message.msgID, true);
                    }
                }
            }
        }
        callback.onSuccess();
        notifyConversation(owner, conversation, false, unread);
        if (receipt == null) {
            return;
        }
        List<V2TIMMessageReceipt> receipts = Collections.singletonList(receipt);
        for (V2TIMManager peer : clients) {
            if (userID.equals(peer.loginUser)) {
                for (V2TIMAdvancedMsgListener listener : peer.messageManager.listeners) {
                    listener.onRecvMessageReadReceipts(receipts);
                }
            }
        }
    }

    /** Puts the users on the logged-in user's blacklist (add) or takes them off it. */
    static void blacklist(V2TIMManager client, List<String> userIDList, boolean add, V2TIMCallback callback) {
        String owner = client.loginUser;
        if (owner == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            callback.onError(ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        synchronized (lock) {
            java.util.Set<String> blocked = blacklists.get(owner);
            if (blocked == null) {
                blocked = new java.util.HashSet<>();
                blacklists.put(owner, blocked);
            }
            if (add) {
                blocked.addAll(userIDList);
            } else {
                blocked.removeAll(userIDList);
            }
        }
        callback.onSuccess();
    }
}
