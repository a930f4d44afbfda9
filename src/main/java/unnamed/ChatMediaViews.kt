package unnamed

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.zalriren.lito.R
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

// The chat page's media, written for ChatPageEntry (the first commit's message items, ChatMessageItem and
// ImageComposables.LoadImage, are out: their lambdas survive nowhere): a picture shows its picture, a voice message plays
// through the voice cache and VoicePlayback, the hold-to-talk button records through the voice input, and a gift plays its
// downloaded animation through the first commit's holders.

/** One message's body: a picture, a voice message (tapped to play or stop), else its preview text. */
@Composable
internal fun ChatMessageBody(
    message: ImChatMessage,
    repository: TencentImChatRepository,
    playingVoice: String?,
    onVoice: (ImChatMessage, Voice) -> Unit,
) {
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        contentAlignment = if (message.isMine) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        when (val body = message.body) {
            is Image -> AsyncImage(body.url, stringResource(R.string.im_preview_image), Modifier.size(160.dp), contentScale = ContentScale.Fit)
            is Voice -> Row(Modifier.clickable { onVoice(message, body) }, verticalAlignment = Alignment.CenterVertically) {
                val playing = playingVoice == message.id
                Icon(
                    if (playing) Icons.Filled.Close else Icons.Filled.PlayArrow,
                    stringResource(if (playing) R.string.im_voice_stop else R.string.im_voice_play),
                )
                Text(stringResource(R.string.im_voice_seconds, body.durationSeconds.toString()))
            }
            else -> Text(
                repository.getPreviewText(body, message.isMine),
                textAlign = if (message.isMine) TextAlign.End else TextAlign.Start,
            )
        }
    }
}

/**
 * The hold-to-talk button (ChatInputBar's voice mode): a press records (once the microphone may be used), letting go
 * sends the clip through onClip, a cancelled press drops it; once the recorder runs it shows the seconds.
 */
@Composable
internal fun VoiceRecordButton(model: VoiceInputModel, onClip: ClipHandler) {
    val context = LocalContext.current
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val currentOnClip by rememberUpdatedState(onClip)
    val elapsed = model.elapsedMs.value.takeIf { model.recordState.value != null }
    Text(
        if (elapsed == null) stringResource(R.string.im_chat_input_voice1)
        else stringResource(R.string.im_voice_seconds, (elapsed / 1000).toString()),
        Modifier.pointerInput(model) {
            detectTapGestures(onPress = {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permission.launch(Manifest.permission.RECORD_AUDIO)
                } else {
                    model.startVoiceRecording { currentOnClip(it) }
                    if (tryAwaitRelease()) model.finishVoiceRecording() else model.cancelVoiceRecording()
                }
            })
        }.padding(12.dp),
    )
}

/**
 * The gift's downloaded animation (the GIFT_ANIMATION resource of its id, which the start's preload fetched) played over
 * the page through PagViewHolder, an .mp4 one through AnimViewHolder (VAP); onEnd once it has played, has failed or there
 * is none. A failure is logged through the first commit's ChatGiftFailureCollector (its chat gift animation's log).
 */
@Composable
internal fun ChatGiftAnimation(gift: Gift, onEnd: () -> Unit) {
    val context = LocalContext.current
    val app = (context.applicationContext as ComponentOwner).component() as AppComponent
    val currentOnEnd by rememberUpdatedState(onEnd)
    var animation by remember(gift) { mutableStateOf<Pair<String, File>?>(null) }
    val holders = remember(gift) { ArrayList<BaseAnimationNode>() }
    LaunchedEffect(gift) {
        try {
            val resource = app.commonResourceDataSourceProvider.get()
                .findResource(ResourceType.GIFT_ANIMATION, gift.giftId.toString()).getOrThrow()
            if (resource == null) {
                currentOnEnd()
                return@LaunchedEffect
            }
            val request = CacheRequest(url = resource.url, key = VersionedDatabase2.cacheKey(resource.url))
            animation = resource.fileType to app.resourceCacheProvider.get().fetch(request, DownloadPriority.LOW)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            (ChatGiftFailureCollector() as FlowCollector<ImageResult>).emit(FailedResult(ImageRequest(), e, null))
            currentOnEnd()
        }
    }
    DisposableEffect(gift) { onDispose { holders.forEach { it.release() } } }
    val (fileType, file) = animation ?: return
    AndroidView(
        factory = { viewContext ->
            val listener = object : ValueType {
                override fun onAnimationStart() {}

                override fun onAnimationEnd() = currentOnEnd()
            }
            val holder = if (fileType.equals("mp4", ignoreCase = true)) AnimViewHolder(viewContext, file, listener)
            else PagViewHolder(viewContext, file, listener)
            holders += holder
            holder.view
        },
        modifier = Modifier.fillMaxSize(),
    )
}
