package unnamed

import com.zalriren.lito.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Case 5 of SuspendLambdaTask (R8's merge of 22 suspend lambdas of many classes, out), moved here unchanged: the chat's
 * voice record. The recorder records until the voice input's record state asks it to stop; a clip of the active
 * recording that is at least a second long goes to the handler (which sends it), a shorter one is dropped with a toast,
 * and a cancelled one is dropped silently; a failed recording shows a toast.
 */
class VoiceRecordTask(
    @JvmField var second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<*>?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /** Resume label: 0 means not yet started. */
    @JvmField
    var state: Int = 0

    @JvmField
    var first: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        VoiceRecordTask(second as VoiceInputModel, third as ClipHandler, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as VoiceRecordTask).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val voiceModel = second as VoiceInputModel
        val mutableSharedFlow = voiceModel.toasts
        val uiState = voiceModel.recordState
        val channel = voiceModel.recorder
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (state == 0) {
            CoroutineSupport.checkResult(result)
        } else if (state != 1 && state != 2 && state != 3) {
            Checks.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        val pendingFailure = if (state == 3) first as Throwable else null
        try {
            if (pendingFailure != null) {
                CoroutineSupport.checkResult(result)
                throw pendingFailure
            }
            if (state == 2) {
                CoroutineSupport.checkResult(result)
                return Unit
            }
            val recorded: Any?
            if (state == 1) {
                CoroutineSupport.checkResult(result)
                recorded = result
            } else {
                val stopCallback = RecorderCallback(voiceModel, 18)
                val levelCallback = RecorderListener(voiceModel, 7)
                state = 1
                // A normal return skips suspension, and the clip is then handled in this
                // same call.
                recorded = channel.record(60000, stopCallback, levelCallback, this)
                if (recorded === suspended) {
                    return suspended
                }
            }
            val da = recorded as VoiceClip
            try {
                val value = uiState.getValue() as RecordUiState?
                val mic = value != null && value.active
                // The record state is cleared before deciding. A clip is handed on or
                // reported only if the state was non-null and active; otherwise it is
                // discarded silently.
                uiState.update(null)
                if (mic) {
                    // Clips of at least one second are handed on; shorter ones only show a toast.
                    if (da.duration >= 1000L) {
                        val handler = third as ClipHandler
                        // Once the clip is handed to the handler, it is not discarded
                        // here.
                        handler.invoke(da)
                        return Unit
                    }
                    val message = Strings.resolve(R.string.im_voice_toast1, null)
                    mutableSharedFlow.show(message)
                }
            } catch (t: Throwable) {
                // The failure is saved before discard may suspend, and state 3 rethrows it
                // on resume once discard has finished.
                first = t
                state = 3
                if (VoiceRecorder.discard(da, this) === suspended) {
                    return suspended
                }
                throw t
            }
            // State 2 marks the normal discard, and on resume the body simply returns
            // Unit.
            state = 2
            if (VoiceRecorder.discard(da, this) === suspended) {
                return suspended
            }
        } catch (e5: CancellationException) {
            throw e5
        } catch (e5: Exception) {
            val message = Strings.resolve(R.string.im_voice_record_failed, null)
            mutableSharedFlow.show(message)
        }
        return Unit
    }
}
