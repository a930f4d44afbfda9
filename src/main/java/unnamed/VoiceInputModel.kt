package unnamed

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

// The chat page's voice input, written from its callers: VoiceRecordTask (SuspendLambdaTask's case 5, the record body),
// ChatInputBarContent (out: the start, finish and cancel that its hold-to-talk button calls on the chat view model) and
// UploadSuspendLambda's sendVoiceBlock (out with the chat view model it extends: repository.sendVoice with the clip).

/**
 * The voice part of the chat view model (ChatMessageViewModel, out): the recorder (the app's audio recording
 * repository), where its toasts go, and the state of the recording going on, which VoiceRecordTask reads to stop.
 */
class VoiceInputModel(
    @JvmField val recorder: EmojiInitializer,
    @JvmField val toasts: MessageHost?,
) : ViewModel() {
    /** The recording going on; null when there is none. */
    @JvmField
    val recordState: MutableState<RecordUiState?> = mutableStateOf(null)

    /** How long the recording has run, once the recorder has started; null before. */
    @JvmField
    val elapsedMs: MutableState<Long?> = mutableStateOf(null)

    /** Starts recording (unless one goes on); its clip goes to onClip once the user has let go. */
    fun startVoiceRecording(onClip: ClipHandler) {
        if (recordState.value != null) return
        recordState.value = RecordUiState()
        elapsedMs.value = null
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = VoiceRecordTask(this, onClip, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The user let go: the recording stops now and its clip is handed on. */
    fun finishVoiceRecording() {
        recordState.value?.let { recordState.value = it.copy(stopAt = SystemClock.elapsedRealtime()) }
    }

    /** The user cancelled: the recording stops now and its clip is dropped. */
    fun cancelVoiceRecording() {
        recordState.value?.let { recordState.value = it.copy(active = false, stopAt = SystemClock.elapsedRealtime()) }
    }
}

/**
 * A recording going on: active until the user cancels it, and the time the user asked it to stop (on the
 * elapsedRealtime clock; null while it goes on).
 */
data class RecordUiState(val active: Boolean = true, val stopAt: Long? = null)

/** The recording's stop (a RecordingSpec): the time the user asked it to stop; now once the input has no recording. */
class RecorderCallback(private val model: VoiceInputModel, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Long? {
    override fun invoke(): Long? = model.recordState.value.let { state -> if (state == null) SystemClock.elapsedRealtime() else state.stopAt }
}

/** The recording's progress (a RecordingSink): the elapsed time is kept for the button to show. */
class RecorderListener(private val model: VoiceInputModel, @Suppress("UNUSED_PARAMETER") kind: Int) : (Long, Float) -> Unit {
    override fun invoke(elapsedMs: Long, level: Float) {
        model.elapsedMs.value = elapsedMs
    }
}

/** A recorded clip (VoiceRecordTask's name; UploadSuspendLambda names it VoiceRecord). */
typealias VoiceClip = Recording

/** What is done with a finished clip: it is sent. */
typealias ClipHandler = (VoiceClip) -> Unit

/** The audio recording repository under VoiceRecordTask's name. */
typealias VoiceRecorder = EmojiInitializer

/** The clip's length in milliseconds. */
val VoiceRecordingResult.duration: Long get() = durationMs

/** EmojiInitializer.record as a lowered coroutine calls it, with its continuation. */
@Suppress("UNCHECKED_CAST")
fun EmojiInitializer.record(mode: Int, spec: RecordingSpec, sink: RecordingSink, continuation: Continuation<*>): Any? =
    suspend { record(mode, spec, sink) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** EmojiInitializer.release (the clip's file dropped) as a lowered coroutine calls it. */
@Suppress("UNCHECKED_CAST")
fun EmojiInitializer.Companion.discard(recording: Recording, continuation: Continuation<*>): Any? =
    suspend { release(recording) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** A string resource outside composition. */
object Strings {
    @JvmStatic fun resolve(id: Int, args: Array<out Any?>?): String = ResourceStrings.get(id, args)
}

/** Sets the state's value (the lowered code's update). */
fun <T> MutableState<T>.update(value: T) {
    this.value = value
}

/** The upload folder of the chat's voice files (a choice: no caller names one; the chat's images go to "imphoto"). */
private const val VOICE_FOLDER = "imvoice"

/**
 * Sends the voice recorded at path to the user conversationId (UploadSuspendLambda's sendVoiceBlock: the clip's path
 * and length): the file is uploaded as audio, then the app's voice message (its address and whole seconds) goes out
 * over the SDK, as the chat's images do. With deleteFile the recording is dropped once it is sent or has failed (the
 * record body hands the clip on instead of dropping it).
 */
suspend fun TencentImChatRepository.sendVoice(conversationId: Long, path: String, deleteFile: Boolean, durationMs: Long): Result<V2TIMMessage> {
    val file = File(path)
    try {
        val selfId = currentUserId ?: return Result.failure(IllegalStateException("IM is not logged in"))
        val uploaded = (notifier as FileUploader).upload(file, MediaType2.AUDIO, VOICE_FOLDER) {}.getOrElse { return Result.failure(it) }
        val voice = ImCustomMessageVoiceData(uploaded.fileInfo.fileUrl, TimeUnit.MILLISECONDS.toSeconds(durationMs).toInt())
        val body = ImMessageCodec.buildSession(ImCustomTypes.fromCode(IMMessageType.IM_MESSAGE_TYPE_VOICE.number.toString()), voice, ImMessageUserInfo("", "", selfId))
            .toBytes(UUID.randomUUID().toString(), ImContext.SendButton)
        val manager = V2TIMManager.getMessageManager()
        return suspendCancellableCoroutine { continuation ->
            manager.sendMessage(manager.createCustomMessage(body), TencentImChatRepository.peerKey(conversationId), null, 0, false, null, object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(value: V2TIMMessage) {
                    if (continuation.isActive) continuation.resume(Result.success(value))
                }

                override fun onError(code: Int, desc: String?) {
                    if (continuation.isActive) continuation.resume(Result.failure(ImException(code, desc ?: "")))
                }
            })
        }
    } finally {
        if (deleteFile) file.delete()
    }
}
