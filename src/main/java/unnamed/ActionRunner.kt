/*
 * Runs one of five click actions chosen by switchId, reading its five untyped fields through casts
 * whose meaning changes from branch to branch. The secondary constructor fixes branch 1 and maps
 * its named arguments onto those fields, so a field's name says nothing about what a branch reads
 * from it. A field of the wrong type fails with a ClassCastException only when invoke runs.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler shared by several screens; [switchId] selects which one runs.
 */
class ActionRunner(
    val ownerState: Any?,
    val onDone: Any?,
    val stateValue: Any?,
    val callback: Any?,
    val flowHolder: Any?,
    val switchId: Int
) : () -> Unit {

    /**
     * Argument order differs from the field order: onCancel lands in onDone, captureState in
     * stateValue, onSubmit in callback and submitting in flowHolder.
     */
    constructor(
        controller: PhotoUploadController,
        submitting: MutableState<Boolean>,
        onSubmit: (PhotoCapturePayload) -> Unit,
        onCancel: () -> Unit,
        captureState: MutableState<PhotoCaptureState>
    ) : this(controller, onCancel, captureState, onSubmit, submitting, 1)

    override fun invoke() {
        when (switchId) {
            0 -> {
                val manager = ownerState as ImagePreloadManager
                val registry = onDone as Registry
                val disposable = stateValue as Disposable2?
                val function = callback as (MomentPublishDraft) -> Boolean
                val submitting = flowHolder as MutableState<Boolean>
                // Returns while a publish is in flight, so repeated taps do nothing until the flag
                // is lowered again.
                if (submitting.value) return

                val value = manager.stateFlow.value
                // No draft is built from an invalid state; a valid one carries the trimmed text
                // and only the image URIs.
                val draft = if (!value.isValid) null else {
                    MomentPublishDraft(value.originalImageMaxBytes, value.content.trim(), value.images.map { it.uri })
                }
                if (draft == null) return
                submitting.value = true
                Registry.configure(registry)
                if (disposable != null) (disposable as Disposable2Impl).dispose()
                val result = function(draft)
                // The flag is raised before the callback runs and then takes its result: true
                // keeps it raised and cancels every pending preload, while false lowers it so the
                // user can tap again.
                submitting.value = result
                if (submitting.value) manager.cancelAll()
            }

            1 -> {
                val controller = ownerState as PhotoUploadController
                val submitting = flowHolder as MutableState<Boolean>
                val function = callback as (PhotoCapturePayload) -> Unit
                val function1 = onDone as () -> Unit
                val captureState = stateValue as MutableState<PhotoCaptureState>
                // With the flag already set, the tap submits; otherwise it only sets the flag and
                // returns the capture state to PhotoIdle.
                if (submitting.value) {
                    val submission = PhotoSubmission(function, function1)
                    val value = controller.uiState.value
                    // A submit already running or an upload in progress shows the same wait
                    // message instead of launching a second submit.
                    if (!value.isSubmitting && !value.isUploading) {
                        // Photos still being processed block the submit.
                        if (value.photos.any { it.isProcessing }) {
                            controller.showMessage("The photo is being processed, please wait a moment.")
                            return
                        }
                        controller.viewModelScope.launch { controller.submitPhoto(submission) }
                    } else {
                        controller.showMessage("The photo is being processed, please wait a moment.")
                    }
                    return
                }
                submitting.value = true
                captureState.value = PhotoIdle
            }

            2 -> {
                val first = ownerState as Callback
                val second = onDone as Callback
                val scope = stateValue as CoroutineScope
                val config = callback as PhotoConfig
                val selected = flowHolder as MutableState<Any?>
                FileUtils.applySelection(first, second, scope, config)
                // The selection is cleared only after applySelection returns.
                selected.value = null
            }

            3 -> {
                val request = ownerState as DownloadRequest2?
                val session = onDone as SessionViewModel3
                val state = stateValue as MessageChatUiState
                val function = callback as () -> Unit
                val viewModel = flowHolder as ChatMessageViewModel
                // Checks run in order: a pending download request resets the session, a read-only
                // chat runs the callback, and only after both is the chat state consulted.
                if (request != null) session.reset()
                else if (state.isReadOnly) function()
                else {
                    val value = viewModel.chatState.value
                    // When the chat cannot send to the other side, a conversation is started
                    // instead of opened.
                    if (!value.canSendToOther()) {
                        viewModel.viewModelScope.launch { viewModel.startConversation() }
                    } else {
                        val id = value.conversationId
                        // The flag keeps a second tap from starting the same request again.
                        if (id != null && !viewModel.isActive) {
                            viewModel.isActive = true
                            viewModel.viewModelScope.launch { viewModel.openConversation(id, value) }
                        }
                    }
                }
            }

            else -> {
                val pj = ownerState as ClipboardState
                val function = onDone as () -> Unit
                val function1 = stateValue as () -> Unit
                val function2 = callback as (String) -> Unit
                val function3 = flowHolder as () -> Unit
                when {
                    // The language and settings actions win over any link; after them, a non-blank
                    // link goes to function2, while a blank or null link falls through to
                    // function3.
                    pj.action == "language" -> function()
                    pj.action == "settings" -> function1()
                    else -> pj.link?.takeIf(String::isNotBlank)?.let(function2) ?: function3()
                }
            }
        }
    }
}
