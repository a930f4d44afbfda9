// Stand-in for the Tencent IM SDK (not served): a small in-process IM service written from the app's callers.
package com.tencent.imsdk.v2;

/** Outcome of an operation that returns no value. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
