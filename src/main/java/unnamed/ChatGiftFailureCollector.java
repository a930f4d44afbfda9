/*
 * Collects image results from a flow and logs the error of each FailedResult at priority 6; any
 * other result is dropped, and every emit returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ChatGiftFailureCollector implements kotlinx.coroutines.flow.FlowCollector {
    @Override
    public final Object emit(Object result, kotlin.coroutines.Continuation continuation2) {
        ImageResult imageResult = (ImageResult)result;
        if(imageResult instanceof FailedResult) {
            Throwable throwable = ((FailedResult)imageResult).getError();
            // A minPriority of Integer.MAX_VALUE turns logging off; otherwise 6 must reach
            // minPriority.
            if(LogSettings.minPriority != Integer.MAX_VALUE && 6 >= LogSettings.minPriority) {
                AppUtils2.createLogger("ChatGiftAnimationViewModel").e("Chat gift animation failed", throwable);
            }
        }
        return Unit.INSTANCE;
    }
}
