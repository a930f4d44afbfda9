// Stand-in for the Tencent IM SDK (not served): a small in-process IM service written from the app's callers.
package com.tencent.imsdk.v2;

import android.content.Context;

/**
 * One client of the in-process IM service. getInstance() is the app's client; a further client (for
 * example a second user's device in a run or test) is made with the public constructor.
 */
public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();

    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
    volatile String loginUser;
    private volatile int sdkAppID;

    public V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return instance.conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return instance.messageManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return instance.friendshipManager;
    }

    public V2TIMConversationManager conversations() {
        return conversationManager;
    }

    public V2TIMMessageManager messages() {
        return messageManager;
    }

    /** Returns false for an app id that is not positive. */
    public boolean initSDK(Context context, int sdkAppID) {
        if (sdkAppID <= 0) {
            return false;
        }
        this.sdkAppID = sdkAppID;
        return true;
    }

    /**
     * Logs userID in with the userSig the app's server gave; after the callback, the conversation
     * listeners see a server sync start and finish.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkAppID <= 0) {
            callback.onError(ImCloud.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (userID == null || userID.trim().isEmpty() || userSig == null || userSig.trim().isEmpty()) {
            callback.onError(ImCloud.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        ImCloud.loggedIn(this);
        callback.onSuccess();
        for (V2TIMConversationListener listener : conversationManager.listeners) {
            listener.onSyncServerStart();
        }
        for (V2TIMConversationListener listener : conversationManager.listeners) {
            listener.onSyncServerFinish();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        ImCloud.loggedOut(this);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The service's time in seconds. */
    public long getServerTime() {
        return System.currentTimeMillis() / 1000L;
    }

    /** The logged-in userID, or null. */
    public String getLoginUser() {
        return loginUser;
    }
}
