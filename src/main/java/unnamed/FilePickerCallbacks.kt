package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/** One pick of the web page's file picker: what kind, which document types, how many at most. */
class PickRequest(
    @JvmField val kind: UploadType,
    @JvmField val mimeTypes: List<String>,
    @JvmField val maxItems: Int,
)

/** The upload manager's name for a pick request. */
typealias UploadPlan = PickRequest

/**
 * The picker's result callbacks, by kind: 0 the visual single pick, 1 the document single pick
 * (a Uri or null), 2 the document multiple pick (a list); each hands the picked URIs on.
 */
class PickerCallback<O>(
    @JvmField val controller: FilePickerController,
    @JvmField val kind: Int,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (kind) {
            0, 1 -> controller.deliverResult(listOfNotNull(result as Uri?))
            else -> controller.deliverResult(result as List<*>)
        }
    }
}

/** The visual multiple pick's callback (kind 6): hands the picked URIs on. */
class ResultListener<O>(
    @JvmField val controller: FilePickerController,
    @JvmField val kind: Int,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        controller.deliverResult(result as List<*>)
    }
}

/**
 * Runs when a pick's coroutine is cancelled (kind 22): while that pick is still the one in flight,
 * the picker is freed and the per-pick launcher unregistered.
 */
class CancelHandler(
    @JvmField val kind: Int,
    @JvmField val controller: FilePickerController,
    @JvmField val pick: Any?,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (controller.continuation !== pick) return
        controller.continuation = null
        controller.pickerActive = false
        controller.visualMultipleLauncher?.unregister()
        controller.visualMultipleLauncher = null
    }
}
