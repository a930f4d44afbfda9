// Stand-in for the Tencent IM SDK (not served): a small in-process IM service written from the app's callers.
package com.tencent.imsdk.v2;

/** Outcome of an operation that returns a value. */
public interface V2TIMValueCallback<T> {
    void onSuccess(T value);

    void onError(int code, String desc);
}
