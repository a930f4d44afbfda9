// Stand-in for the Tencent IM SDK (not served): a small in-process IM service written from the app's callers.
package com.tencent.imsdk.v2;

import java.util.List;

/** The logged-in user's blacklist: the service delivers no message from a user on it. */
public class V2TIMFriendshipManager {
    final V2TIMManager client;

    V2TIMFriendshipManager(V2TIMManager client) {
        this.client = client;
    }

    public void addToBlackList(List<String> userIDList, V2TIMCallback callback) {
        ImCloud.blacklist(client, userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMCallback callback) {
        ImCloud.blacklist(client, userIDList, false, callback);
    }
}
