package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalriren.lito.R
import kotlinx.coroutines.launch

// The create-moment screen (CreateMomentNavKey, lito://momentPush). The first commit's pieces are out or lost:
// its view model ImagePreloadManager (out: ImageUploader, ImageLimitReached), its picture list ImageListContent (out),
// the submit (ActionRunner case 0, out) that builds a MomentPublishDraft for MomentsViewModel's publish
// (SwitchingFunction1 case 15, out), and that publish's task PublishMomentTask (defined nowhere). Written from them: the
// text and up to nine pictures; Send builds the draft (trimmed text, the pictures' URIs, the 5 MB original-picture limit
// of CreateMomentUiState) and MomentsViewModel publishes it: each picture goes through MomentImageUploadTask (the upload
// path), then MomentRepository.publishMoment; a published moment shows moment_publish_toast2 and the screen closes.

private const val MAX_MOMENT_TEXT = 300
private const val MAX_MOMENT_IMAGES = 9
private const val ORIGINAL_IMAGE_MAX_BYTES = 5_242_880L

/**
 * Publishes draft as SwitchingFunction1 case 15 checks it (text within the limit, at most nine pictures and none blank,
 * text or a picture): each picture is uploaded through MomentImageUploadTask, then the moment is published. The outcome
 * is sent as a ToastEvent (published) or an ErrorEvent (failed), and onDone answers whether it was published.
 */
internal fun MomentsViewModel.publishMoment(draft: MomentPublishDraft, processor: MomentImageProcessor, onDone: (Boolean) -> Unit) {
    val uris = draft.imageUris
    if (draft.content.length > MAX_MOMENT_TEXT || uris.size > MAX_MOMENT_IMAGES || uris.any { it.isBlank() } ||
        (draft.content.isBlank() && uris.isEmpty())
    ) return onDone(false)
    viewModelScope.launch {
        val published = runCatching {
            val images = uris.map { MomentImageUploadTask(processor, it, draft.originalImageMaxBytes).upload().getOrThrow().image }
            api.publishMoment(draft.content, images).getOrThrow()
        }
        if (published.isSuccess) errorChannel.send(ToastEvent(ResourceStrings.getString(R.string.moment_publish_toast2)))
        else errorChannel.send(ErrorEvent(ResourceStrings.getString(R.string.moment_create_publish_failed)))
        onDone(published.isSuccess)
    }
}

/** The create-moment entry: the text, the picked pictures (the plus picks more) and Send; a published moment closes it through onClose. */
@Composable
fun CreateMomentEntry(onClose: () -> Unit) {
    val context = LocalContext.current
    val app = (context.applicationContext as ComponentOwner).component() as AppComponent
    val viewModel = viewModel(key = "create-moment") { app.momentsViewModelProvider.get() }
    var content by rememberSaveable { mutableStateOf("") }
    var uris by rememberSaveable { mutableStateOf(listOf<String>()) }
    var submitting by rememberSaveable { mutableStateOf(false) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(MAX_MOMENT_IMAGES)) { picked ->
        uris = (uris + picked.map { it.toString() }).distinct().take(MAX_MOMENT_IMAGES)
    }
    MomentEvents(viewModel)
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        OutlinedTextField(content, { if (it.length <= MAX_MOMENT_TEXT) content = it }, Modifier.fillMaxWidth())
        Row(Modifier.padding(vertical = 12.dp)) {
            uris.forEach { Text(it.substringAfterLast('/'), Modifier.padding(end = 8.dp)) }
            if (uris.size < MAX_MOMENT_IMAGES) {
                Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.clickable {
                    picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                })
            }
        }
        val canSend = !submitting && (content.isNotBlank() || uris.isNotEmpty())
        Text(
            stringResource(if (submitting) R.string.moment_publishing_progress else R.string.moment_create_send),
            Modifier.clickable(enabled = canSend) {
                submitting = true
                viewModel.publishMoment(MomentPublishDraft(content.trim(), ArrayList(uris), ORIGINAL_IMAGE_MAX_BYTES), MomentImageProcessor(context, app.uploadApiProvider.get())) { published ->
                    submitting = false
                    if (published) onClose()
                }
            }.padding(vertical = 12.dp),
        )
    }
}

/** Leaves the top key: back to the screen under it, or the main screen when it was the only one. */
internal fun NavigationController.closeTop() {
    val stack = router.resolvePage()
    if (stack.size > 1) stack.removeAt(stack.size - 1) else replaceAll(MainNavKey)
}
