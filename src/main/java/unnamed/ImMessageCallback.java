package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ImMessageCallback implements V2TIMValueCallback {
    public final Function0 block;
    public final ResultContinuation continuation;
    public final String customData;
    public final ImChatMessage messageTemplate;
    public final TencentImChatRepository repository;
    public final ImChatMessage successValue;

    public ImMessageCallback(ResultContinuation resultContinuation, String str, ImChatMessage imChatMessage2, TencentImChatRepository tencentImChatRepository, Function0 function0, ImChatMessage imChatMessage3) {
        this.continuation = resultContinuation;
        this.customData = str;
        this.messageTemplate = imChatMessage2;
        this.repository = tencentImChatRepository;
        this.block = function0;
        this.successValue = imChatMessage3;
    }

    @Override
    public final void onError(int i, String str) {
        this.continuation.fail(new ImException(i, str != null ? str : ""));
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
                OutcomeCompanion companion = Outcome.COMPANION;
                String msgID = v2TIMMessage.getMsgID();
                if (msgID != null) {
                    if (StringsKt.K(msgID)) {
                        msgID = null;
                    }
                    if (msgID != null) {
                        v2TIMMessage.setLocalCustomData(str);
                        objA0 = ImChatMessage.copy$default(imChatMessage, msgID, null, null, 0L, false, null, v2TIMMessage.getSeq(), 4094);
                        AccountManager accountManager = tencentImChatRepository.accountManager2;
                        DispatchTask2 dispatchTask = new DispatchTask2(function0, tencentImChatRepository, imChatMessage2, objA0, 19);
                        synchronized (accountManager) {
                            dispatchTask.invoke();
                            break done;
                        }
                    }
                }
                throw new IllegalStateException("Missing local IM message ID");
            } catch (Throwable th) {
                OutcomeCompanion companion2 = Outcome.COMPANION;
                objA0 = new OutcomeFailure(th);
            }
        }
        ResultContinuation resultContinuation = this.continuation;
        Throwable exception = Outcome.exceptionOrNull(objA0);
        if (exception == null) {
            resultContinuation.complete((ImChatMessage) objA0);
        } else {
            resultContinuation.fail(exception);
        }
    }
}
