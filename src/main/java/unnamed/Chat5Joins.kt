@file:Suppress("ClassName", "FunctionName")
package unnamed

import android.media.MediaRecorder
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// part/chat5 (im-chat): names that EmojiInitializer (the app's audio recording repository, which R8 merged with
// emoji2's loader) calls, written from it and from VoiceRecordingCoroutine.

/** A finished voice recording: what VoiceRecordingCoroutine gives and EmojiInitializer.record returns. */
typealias Recording = VoiceRecordingResult

/** When the user asked to stop, on the elapsedRealtime clock (null while recording goes on). */
typealias RecordingSpec = () -> Long?

/** The elapsed time and the input level (0..1) while recording. */
typealias RecordingSink = (Long, Float) -> Unit

/** kotlin's Ref.ObjectRef under its shrunk name, as the recorder and output cells VoiceRecordingCoroutine fills. */
fun qa7(kind: Int): ChannelHolder = ChannelHolder()

/** kotlin's Ref.BooleanRef under its shrunk name. */
class ma7(kind: Int) {
    @JvmField var a: Boolean = false
}

/** The dispatcher holder: `c` is the IO dispatcher the recording runs on. */
object q22 {
    @JvmField val c: CoroutineDispatcher = Dispatchers.IO
}

/** kotlinx.coroutines.withContext under its shrunk holder's name. */
suspend fun <T> qfb.P(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

/** XLog's logger for [tag]. */
object Logs {
    @JvmStatic fun tag(tag: String) = loggerFor(tag)
}

/** EmojiInitializer.record's body: VoiceRecordingCoroutine records into the two cells (the output file and the recorder). */
fun StartRecordingTask(
    repository: EmojiInitializer,
    output: ChannelHolder,
    recorder: ChannelHolder,
    maxDurationMs: Int,
    shouldStop: RecordingSpec,
    onProgress: RecordingSink,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Recording = {
    VoiceRecordingCoroutine(repository, output, recorder, maxDurationMs, shouldStop, onProgress).record(this)
}

/** EmojiInitializer.record's cleanup: the recorder is released; the output file is dropped unless the recording succeeded. */
fun FinishRecordingTask(
    recorder: ChannelHolder,
    succeeded: ma7,
    output: ChannelHolder,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    (recorder.value as MediaRecorder?)?.release()
    if (!succeeded.a) (output.value as File?)?.delete()
}

/** EmojiInitializer.release: a recording the caller is done with gives back its file. */
fun ReleaseRecordingTask(recording: Recording, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    File(recording.path).delete()
}

// ImMessageCallback and the sent message's replace (SentMessageReplaceTask, DispatchTask2's case 19) under the
// names they use: their "ChatViewModel" is the repository.

/** The loaded messages of each conversation. */
val TencentImChatRepository.messagesByConversation: kotlinx.coroutines.flow.MutableStateFlow<Map<Long, List<ImChatMessage>>>
    get() = conversationMessages

/** The order of a conversation's messages. */
val TencentImChatRepository.Companion.MESSAGE_ORDER: Comparator<ImChatMessage> get() = messageComparator

/** MutableStateFlow.compareAndSet under its shrunk name. */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.k(expect: T, update: T): Boolean = compareAndSet(expect, update)

/** ImChatMessage's copy as ImMessageCallback makes it: the local message under the id and sequence the SDK gave. */
object ImChatMessageCopies {
    @JvmStatic fun sent(message: ImChatMessage, id: String, seq: Long): ImChatMessage = message.copy(id = id, msgSeq = seq)
}

// ChatImageSaver (case 2: the failed chat image kept for a resend) under the names it uses.

/** The message whose image failed to upload: its id names the kept copy. */
typealias ImChatImageRequest = ImChatMessage

/** XLog's logger for [tag]. */
fun CoreHelpers.logger(tag: String) = loggerFor(tag)

/** File copy: [source] over [target]; an IOException when it cannot be copied. */
object FileOps {
    @JvmStatic fun copy(source: java.io.File, target: java.io.File) {
        source.copyTo(target, overwrite = true)
    }
}
