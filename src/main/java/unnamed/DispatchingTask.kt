/*
 * Bundles many small deferred actions into one callable object, where the integer kind chooses
 * which action invoke runs and the two stored values are its inputs. Each branch casts first and
 * second to the types that branch expects, so a caller must pair each kind with matching arguments
 * or the cast throws ClassCastException. Most branches perform a side effect and return Unit,
 * while a few build and return a value such as a file, a cache, a match result, a flag or a packed
 * offset. Any kind outside 0 to 28 falls through to screen navigation.
 */
package unnamed

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import java.io.File
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The object holds no state beyond its three constructor values, so invoking it again repeats the
 * same action with the same inputs.
 */
class DispatchingTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) :
    Function0<Any?> {

    /**
     * The scope argument is not stored; only the range and opener are kept, under kind 23, the
     * link-click branch.
     */
    constructor(scope: LinkScope, range: AnnotatedRange, opener: UriOpener) : this(23, range, opener)

    /**
     * Dispatches on kind, and each branch reads first and second in its own way; because the
     * return type is Any?, callers must know which kind yields a value and which yields Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val dialogState = first as PermissionDialogState
                val launcher = second as PermissionLauncher
                // Hides the dialog before requesting the permission, so the dialog is no longer
                // showing once the permission request starts.
                dialogState.setDialogVisible(false)
                launcher.launch("android.permission.CAMERA", null)
                Unit
            }
            1 -> {
                val dialogState = first as PermissionDialogState
                val context = second as Context
                // Both flags are set before starting the settings screen, so the state records
                // that settings were opened even if the user never comes back through the dialog.
                dialogState.showDialog.value = false
                dialogState.settingsOpened.value = true
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", context.packageName, null))
                // Starting an activity from a context that is not an Activity requires a new task,
                // so the flag is added here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                Unit
            }
            2 -> {
                val context = first as Context
                val fileSpec = second as PreferencesFileSpec
                // The file name is the spec name plus a fixed suffix, so a spec named settings
                // gives settings.preferences_pb.
                DataStoreFiles.dataStoreFile(context, fileSpec.name + ".preferences_pb")
            }
            3 -> {
                val content = first as TextContent
                val onText = second as (Any?) -> Any?
                val text = content.text
                // The callback runs only for text that is neither null nor blank; a value such as
                // three spaces is skipped.
                if (text != null) {
                    val nonBlank = if (!text.isBlank()) text else null
                    if (nonBlank != null) {
                        onText(nonBlank)
                    }
                }
                Unit
            }
            4 -> {
                (first as (Any?) -> Any?).invoke(second as MenuOption)
                Unit
            }
            5 -> {
                val imageState = first as RemoteImageState
                val key = second as String?
                val keyChanged = key != null && key != imageState.requestKey
                var previousJob = imageState.loadJob
                // The old job is kept only when the key changed, because only then is it cancelled
                // after the new load begins.
                if (!keyChanged) {
                    previousJob = null
                }
                if (keyChanged) {
                    imageState.requestKey = key
                    imageState.loadJob = null
                    imageState.status = IdleStatus
                    imageState.error = null
                    imageState.loaded = false
                    imageState.resetPainter()
                }
                var shouldStart = true
                // Loading is held back when the state is attached, a current host exists and the
                // state was not restored; in every other case it may start.
                if (imageState.isAttached && RemoteImageState.currentHost() != null && !imageState.isRestored) {
                    shouldStart = false
                }
                // With the same key on an attached state, the existing painter holder is pointed
                // at the current model and refreshed, and no new load is issued.
                if (imageState.isAttached && !keyChanged) {
                    val holder = imageState.painterHolder
                    val model = imageState.model
                    holder.source = model
                    if (holder.isActive) {
                        holder.refresh(null)
                    }
                    imageState.applyState(null)
                    if (shouldStart) {
                        imageState.startLoading()
                    }
                } else {
                    // The new load is requested before the previous job is cancelled.
                    imageState.load(shouldStart, false)
                    if (previousJob != null) {
                        previousJob.cancel(null)
                    }
                }
                Unit
            }
            6 -> {
                val set = first as PackedSet
                val sink = second as ElementSink
                val elements = set.elements
                val metadata = set.metadata
                // Each metadata word covers eight slots and the last word is not walked as a
                // group, so lastGroup is the index of the final group to visit.
                val lastGroup = metadata.size - 2
                // Walk every occupied slot of the packed hash set, eight slots per metadata word
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // A byte whose high bit is set and lowest bit is clear satisfies the mask,
                        // and a group is skipped when all eight of its bytes do.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For every group before the last this gives 8; for the last group the
                            // difference is zero, its inverse is -1, the shift yields 1 and the
                            // count becomes 7.
                            val count = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until count) {
                                // A slot is occupied when its metadata byte is below 128; bytes
                                // are consumed from the low end by shifting eight bits after each
                                // slot.
                                if ((slots and 0xffL) < 128L) {
                                    // The element index is the group times eight plus the slot, so
                                    // group 2, slot 5 reads element 21.
                                    sink.accept(elements[(group shl 3) + slot])
                                }
                                slots = slots shr 8
                            }
                            // Only the last group has a count other than 8, so this ends the walk
                            // after it.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                Unit
            }
            7 -> {
                val regex = first as Regex
                val sequence = second as CharSequence
                // Searches from index 0 and returns the first match, or null when there is none.
                regex.find(sequence, 0)
            }
            8 -> {
                val host = first as NavigationHost?
                val fallback = second as () -> Any?
                if (host != null) {
                    host.backDispatcher().onBackPressed()
                } else {
                    fallback()
                }
                Unit
            }
            9 -> {
                (first as (Any?) -> Any?).invoke(second as ModelEntry)
                Unit
            }
            10 -> {
                val viewModel = first as ScreenViewModel
                val onDone = second as () -> Any?
                viewModel.isBusy = false
                val stateCell = viewModel.uiState
                var current: Any?
                do {
                    current = stateCell.value
                } while (!stateCell.compareAndSet(current, ScreenUiState()))
                // The callback runs only after the busy flag is cleared and the state has been
                // reset.
                onDone()
                Unit
            }
            11 -> {
                val provider = first as ImageCacheProvider
                val spec = second as CacheSpec
                val fileSystem = FileSystemHolder.DEFAULT
                val coroutineContext = EmptyCoroutineContext
                // Each account gets its own folder under the cache directory, named after the
                // account id.
                val directory = PathFactory.fromFile(File(provider.context.cacheDir, "chatapp_images/" + spec.account.id))
                ImageDiskCache(33554432L, directory, fileSystem, coroutineContext)
            }
            12 -> {
                val route = first as String
                val target = second as RouteTarget
                RouteBuilder.build(route, RouteDefaults.ENTRY, arrayOf<RouteArgument>(), RouteCallback(target, 0))
            }
            13 -> {
                val viewModel = first as ActionViewModel
                (second as MutableValue<Any?>).value = false
                CoroutineLaunch.launch(ScopeProvider.scopeOf(viewModel), null, null, ViewModelTask(viewModel, null, 17), 3)
                Unit
            }
            14 -> {
                (first as Context).getSharedPreferences(second as String, 0)
            }
            15 -> {
                val value = first as SelectionValue
                val holder = second as SelectionHolder
                // Listeners are told and the node is invalidated only when the value differs from
                // the current selection; reselecting the same value does nothing.
                if (value != holder.selected) {
                    ListHelpers.forEachOf(holder.listeners, SelectionAction(value, 29))
                    val node = holder.node
                    if (node != null) {
                        val owner = node.owner
                        if (owner != null) {
                            // Invalidation happens only when the node exists and is attached to an
                            // owner.
                            owner.invalidate(node, null)
                        }
                    }
                }
                Unit
            }
            16 -> {
                val support = first as StreamSupport
                val streams = second as List<*>
                val properties = support.properties
                // On versions below 33, or when the camera reports no use cases, the check returns
                // false.
                if (Build.VERSION.SDK_INT >= 33) {
                    val key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES
                    val useCases = (properties as CharacteristicsSource).get(key) as LongArray?
                    if (useCases != null && useCases.size != 0) {
                        val supported = HashSet<Long>()
                        for (useCase in useCases) {
                            supported.add(useCase)
                        }
                        // Every requested stream must use a use case the camera advertises
                        for (stream in streams) {
                            // One stream whose use case id is missing from the advertised set
                            // makes the whole check false; an empty stream list with advertised
                            // use cases gives true.
                            if (!supported.contains((stream as StreamSpec).useCase.id)) {
                                return false
                            }
                        }
                        return true
                    }
                }
                false
            }
            17 -> {
                val controller = first as DialogController
                val confirmed = second as MutableValue<Any?>
                DialogController.sendAction(controller, DialogAction.CONFIRM, null, null, 6)
                // The confirm action is sent first, then the confirmed flag is set to true.
                confirmed.value = true
                Unit
            }
            18 -> {
                val viewModel = first as PlaybackViewModel
                val target = second as ScreenTarget
                // Returns true only when the view model's current item equals the target.
                viewModel.currentItem() == target
            }
            19 -> {
                (first as ConnectivityManager).unregisterNetworkCallback(second as NetworkStateCallback)
                Unit
            }
            20 -> {
                val context = first as Context
                val classification = second as TextClassification
                val text = classification.text
                // The request code comes from the text's hash, or 0 when the text is null, and
                // FLAG_UPDATE_CURRENT makes a matching existing pending intent take the new
                // intent's extras.
                val activity = PendingIntent.getActivity(
                    context,
                    text?.hashCode() ?: 0,
                    classification.intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
                // On version 34 and above the pending intent is sent with options from the helper,
                // and a cancelled intent is logged instead of thrown.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(ActivityOptionsHelper.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $activity error: $e")
                    }
                } else {
                    activity.send()
                }
                Unit
            }
            21 -> {
                val scope = first as TaskScope
                val callback = second as (Any?) -> Any?
                CoroutineLaunch.launch(scope, null, StartMode.UNDISPATCHED, ScopedCallbackTask(0, null, callback), 1)
                Unit
            }
            22 -> {
                val selectionState = first as TextSelectionState
                // The container size is stored packed, with the width in the upper 32 bits, which
                // is read later.
                val containerSize = ((second as MutableValue<Any?>).value as PackedSize).packed
                val dragPosition = selectionState.currentDragPosition()
                // Packed form of an unspecified offset
                var result = 9205357640488583168L
                if (dragPosition != null) {
                    val position = dragPosition.packed
                    val styledText = selectionState.currentText()
                    if (styledText != null && styledText.text.length != 0) {
                        val handle = selectionState.draggingHandle.value as DragHandle?
                        val offset: Long? = when (handle) {
                            null -> null
                            // The selection holds the start offset in its upper 32 bits and the
                            // end offset in its lower 32 bits; the cursor and start handles read
                            // the upper half, the end handle the lower half.
                            DragHandle.CURSOR, DragHandle.SELECTION_START -> selectionState.currentValue().selection shr 32
                            DragHandle.SELECTION_END -> selectionState.currentValue().selection and 0xffffffffL
                        }
                        if (offset != null) {
                            val rawOffset = offset.toInt()
                            val layoutState = selectionState.layoutState
                            if (layoutState != null) {
                                val layout = layoutState.layout()
                                if (layout != null) {
                                    val currentLayoutState = selectionState.layoutState
                                    if (currentLayoutState != null) {
                                        val annotated = currentLayoutState.source.annotated as StyledText?
                                        if (annotated != null) {
                                            // The raw offset is mapped into transformed text and
                                            // clamped to 0 through the text length, so an offset
                                            // of 12 in a 10-character text becomes 10.
                                            val transformedOffset = selectionState.offsetMap.toTransformed(rawOffset)
                                            val clampedOffset = MathUtils.clampInt(transformedOffset, 0, annotated.text.length)
                                            // The x coordinate is the float stored in the upper 32
                                            // bits of the drag position after conversion to layout
                                            // coordinates.
                                            val x = Float.fromBits((layout.toLocalPosition(position) shr 32).toInt())
                                            val paragraphs = layout.paragraphs
                                            val metrics = paragraphs.metrics
                                            val line = metrics.lineForOffset(clampedOffset)
                                            val lineLeft = paragraphs.lineLeft(line)
                                            val lineRight = paragraphs.lineRight(line)
                                            // Min and max are used because a line's left edge may
                                            // lie to the right of its right edge.
                                            val clampedX = MathUtils.clampFloat(x, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                            // A position is produced when the container size is
                                            // zero or the drag x is no farther than half the
                                            // container width from the clamped x; with width 100,
                                            // x 180 and line right edge 120, the gap of 60 exceeds
                                            // 50 and the result stays unspecified.
                                            if (PackedSize.sameSize(containerSize, 0L)
                                                || !(Math.abs(x - clampedX) > (containerSize shr 32).toInt() / 2)) {
                                                val lineTop = metrics.lineTop(line)
                                                // The y coordinate is the vertical middle of the
                                                // line, so a line from 20 to 40 gives 30.
                                                val centerY = (metrics.lineBottom(line) - lineTop) / 2.0f + lineTop
                                                // The x float bits go into the upper 32 bits and the
                                                // y float bits into the lower 32 bits.
                                                result = (clampedX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                PackedOffset(result)
            }
            23 -> {
                val range = first as AnnotatedRange
                val opener = second as UriOpener
                val link = range.item as LinkTarget
                // A listener, when set, takes over the click; only a URL link without a listener
                // opens a view intent.
                if (link is UrlLink) {
                    val listener = link.listener
                    if (listener != null) {
                        listener.onClick(link)
                    } else {
                        try {
                            val url = link.url
                            try {
                                opener.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                                // A missing activity is turned into an IllegalArgumentException,
                                // which the outer catch then drops along with any other
                                // IllegalArgumentException from reading or parsing the URL.
                                throw IllegalArgumentException(TextJoin.suffixed('.', "Can't open ", url), e)
                            }
                        } catch (e: IllegalArgumentException) {
                            // A link that no activity can open is ignored
                        }
                    }
                } else if (link is ClickableLink) {
                    val listener = link.listener
                    if (listener != null) {
                        listener.onClick(link)
                    }
                }
                Unit
            }
            24 -> {
                val graphConfig = first as CameraGraphConfig
                val registry = second as ResourceRegistry
                // An executor from the camera options is used as is; a new one is built only when
                // none is configured.
                var executor: Executor? = (graphConfig.options as CameraOptions).executor
                if (executor == null) {
                    val naming = ThreadNaming.named(ThreadNaming.DEFAULT, "CXCP-Camera-E")
                    executor = Executors.newFixedThreadPool(1, PriorityThreadFactory(-3, naming))
                    // Registering the shutdown under the thread resource kind hands the new pool's
                    // lifetime to the registry.
                    registry.register(ResourceKind.THREAD, ExecutorShutdown(executor, 24))
                }
                executor
            }
            25 -> {
                val viewModel = first as RecordingViewModel
                val sink = second as EventSink
                val callback = EventCallback(sink, 2)
                val state = viewModel.state.value as SessionState
                // A session task is scheduled only when time has elapsed, the session is enabled,
                // and it is not finished, paused, muted, saving, sending or closed.
                if (state.elapsedMs > 0L && state.isEnabled && !state.isFinished() && !state.isPaused && !state.isMuted &&
                    !state.isSaving && !state.isSending && !state.isClosed
                ) {
                    val job = viewModel.pendingJob
                    // A new job starts only when no job is stored or the stored one is no longer
                    // active, so repeated calls do not run two tasks at once.
                    if (job == null || !job.isActive) {
                        val sessionId = viewModel.sessionId()
                        val interval = (viewModel.settings.limits.interval.value as Number).toLong()
                        viewModel.pendingJob = CoroutineLaunch.launch(
                            ScopeProvider.scopeOf(viewModel),
                            null,
                            null,
                            SessionTask(callback, viewModel, state, sessionId, interval, null),
                            3,
                        )
                    }
                }
                Unit
            }
            26 -> {
                (first as (Any?) -> Any?).invoke(second as SessionEvent)
                Unit
            }
            27 -> {
                val visible = first as MutableValue<Any?>
                val counter = second as MutableValue<Any?>
                visible.value = false
                // The counter flips between 0 and 1: 0 becomes 1, and any non-zero value, such as
                // 5, becomes 0.
                counter.value = if ((counter.value as Number).toInt() != 0) 0 else 1
                Unit
            }
            28 -> {
                val backState = first as BackPressState
                val navigator = second as ScreenNavigator
                val interceptor = backState.interceptor
                // An interceptor that returns true consumes the back press, and nothing else runs.
                if (interceptor == null || !(interceptor.invoke() as Boolean)) {
                    val handler = backState.handler
                    if (handler != null && (handler.enabledCheck.invoke() as Boolean)) {
                        // The handler is read again before calling it, and its back action runs
                        // only when it is still present.
                        val currentHandler = backState.handler
                        if (currentHandler != null) {
                            currentHandler.onBack.invoke()
                        }
                    } else {
                        // Without an enabled handler, the navigator pops its back stack.
                        navigator.popBack()
                    }
                }
                Unit
            }
            else -> {
                // Every kind not matched above, such as 29 or -1, navigates to the destination.
                ScreenNavigator.navigateTo(first as ScreenNavigator, second as Destination, null, 6)
                Unit
            }
        }
    }
}
