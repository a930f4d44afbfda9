/*
 * Bridges the result of an IM send callback to a suspended coroutine. onError resumes the
 * continuation with an ImException that carries the SDK code and message. onSuccess needs a
 * non-blank message ID. With one, it stores customData on the SDK message, builds a sent copy of
 * the template, runs a replace task under the repository session lock and resumes with that copy.
 * Any throwable inside onSuccess, including a missing ID, resumes the continuation with that
 * exception instead.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ImMessageCallback implements V2TIMValueCallback {
    public final Function0 block;
    public final kotlinx.coroutines.CancellableContinuation continuation;
    public final String customData;
    public final ImChatMessage messageTemplate;
    public final TencentImChatRepository repository;
    public final ImChatMessage successValue;

    public ImMessageCallback(kotlinx.coroutines.CancellableContinuation resultContinuation, String str, ImChatMessage imChatMessage2, TencentImChatRepository tencentImChatRepository, Function0 function0, ImChatMessage imChatMessage3) {
        this.continuation = resultContinuation;
        this.customData = str;
        this.messageTemplate = imChatMessage2;
        this.repository = tencentImChatRepository;
        this.block = function0;
        this.successValue = imChatMessage3;
    }

    @Override
    public final void onError(int i, String str) {
        // A null SDK message becomes an empty string, so ImException always receives text.
        this.continuation.resumeWith(kotlin.ResultKt.createFailure(new ImException(i, str != null ? str : "")));
    }

    @Override
    public final void onSuccess(Object obj) {
        V2TIMMessage v2TIMMessage = (V2TIMMessage) obj;
        String str = this.customData;
        ImChatMessage imChatMessage = this.messageTemplate;
        TencentImChatRepository tencentImChatRepository = this.repository;
        Function0 function0 = this.block;
        ImChatMessage imChatMessage2 = this.successValue;
        Object objA0;
        done:
        {
            try {
                kotlin.Result.Companion companion = kotlin.Result.Companion;
                String msgID = v2TIMMessage.getMsgID();
                // A null ID and a blank ID both fall through to the IllegalStateException below.
                if (msgID != null) {
                    if (StringsKt.isBlank(msgID)) {
                        msgID = null;
                    }
                    if (msgID != null) {
                        v2TIMMessage.setLocalCustomData(str);
                        objA0 = ImChatMessageCopies.sent(imChatMessage, msgID, v2TIMMessage.getSeq());
                        // The replace task runs while holding the session's lock object, so it
                        // never overlaps other code that locks the same object. break done then
                        // leaves the block with objA0 holding the sent copy.
                        Object accountManager = tencentImChatRepository.session.lock;
                        SentMessageReplaceTask dispatchTask = new SentMessageReplaceTask(function0, tencentImChatRepository, imChatMessage2, objA0);
                        synchronized (accountManager) {
                            dispatchTask.invoke();
                            break done;
                        }
                    }
                }
                throw new IllegalStateException("Missing local IM message ID");
            } catch (Throwable th) {
                kotlin.Result.Companion companion2 = kotlin.Result.Companion;
                objA0 = kotlin.ResultKt.createFailure(th);
            }
        }
        kotlinx.coroutines.CancellableContinuation resultContinuation = this.continuation;
        // objA0 holds either the sent message or a failure wrapper, and exceptionOrNull tells the
        // two apart.
        Throwable exception = ResultJoins.exceptionOrNull(objA0);
        if (exception == null) {
            resultContinuation.resumeWith((ImChatMessage) objA0);
        } else {
            resultContinuation.resumeWith(kotlin.ResultKt.createFailure(exception));
        }
    }
}
