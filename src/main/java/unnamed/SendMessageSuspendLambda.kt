/*
 * Sends a file message through TencentImChatRepository in two suspendable steps chosen by kind.
 * Kind 1 treats input as a source string and calls InstrumentHelpers.resolveContentFile with the
 * repository context. It hands that call a kind-0 instance built from the ConversationSessionKey
 * held in result. Kind 0 takes the File placed in result by create and calls host.sendFileMessage
 * with the session key, timeout, size, callback and a FileUploadLambda. Both kinds use label 0 for
 * the first run and label 1 to return the resumed value.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlin.jvm.functions.Function2

class SendMessageSuspendLambda(
    val host: TencentImChatRepository,
    val input: Any,
    val timeoutMillis: Long,
    val width: Int,
    val height: Int,
    val callback: () -> String,
    completion: un1<*>?,
    val kind: Int,
) : hq8(2, completion),
    Function2<Any?, Any?, Any?> {
    var label = 0
    /**
     * Holds the value passed to create: a File for kind 0, a ConversationSessionKey for kind 1. It
     * is cleared to null before the call that may suspend.
     */
    var result: Any? = null

    override fun create(value: Any?, completion: un1<*>): SendMessageSuspendLambda = when (kind) {
        // create copies every field and re-casts input to the type its kind expects, so a wrong
        // input type fails here with ClassCastException.
        0 -> SendMessageSuspendLambda(host, input as ConversationSessionKey, timeoutMillis, width, height, callback, completion, 0).also { it.result = value }
        else -> SendMessageSuspendLambda(host, input as String, timeoutMillis, width, height, callback, completion, 1).also { it.result = value }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> create(p1, p2 as un1<*>).invokeSuspend(Unit)
        else -> create(p1, p2 as un1<*>).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? = when (kind) {
        0 -> {
            if (label != 0) {
                if (label != 1) {
                    Logger2.fail("call to 'resume' before 'invoke' with coroutine");
                    null
                } else {
                    throwIfFailed(o)
                    // On resume at label 1, the resumed value is returned after any failure is
                    // rethrown.
                    o
                }
            } else {
                throwIfFailed(o)
                val file: File = result as File
                val sessionKey = input as ConversationSessionKey
                val uploadFailure = ImMediaUploadFailure(width = width, height = height)
                val origin = ImContext.SendButton
                val uploadLambda = FileUploadLambda(host, file, width, height, null)
                result = null
                label = 1
                val list = TencentImChatRepository.RETRY_DELAYS_MS
                // The value sendFileMessage returns is this step's result; if it is the suspension
                // marker, the step resumes at label 1.
                host.sendFileMessage(sessionKey, timeoutMillis, uploadFailure, file, origin, callback, uploadLambda, this)
            }
        }
        else -> {
            if (label != 0) {
                if (label != 1) {
                    Logger2.fail("call to 'resume' before 'invoke' with coroutine");
                    null
                } else {
                    throwIfFailed(o)
                    o
                }
            } else {
                throwIfFailed(o)
                val sessionKey = result as ConversationSessionKey
                val repository: TencentImChatRepository = host
                val context: Context = repository.context
                val source: String = input as String
                // Built with a null completion and kind 0 around the session key taken from
                // result.
                val lambda = SendMessageSuspendLambda(repository, sessionKey, timeoutMillis, width, height, callback, null, 0)
                result = null
                label = 1
                // Returns whatever resolveContentFile returns; label 1 makes a later resume return
                // the resumed value.
                InstrumentHelpers.resolveContentFile(context, source, lambda, this)
            }
        }
    }
}
