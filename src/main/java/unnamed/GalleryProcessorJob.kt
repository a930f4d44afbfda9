/*
 * Suspend helpers that each wrap one asynchronous step: loading a picked image off the main
 * thread, sending navigation commands, animating visibility, loading an animation file into a
 * loader, forwarding a page load and persisting entries for a coordinator. The image and animation
 * loaders rethrow cancellation but turn other failures into a logged null or a failure callback,
 * so a cancelled coroutine still stops. Saving waits for any pending job before it checks that the
 * id and snapshot are still current.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

internal suspend fun Context.loadGalleryItem(uri: Uri, isFullScreen: Boolean, sizeHint: LaunchParams): ApiResult? {
    try {
        val mimeType = contentResolver.getType(uri)
        // A missing MIME type or one outside "image/", such as "video/mp4", returns null before
        // any decoding starts.
        if (mimeType == null || !mimeType.startsWith("image/")) {
            AppLog.warn("GalleryProcessor: Non-image file selected.")
            return null
        }

        return withContext(Dispatchers.IO) {
            ImageLoadTask(this@loadGalleryItem, uri, isFullScreen, sizeHint).run()
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation propagating; without it the generic catch below would
        // swallow it and return null.
        throw e
    } catch (e: Exception) {
        AppLog.warn("GalleryProcessor" + e.message)
        return null
    }
}

internal suspend fun Navigator.navigate(destination: Destination, keepBackStack: Boolean, options: NavOptions) {
    when {
        destination == BackDestination -> commands.send(NavigateBack)
        // Unless the back stack is kept, the child route pops up to StartDestination.
        destination is ChildDestination -> commands.send(
            NavigateTo(destination, popUpTo = if (!keepBackStack) StartDestination else null, options = options)
        )
        // External destinations are opened as a screen carrying the same route, title and arguments.
        destination is ExternalDestination -> commands.send(
            NavigateTo(
                ScreenDestination(destination.route, title = destination.title, arguments = destination.arguments),
                options = options
            )
        )
        // Root and Start skip this branch and reach the else, which passes !keepBackStack
        // positionally instead of naming a popUpTo target.
        destination != RootDestination && destination != StartDestination ->
            commands.send(NavigateTo(destination, options = options))
        else -> commands.send(NavigateTo(destination, !keepBackStack, options = options))
    }
}

internal suspend fun animateVisibility(
    animatable: Animatable<Float, AnimationVector1D>,
    visible: Boolean,
    spec: AnimationSpec<Float>,
    onFinished: () -> Unit
) {
    animatable.animateTo(if (visible) 1f else 0f, spec)
    // An interrupted animateTo throws, so onFinished runs only when the animation reaches its
    // target.
    onFinished()
}

internal suspend fun AnimationLoader.loadFromFile(context: Context, file: File, useCache: Boolean) {
    try {
        val entity = decodeVideoEntity(context, file, useCache)
        // The loader may have been released while decoding; drop the result in that case.
        if (isReleased) {
            entity.release()
            return
        }
        imageView.setVideoItem(entity)
        isPrepared = true
        startAnimation()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        // Failures that arrive after release are dropped without a callback.
        if (!isReleased) {
            onLoadFailed(t)
        }
    }
}

internal suspend fun PageLoader.loadPage(key: PageKey, options: LoadOptions, refresh: Boolean) {
    load(key, options, refresh)
}

internal suspend fun SyncCoordinator.saveIfCurrent(id: String, items: List<*>, flag: Boolean) {
    // Joining first lets the pending job finish changing activeId or snapshot before they are
    // compared.
    pendingJob?.join()
    // Only persist when the data still belongs to the active id and snapshot.
    if (activeId == id && snapshot == currentSnapshot()) {
        withContext(Dispatchers.IO) {
            repository.storeEntries(id, items, flag)
        }
    }
}
