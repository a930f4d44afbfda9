/*
 * Tencent IM SDK callback that ignores both success and error results, including the error code
 * and message.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMCallback;

public final class NoOpV2TIMCallback implements V2TIMCallback {

    @Override
    public final void onError(int i, String str) {
    }

    @Override
    public final void onSuccess() {
    }
}
