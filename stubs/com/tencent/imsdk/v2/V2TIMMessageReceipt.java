// Stand-in for the Tencent IM SDK (not served): a small in-process IM service written from the app's callers.
package com.tencent.imsdk.v2;

/** Tells a sender that the C2C peer userID has read its messages up to msgID. */
public class V2TIMMessageReceipt {
    private final String userID;
    private final String msgID;
    private final boolean peerRead;

    V2TIMMessageReceipt(String userID, String msgID, boolean peerRead) {
        this.userID = userID;
        this.msgID = msgID;
        this.peerRead = peerRead;
    }

    public String getUserID() {
        return userID;
    }

    public String getMsgID() {
        return msgID;
    }

    public boolean isPeerRead() {
        return peerRead;
    }
}
