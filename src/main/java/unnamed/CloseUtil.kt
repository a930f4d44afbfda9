/*
 * Collects unrelated static helpers that the rest of the program calls directly: JSON
 * error-message builders, an Android toolbox (audio service, permissions with app ops, bitmaps,
 * parcels, WebView provider lookup) and many composable UI functions for chat list items, feed
 * detail pages, dialogs, pull-to-refresh boxes and lifecycle-bound effects. Some of these helpers
 * share state. `lock` guards the id-and-content pair of a StateHolder, so `updateState` reads a
 * consistent pair under it and writes through `compareAndSetState`, retrying when another writer
 * got in first. `scheduleTimeout` and `awaitTimeout` share the `TimeoutTask.heap` min-heap and its
 * condition: the first inserts and signals, the second waits on the earliest deadline. Composable
 * entry points delegate in fixed chains: the `observe*` functions remember a scope and hand off to
 * `lifecycleEffect` or `lifecycleStateEffect`, and `renderFeedDetail` hands off to
 * `renderFeedUnavailable`.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.Display
import android.webkit.WebView
import com.zalriren.lito.R
import java.io.Closeable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

object CloseUtil {
    /**
     * Cached AudioManager returned by getAudioManager, filled either by that method directly or by
     * the background task it waits on.
     */
    @JvmField
    var audioManager: AudioManager? = null

    @JvmField
    val staticEntry = StaticEntry(1)

    @JvmField
    val defaultContent = ComposableBlock(ComposableBody(20), false, -914495375)

    @JvmField
    val placeholder = PlaceholderValue(0)

    /**
     * Monitor that pairs a StateHolder's modificationId with its content: updateState snapshots
     * both under it and compareAndSetState checks and replaces both under it, so a writer never
     * sees an id from one write and content from another.
     */
    @JvmField
    val lock = Any()

    /**
     * Serializer and parser for KmsParameters; the parser and the key pair below are bound to the
     * same KmsAeadKey type URL, so parameters and keys of that type resolve through matching
     * entries.
     */
    @JvmField
    val parametersSerializer = ParametersSerializer(KmsParameters::class.java, ParametersSerializeFn(2))

    @JvmField
    val parametersParser = ParametersParser("type.googleapis.com/google.crypto.tink.KmsAeadKey", ParametersParseFn(2))

    /**
     * Serializer and parser for KmsKey objects, keyed by the same type URL as the parameters pair
     * above.
     */
    @JvmField
    val keySerializer = KeySerializer(KmsKey::class.java, KeySerializeFn(2))

    @JvmField
    val keyParser = KeyParser("type.googleapis.com/google.crypto.tink.KmsAeadKey", KeyParseFn(2))

    /**
     * Builds the message in a fixed order and drops each optional part on its own: a negative
     * offset drops the prefix, a blank path or window drops those lines, and a null json drops the
     * input echo. Example: offset 12, s "Expected quote", path "$.a", lastWindow null, json null
     * gives "Unexpected JSON token at offset 12: Expected quote at path: $.a".
     */
    @JvmStatic
    fun buildJsonErrorMessage(offset: Int, s: String, path: String?, lastWindow: String?, json: String?): String {
        val b = StringBuilder()
        if (offset >= 0) b.append("Unexpected JSON token at offset $offset: ")
        b.append(s)
        if (!path.isNullOrBlank()) { b.append(" at path: "); b.append(path) }
        if (!lastWindow.isNullOrBlank()) b.append("\n$lastWindow")
        if (json != null) { b.append("\nJSON input: "); b.append(json) }
        return b.toString()
    }

    /**
     * Wraps the executor so that code expecting a TaskDispatcher can run its work on that
     * executor.
     */
    @JvmStatic
    fun toDispatcher(executor: Executor): TaskDispatcher = ExecutorDispatcher(executor)

    /**
     * Synchronized on the object, so concurrent callers never run the lookup twice at once; a
     * non-null cache hit returns immediately, otherwise the manager is obtained either on this
     * thread or through the background executor.
     */
    @JvmStatic
    @Synchronized
    fun getAudioManager(context: Context): AudioManager {
        val applicationContext = context.applicationContext
        if (applicationContext != null) audioManager = null
        val cached = audioManager
        if (cached != null) return cached

        // A thread with no Looper (null) or the main thread takes the direct path below; only a
        // thread that runs its own non-main Looper hands the lookup to the background executor.
        val currentLooper = Looper.myLooper()
        if (currentLooper != null && currentLooper != Looper.getMainLooper()) {
            // Fetch the service on the background executor and wait for it
            val latch = WaitLatch()
            CommonUtils.backgroundExecutor().execute(ContextTask(7, applicationContext, latch))
            latch.await()
            // Reads the field only after the latch opens, so it depends on ContextTask having
            // stored the manager before releasing the latch; the !! throws if nothing was stored.
            return audioManager!!
        }
        // "audio" is the value of Context.AUDIO_SERVICE; the result is stored so later calls can
        // return the cached instance.
        val manager = applicationContext.getSystemService("audio") as AudioManager
        audioManager = manager
        return manager
    }

    /**
     * Computes the ColorSet at most once per ThemeColorScheme object by storing it in
     * ec.cachedScheme; later calls return that same instance. The two disabled colors are the
     * selected and unselected colors at 38% alpha, so a selected color of opaque red yields a
     * disabled selected red with alpha 0.38.
     */
    @JvmStatic
    fun resolveColorScheme(ec: ThemeColorScheme): ColorSet {
        val cached = ec.cachedScheme
        if (cached == null) {
            val selectedKey = ColorKeys.selected
            val unselectedKey = ColorKeys.unselected
            val colorSet = ColorSet(
                ColorSchemes.resolve(ec, ColorKeys.container), ColorSchemes.resolve(ec, ColorKeys.content),
                ColorSchemes.resolve(ec, ColorKeys.secondaryContent), ColorSchemes.resolve(ec, selectedKey),
                ColorSchemes.resolve(ec, unselectedKey),
                ColorDefaults.copyWithAlpha(0.38f, ColorSchemes.resolve(ec, selectedKey)),
                ColorDefaults.copyWithAlpha(0.38f, ColorSchemes.resolve(ec, unselectedKey)),
            )
            ec.cachedScheme = colorSet
            return colorSet
        }
        return cached
    }

    /**
     * Wires holder, its cancellation task and the CompletableTask to each other before running the
     * action, so the action can complete or cancel through the holder while it runs. The tag
     * starts as the action's class and is replaced by a non-null result. An exception from run is
     * stored as the task's failure instead of propagating, and the same task is returned on every
     * path.
     */
    @JvmStatic
    fun executeRequest(t: RequestAction): CompletableTask {
        val holder = RequestHolder()
        holder.cancellationTask = ResolvableTask()
        val task = CompletableTask(holder)
        holder.task = task
        holder.tag = t.javaClass
        try {
            val result = t.run(holder)
            if (result != null) {
                holder.tag = result
                return task
            }
            return task
        } catch (e: Exception) {
            task.setException(e)
            return task
        }
    }

    /**
     * Reads through SnapshotRecords.readRecord with gh passed along, unlike getStateCount, which
     * uses currentRecord; the record is expected to be a StateHolder and the cast fails otherwise.
     */
    @JvmStatic
    fun readState(gh: ContextHolder): StateHolder {
        val record = gh.thisRef
        return SnapshotRecords.readRecord(record, gh) as StateHolder
    }

    /**
     * Works only on API 31 and newer, where Display.getRoundedCorner exists; older versions, a
     * position with no rounded corner and an unknown position all return null.
     */
    @JvmStatic
    fun getRoundedCornerInfo(display: Display, position: Int): CornerInfo? {
        if (Build.VERSION.SDK_INT >= 31) {
            val corner = display.getRoundedCorner(position)
            if (corner != null) {
                val cornerPosition = corner.position
                // The platform's RoundedCorner positions are 0 to 3 (top-left, top-right,
                // bottom-right, bottom-left) and are kept as they are; any other value is reported
                // through Errors.fail before null is returned.
                val pos = when (cornerPosition) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> {
                        Errors.fail(Strings.joinInt(cornerPosition, "Invalid position: "))
                        return null
                    }
                }
                return CornerInfo(pos, corner.radius, corner.center)
            }
        }
        return null
    }

    /**
     * Returns how many structural writes compareAndSetState has applied to the current record,
     * because that method bumps the counter only when its flag is true.
     */
    @JvmStatic
    fun getStateCount(gh: ContextHolder): Int {
        val record = gh.thisRef
        return (SnapshotRecords.currentRecord(record) as StateHolder).structuralChangeCount
    }

    /**
     * On the first call the shared head is created and a daemon watchdog thread started, so the
     * thread never keeps the process alive. Each task then gets an absolute timeoutAt in
     * System.nanoTime units and is pushed onto the shared heap that awaitTimeout drains.
     */
    @JvmStatic
    fun scheduleTimeout(y: TimeoutTask) {
        if (TimeoutTask.head == null) {
            TimeoutTask.head = TimeoutTask()
            val watchdog = WatchdogThread("Okio Watchdog")
            watchdog.isDaemon = true
            watchdog.start()
        }

        val now = System.nanoTime()
        val timeoutNanos = y.timeoutNanos
        val hasDeadline = y.hasDeadline
        // With both a timeout and a deadline, the earlier wins. Example: now 1000, timeoutNanos
        // 500, deadline 1200 gives min(500, 200) + 1000 = 1200, the deadline.
        if (timeoutNanos != 0L && hasDeadline) {
            y.timeoutAt = minOf(timeoutNanos, y.deadlineNanoTime() - now) + now
        } else if (timeoutNanos != 0L) {
            y.timeoutAt = now + timeoutNanos
        } else {
            // A task with neither a timeout nor a deadline must not be scheduled; it fails here
            // with AssertionError.
            if (!hasDeadline) throw AssertionError()
            y.timeoutAt = y.deadlineNanoTime()
        }

        // The heap is 1-based (awaitTimeout reads slot 1 as the earliest task), so the size is
        // raised first and the new task goes at index size. The array doubles when size reaches
        // its length, so that index stays in bounds: capacity 8 and a new size of 8 gives a new
        // array of 16.
        val heap = TimeoutTask.heap
        val size = heap.size + 1
        heap.size = size
        val array = heap.array as Array<TimeoutTask?>
        if (size == array.size) {
            val grown = arrayOfNulls<TimeoutTask>(size * 2)
            array.copyInto(grown)
            heap.array = grown
        }
        heap.heapifyUp(size, y)
        // Index 1 means the new task is now the earliest one, so the watchdog, which may be
        // waiting for a later time, is woken to recompute its wait.
        if (y.index == 1) TimeoutTask.condition.signal()
    }

    /**
     * Reports the error one character before the current position, where the trailing comma sits,
     * with a hint on how to allow trailing commas.
     */
    @JvmStatic
    fun throwTrailingCommaError(qs: JsonLexer, key: String) {
        val msg = "Trailing comma before the end of JSON $key"
        qs.fail(qs.currentPosition - 1, msg, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them.")
        throw NullPointerException()
    }

    /**
     * Inputs shorter than 200 characters come back whole. With no error position (-1), the result
     * is the last 60 characters after a "....." marker. Otherwise it is a window of 30 characters
     * on each side, clamped to the text and marked with "....." on each cut side. Example: length
     * 500 and errorPosition 100 give "....." plus characters 70 to 129 plus ".....".
     */
    @JvmStatic
    fun truncateForError(sequence: CharSequence, errorPosition: Int): CharSequence {
        return if (sequence.length < 200) sequence
        else if (errorPosition == -1) {
            val startPos = sequence.length - 60
            if (startPos <= 0) sequence else "....." + sequence.subSequence(startPos, sequence.length).toString()
        } else {
            val startPos = errorPosition - 30
            val endPos = errorPosition + 30
            val prefix = if (startPos <= 0) "" else "....."
            val suffix = if (endPos >= sequence.length) "" else "....."
            StringBuilder(prefix).append(sequence.subSequence(if (startPos < 0) 0 else startPos, if (endPos > sequence.length) sequence.length else endPos).toString()).append(suffix).toString()
        }
    }

    /** Moves the group at [index] with its slots and anchors from [from] into [to]. */
    @JvmStatic
    fun moveRange(from: OutputStack, index: Int, to: OutputStack, removeAsGroup: Boolean, updatePosition: Boolean, removeSource: Boolean): List<*> {
        // The group covers group indexes index until index + groupSize, and its slots are the
        // data-index range from the group's start to the start of the group after it, so slotCount
        // is the number of slots the whole subtree owns.
        val groupSize = from.groupSize(index)
        val groupEnd = index + groupSize
        val dataStart = from.dataIndex(from.groups, from.groupIndexToAddress(index))
        val dataEnd = from.dataIndex(from.groups, from.groupIndexToAddress(groupEnd))
        val slotCount = dataEnd - dataStart
        // Each group takes five ints, and the second one holds flag bits; when either tested bit
        // is set, the receiving parent's mark state is recomputed at the end through
        // updateContainsMark.
        val hasMarks = index >= 0 && (from.groups[from.groupIndexToAddress(index) * 5 + 1] and 0xc000000) != 0
        // Space in the destination is opened first at its current group and slot, so the copies
        // below write into fresh gaps and overwrite nothing.
        to.insertGroups(groupSize)
        to.insertSlots(slotCount, to.currentGroup)
        // The source gaps are moved past the end of the range so the group and slot data to copy
        // sit contiguous in the arrays; otherwise the copy would pick up gap contents.
        if (from.groupGapStart < groupEnd) from.moveGroupGapTo(groupEnd)
        if (from.slotsGapStart < dataEnd) from.moveSlotGapTo(dataEnd, groupEnd)

        val groups = to.groups
        val currentGroup = to.currentGroup
        val sourceGroups = from.groups
        val groupAddress = currentGroup * 5
        // Copies the group records five ints each, so group i of the source starts at i * 5 and
        // lands at currentGroup * 5 onward.
        sourceGroups.copyInto(groups, groupAddress, index * 5, groupEnd * 5)
        val slots = to.slots
        val currentSlot = to.currentSlot
        System.arraycopy(from.slots, dataStart, slots, currentSlot, slotCount)

        val parent = to.parent
        // The moved root's parent becomes the destination's current parent, while its descendants
        // keep relative parents shifted by parentDelta in the loop. Example: moving index 10 (size
        // 3) to currentGroup 4 gives a delta of -6, so a child whose parent was 10 now points to
        // 4.
        groups[groupAddress + 2] = parent
        val parentDelta = currentGroup - index
        val moveEnd = currentGroup + groupSize
        // dataDelta converts each copied group's old slot position into its new one; the loop then
        // stores each result as an anchor relative to the destination's slot gap, using the gap
        // owner to decide which side of the gap it falls on.
        val dataDelta = currentSlot - to.dataIndex(groups, currentGroup)
        var gapOwner = to.slotsGapOwner
        val gapLen = to.slotsGapLen
        val capacity = slots.size
        // gapOwner moves forward as the loop passes it, so groups after the gap owner are encoded
        // against gap start 0, and the final owner is written back after the loop.
        for (group in currentGroup until moveEnd) {
            if (group != currentGroup) groups[group * 5 + 2] += parentDelta
            val dataIndex = to.dataIndex(groups, group) + dataDelta
            val gapStart = if (gapOwner < group) 0 else to.slotsGapStart
            groups[group * 5 + 4] = OutputStack.dataIndexToDataAnchor(dataIndex, gapStart, gapLen, capacity)
            if (group == gapOwner) gapOwner++
        }
        to.slotsGapOwner = gapOwner
        // Anchors pointing into the moved range are found by location, shifted by the same delta
        // as the groups, inserted at the destination's current position and then removed from the
        // source, so each anchor lives in exactly one table.
        val anchorStart = Anchors.locationOf(from.anchors, index, from.groupCount())
        val anchorEnd = Anchors.locationOf(from.anchors, groupEnd, from.groupCount())
        val list: List<*>
        if (anchorStart < anchorEnd) {
            val sourceAnchors = from.anchors
            val moved = ArrayList<SlotAnchor>(anchorEnd - anchorStart)
            list = moved
            for (anchorIndex in anchorStart until anchorEnd) {
                val anchor = sourceAnchors[anchorIndex] as SlotAnchor
                anchor.location += parentDelta
                moved.add(anchor)
            }
            val insertAt = Anchors.locationOf(to.anchors, to.currentGroup, to.groupCount())
            to.anchors.addAll(insertAt, moved)
            sourceAnchors.subList(anchorStart, anchorEnd).clear()
        } else {
            list = EmptyItems.instance
        }

        // Source information follows the moved anchors only when both tables keep a source map;
        // entries with no info are skipped.
        if (list.isNotEmpty()) {
            val sourceInfo = from.sourceInformationMap
            val targetInfo = to.sourceInformationMap
            if (sourceInfo != null && targetInfo != null) {
                val size = list.size
                for (anchorIndex in 0 until size) {
                    val info = sourceInfo[list[anchorIndex] as SlotAnchor] as GroupSourceInfo?
                    if (info != null) targetInfo[list[anchorIndex] as SlotAnchor] = info
                }
            }
        }

        val previousParent = to.parent
        // Parent anchors are fixed before the source is changed, while the destination's parent is
        // still the group that received the move.
        to.fixParentAnchorsFor(parent)
        val sourceParent = from.parentOf(from.groups, index)
        val anchorsRemoved: Boolean
        // Three removal modes: leave the source untouched; remove the group by walking to it
        // through its parent, so the parent's bookkeeping updates, and then back out; or cut the
        // groups and slots out directly.
        if (!removeSource) {
            anchorsRemoved = false
        } else if (removeAsGroup) {
            val hasParent = sourceParent >= 0
            if (hasParent) {
                from.startGroup()
                from.advanceBy(sourceParent - from.currentGroup)
                from.startGroup()
            }
            from.advanceBy(index - from.currentGroup)
            anchorsRemoved = from.removeGroup()
            if (hasParent) {
                from.skipToGroupEnd()
                from.endGroup()
                from.skipToGroupEnd()
                from.endGroup()
            }
        } else {
            anchorsRemoved = from.removeGroups(index, groupSize)
            from.removeSlots(dataStart, slotCount, index - 1)
        }
        // All anchors in the range were already moved, so a removal that still reports removed
        // anchors means the tables disagree and is raised as a runtime error.
        if (anchorsRemoved) ComposeErrors.runtimeError("Unexpectedly removed anchors")

        val nodeCount = to.nodeCount
        val groupInfo = groups[groupAddress + 1]
        // When the flag bit 0x40000000 of the moved root's info word is set, the destination gains
        // one node; otherwise it gains the count held in the low 26 bits.
        to.nodeCount = nodeCount + (if ((0x40000000 and groupInfo) != 0) 1 else groupInfo and 0x3ffffff)

        // With updatePosition the destination cursor skips past the inserted groups and slots, so
        // the next insert goes after them; without it the cursor stays on the moved root.
        if (updatePosition) {
            to.currentGroup = moveEnd
            to.currentSlot = currentSlot + slotCount
        }
        if (hasMarks) to.updateContainsMark(parent)

        return list
    }

    /**
     * Optimistic update loop: take the modification id and content together under lock, build the
     * new content outside any lock, then write only if the id is unchanged, retrying from a fresh
     * read when another writer got in between.
     */
    @JvmStatic
    fun updateState(gh: ContextHolder, block: (Watcher) -> Any?): Boolean {
        while (true) {
            val (modification, content) = synchronized(lock) {
                val record = gh.thisRef
                val holder = SnapshotRecords.currentRecord(record) as StateHolder
                Pair(holder.modificationId, holder.content)
            }
            val watcher = content.builder()
            val result = block(watcher)
            val updated = watcher.build()
            // If the builder produced content equal to the old one, nothing is written and the
            // block's result is returned at once.
            if (updated != content) {
                val record = gh.thisRef
                // The writable record for the current snapshot is taken and the compare-and-set
                // applied under the snapshot lock; the write is announced after the lock is
                // released, even when the set failed, and a failed set repeats the whole
                // read-build-write cycle.
                val (snapshot, applied) = synchronized(SnapshotRecords.lock) {
                    val current = SnapshotRecords.currentSnapshot()
                    Pair(current, compareAndSetState(SnapshotRecords.writableRecord(record, gh, current) as StateHolder, modification, updated, true))
                }
                SnapshotRecords.notifyWrite(snapshot, gh)
                if (!applied) continue
            }
            // The block's result must be a Boolean; any other value makes this cast throw.
            return result as Boolean
        }
    }

    /**
     * The key clause appears only when a key is given. Example: NaN with key "x" gives "Unexpected
     * special floating-point value NaN with key x. By default, ..."; without a key the number is
     * followed directly by ". ".
     */
    @JvmStatic
    fun nonFiniteValueError(number: Number, key: String?): String = Strings.appendAndBuild(
        StringBuilder("Unexpected special floating-point value ").append(number),
        if (key != null) Strings.concat(" with key ", key, ". ") else ". ",
        "By default, non-finite floating point values are prohibited because they do not conform JSON specification."
    )

    /**
     * Only when focused: finds the cursor rectangle at the end of the selection in transformed
     * text, moves its top-left corner into root coordinates and reports that rectangle to the
     * platform input session.
     */
    @JvmStatic
    fun updateCursorRect(value: EditValue, delegate: TextDelegate, layout: LaidOutText, coordinates: NodeCoordinates, session: InputSession, hasFocus: Boolean, mapper: OffsetMapper) {
        if (hasFocus) {
            var end = TextRanges.end(value.selection)
            end = mapper.originalToTransformed(end)
            val defaultText = TextSizing.defaultText
            val rect: BoundsRect
            // Inside the text the cursor box at end is used; at or past the end of non-empty text
            // the box of the previous character stands in; empty text with end 0 uses a
            // 1-pixel-wide box as tall as the style's minimum size.
            if (end < layout.layoutInput.text.value.length) {
                rect = layout.cursorRect(end)
            } else if (end != 0) {
                end--
                rect = layout.cursorRect(end)
            } else {
                val size = TextSizing.minSize(delegate.style as TextStyling, delegate.density as ScreenDensity, delegate.fontLoading as FontLoading)
                // The low 32 bits of the packed minimum size give the height; for example a packed
                // size whose low half is 40 yields a box from (0,0) to (1,40).
                rect = BoundsRect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
            }
            val top = rect.top
            val left = rect.left
            // Offsets are two floats packed in one long, x in the high 32 bits and y in the low 32
            // bits; the masking keeps a negative y from spreading sign bits into x.
            val rootOffset = coordinates.localToRoot((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
            val rootX = Float.fromBits((rootOffset shr 32).toInt())
            val rootY = Float.fromBits((rootOffset and 0xffffffffL).toInt())
            val packedX = rootX.toRawBits().toLong()
            val packedOffset = (rootY.toRawBits().toLong() and 0xffffffffL) or (packedX shl 32)
            val width = rect.right - left
            val height = rect.bottom - top
            val focusedRect = RectUtils.fromOffsetAndSize(packedOffset, (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
            // Reports only when this session is still the service's current one, so a session that
            // was replaced does not move the platform's cursor rectangle.
            if ((session.service.currentSession.get() as InputSession?) == session) {
                session.platformInput.notifyFocusedRect(focusedRect)
            }
        }
    }

    /**
     * Remembers the initializer lambda once per call site and passes it to rememberSaveable with
     * the RefreshState saver, so the state survives saved-state restore; the empty inputs array
     * means no key ever resets it.
     */
    @JvmStatic
    fun rememberRefreshState(composer: UiComposer): RefreshState {
        val inputs = arrayOf<Any?>()
        var cached = composer.rememberedValue()
        if (cached === ComposerDefaults.empty) {
            cached = SaveableInitializer(27)
            composer.updateRememberedValue(cached)
        }
        val init = cached as Function0<*>
        return RuntimeHelpers.rememberSaveable(inputs, RefreshState.saver, init, composer, 384) as RefreshState
    }

    /**
     * Reads one attribute from the platform Animation.Activity style and returns its resource id,
     * or -1 when that attribute has no resource; the TypedArray is recycled before the id is
     * returned.
     */
    @JvmStatic
    fun resolveAnimationResource(context: Context, attr: Int): Int {
        val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
        val resourceId = array.getResourceId(0, -1)
        array.recycle()
        return resourceId
    }

    /** Lists the options, putting the default option in place of the first option with its key. */
    @JvmStatic
    fun buildAmountEntries(selection: AmountSelection): List<AmountEntry> = buildList {
        // Example: options A, B, A2 where A and A2 share the default's key give [default, B]; the
        // second match is dropped. If no option shares the key, the default is appended last. Only
        // the default entry is marked non-selectable.
        val options = selection.options
        val defaultOption = selection.defaultOption
        var added = false
        for (option in options as Iterable<AmountOption>) {
            if (option.key == defaultOption.key) {
                if (!added) {
                    add(AmountEntry(defaultOption, false))
                    added = true
                }
                continue
            }
            add(AmountEntry(option, true))
        }
        if (!added) add(AmountEntry(defaultOption, false))
    }

    /** Converts a long read as unsigned to a double. */
    @JvmStatic
    fun unsignedToDouble(value: Long): Double = (value ushr 11).toDouble() * 2048.0 + (value and 0x7ffL).toDouble()

    /**
     * Accepts only 0 until size, so a size of 0 or less rejects every index.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
        }
    }

    /**
     * Reads a list field straight from the message object at the given offset; an immutable list
     * is replaced in the field by a mutable copy, with capacity 10 when empty and double the count
     * otherwise (6 items give 12), so later adds grow the list held by the message.
     */
    @JvmStatic
    fun mutableListAt(offset: Long, message: Any): ProtoList {
        var list = UnsafeAccess.getObject(offset, message) as ProtoList
        if (!(list as AbstractProtoList).isMutable) {
            val protoList = list as AbstractProtoList
            val count = protoList.itemCount
            list = protoList.mutableCopyWithCapacity(if (count == 0) 10 else count shl 1)
            UnsafeAccess.putObject(message, offset, list)
        }
        return list
    }

    /**
     * Maps the tink variant to the tink prefix and noPrefix to raw; any other value, null
     * included, throws GeneralSecurityException.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun toPrefixType(variant: KmsVariant?): PrefixType {
        if (variant !== KmsVariant.tink) {
            if (variant !== KmsVariant.noPrefix) {
                throw GeneralSecurityException("Unable to serialize variant: $variant")
            }
            return PrefixType.raw
        }
        return PrefixType.tink
    }

    /** True when the byte is not a UTF-8 continuation byte. */
    @JvmStatic
    fun isNotTrailingByte(value: Byte): Boolean = value > -65

    /**
     * Draws a 16-size canvas indicator whose alpha is animated from a derived state. Its path,
     * alpha state, layer lambda and draw lambda are remembered and rebuilt only when their inputs
     * change, and the whole body is skipped when neither argument changed.
     */
    @JvmStatic
    fun drawIndicator(state: IndicatorState, color: Long, composer: UiComposer, changed: Int) {
        composer.startRestartGroup(-1353562852)
        // Each argument gets a 3-bit slot in dirty: 4 for changed and 2 for unchanged for state,
        // 32 and 16 for color. The body is skipped only when masked by 0x13 the value equals 18,
        // which means both arguments are reported unchanged and bit 0 is clear.
        val dirty = (if (composer.changed(state)) 4 else 2) or changed or (if (composer.changed(color)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // The path is created once per call site; later recompositions reuse the same
            // instance.
            var cachedPath = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (cachedPath === empty) {
                val created = Paths.create()
                cachedPath = created
                created.setFillType(1)
                composer.updateRememberedValue(cachedPath)
            }
            val path = cachedPath as PathImpl
            var cachedAlpha = composer.rememberedValue()
            if (cachedAlpha === empty) {
                // The derived alpha state is created once and fed into animateAsState, so alpha
                // changes animate instead of jumping.
                cachedAlpha = DerivedStates.derivedStateOf(IndicatorAlphaLambda(state, 16))
                composer.updateRememberedValue(cachedAlpha)
            }
            val animated = FloatAnimations.animateAsState(((cachedAlpha as ReadableState).value as Number).toFloat(), MaterialHelpers.motionSpec(MotionToken.DefaultEffects, composer), null, composer, 0, 28)
            val stateBits = dirty and 0xe
            val stateChanged = stateBits == 4
            var cachedOffset = composer.rememberedValue()
            // stateChanged (slot value 4) forces a new layer lambda, because the old one captured
            // the previous state object.
            if (stateChanged || cachedOffset === empty) {
                cachedOffset = IndicatorOffsetLambda(state, 9)
                composer.updateRememberedValue(cachedOffset)
            }
            val layerBlock = cachedOffset as Function1<*, *>
            val modifier = SizeModifiers.size(LayerModifiers.layer(EmptyModifier.instance, layerBlock), 16.0f)
            // The draw lambda captures state, animated alpha, color and path, so a change in any
            // of them makes a new one; (dirty and 0x70) == 32 is the color-changed case.
            val invalid = (stateBits == 4) or composer.changed(animated) or ((dirty and 0x70) == 32) or composer.changedInstance(path)
            var cachedDraw = composer.rememberedValue()
            if (invalid || cachedDraw === empty) {
                val draw = IndicatorDrawLambda(state, animated, color, path, 8)
                composer.updateRememberedValue(draw)
                cachedDraw = draw
            }
            ComposeWidgets.canvas(modifier, cachedDraw as Function1<*, *>, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        // A non-null scope gets a restart lambda that recalls this function with the same
        // arguments when only this part needs recomposing.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = IndicatorRestart(state, color, changed)
        }
    }

    /**
     * Wraps nonFiniteValueError with a hint naming the builder option that allows NaN and infinite
     * values.
     */
    @JvmStatic
    fun specialFloatError(number: Number, key: String?): JsonFormatError =
        JsonFormatError(nonFiniteValueError(number, key), "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'")

    /**
     * Builds the message from the descriptor's serial name and kind and adds a hint about
     * allowStructuredMapKeys.
     */
    @JvmStatic
    fun invalidKeyKindError(descriptor: DescriptorInfo): JsonFormatError {
        val message = "Value of type '" + descriptor.serialName() +
            "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" +
            descriptor.kind() + "'"
        descriptor.serialName()
        return JsonFormatError(message, "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.")
    }

    /**
     * Runs onEvent each time the lifecycle of the owner (taken from the composition local when
     * defaults apply) reaches the given event, through a disposable effect keyed on the owner.
     * ON_DESTROY is rejected, since the message explains those observers run after composition is
     * gone.
     */
    @JvmStatic
    fun lifecycleEventEffect(event: LifecycleEvent, owner: LifecycleOwnerRef?, onEvent: Function0<*>, composer: UiComposer, changed: Int) {
        var lifecycleOwner = owner
        composer.startRestartGroup(-709389590)
        // The owner's slot is always marked 0x10, so it never counts as changed by itself, while
        // onEvent's slot is 256 when its instance changed and 128 otherwise.
        val dirty = changed or 0x10 or (if (composer.changedInstance(onEvent)) 256 else 128)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            composer.startDefaults()
            // When the caller passed bit 1 and defaults are still valid, the passed owner is kept;
            // otherwise the owner is read from the lifecycle-owner composition local.
            if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
            } else {
                lifecycleOwner = composer.consume(LifecycleLocals.localOwner) as LifecycleOwnerRef
            }
            composer.endDefaults()
            if (event == LifecycleEvent.ON_DESTROY) {
                Errors.fail("LifecycleEventEffect cannot be used to listen for Lifecycle.Event.ON_DESTROY, since Compose disposes of the composition before ON_DESTROY observers are invoked.")
                return
            }
            // rememberUpdated keeps a holder whose value is always the latest onEvent, so a new
            // lambda instance does not re-register the observer.
            val currentOnEvent = ComposeState.rememberUpdated(onEvent, composer)
            val invalid = composer.changed(currentOnEvent) or composer.changedInstance(lifecycleOwner)
            var cached = composer.rememberedValue()
            if (invalid || cached === ComposerDefaults.empty) {
                cached = LifecycleEffectLambda(lifecycleOwner, event, currentOnEvent, 21)
                composer.updateRememberedValue(cached)
            }
            Effects.disposableEffect(lifecycleOwner, cached as Function1<*, *>, composer)
        } else {
            composer.skipToGroupEnd()
        }
        val finalOwner = lifecycleOwner
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = EventEffectRestart(event, finalOwner, onEvent, changed, 10)
        }
    }

    /**
     * Remembers a LifecycleEffectScope over the owner's lifecycle, recreated when viewModel, key
     * or owner changes, and hands it with effects to lifecycleEffect. The owner defaults to the
     * composition local when no valid default is passed.
     */
    @JvmStatic
    fun observeLifecycleState(
        viewModel: BaseViewModel?, key: Any?, owner: LifecycleOwnerRef?, effects: Function1<*, *>, composer: UiComposer, changed: Int
    ) {
        var lifecycleOwner = owner
        composer.startRestartGroup(752680142)
        // A slot is computed here only when the caller left its bits at 0; otherwise the caller's
        // bits are trusted. The owner slot is always fixed at 0x80.
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(key)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or 0x80
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(effects)) 2048 else 1024)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
            } else {
                lifecycleOwner = composer.consume(LifecycleLocals.localOwner) as LifecycleOwnerRef
            }
            // The owner's slot is cleared, since that owner may have been replaced from the
            // composition local.
            val masked = dirty and 0x380.inv()
            composer.endDefaults()
            val invalid = composer.changed(viewModel) or composer.changed(key) or composer.changed(lifecycleOwner)
            var cached = composer.rememberedValue()
            if (invalid || cached === ComposerDefaults.empty) {
                cached = LifecycleEffectScope(lifecycleOwner!!.lifecycle)
                composer.updateRememberedValue(cached)
            }
            // Moves the effects slot (0x1c00) down by 3 into 0x380, the slot effects takes as the
            // third parameter of lifecycleEffect; for example a changed flag 2048 becomes 256.
            lifecycleEffect(lifecycleOwner, cached as LifecycleEffectScope, effects, composer, (masked shr 3) and 0x380)
        } else {
            composer.skipToGroupEnd()
        }
        val finalOwner = lifecycleOwner
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = KeyedLifecycleRestart(viewModel, key, finalOwner, effects, changed, 6)
        }
    }

    /**
     * Same flow as observeLifecycleState with one key: the scope is rebuilt when the key or owner
     * changes, and effects already sit in the 0x380 slot, so that slot passes through unshifted.
     */
    @JvmStatic
    fun observeLifecycle(key: Any?, owner: LifecycleOwnerRef?, effects: Function1<*, *>, composer: UiComposer, changed: Int) {
        var lifecycleOwner = owner
        composer.startRestartGroup(1220373486)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(key)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or 0x10
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(effects)) 256 else 128)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
            } else {
                lifecycleOwner = composer.consume(LifecycleLocals.localOwner) as LifecycleOwnerRef
            }
            val masked = dirty and 0x70.inv()
            composer.endDefaults()
            val invalid = composer.changed(key) or composer.changed(lifecycleOwner)
            var cached = composer.rememberedValue()
            if (invalid || cached === ComposerDefaults.empty) {
                cached = LifecycleEffectScope(lifecycleOwner!!.lifecycle)
                composer.updateRememberedValue(cached)
            }
            // Effects is already the third parameter here, so its 0x380 bits pass to
            // lifecycleEffect as they are.
            lifecycleEffect(lifecycleOwner, cached as LifecycleEffectScope, effects, composer, masked and 0x380)
        } else {
            composer.skipToGroupEnd()
        }
        val finalOwner = lifecycleOwner
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = LifecycleRestart(key, finalOwner, effects, changed, 11)
        }
    }

    /**
     * Three keys plus an owner; bit 8 of defaults means the owner is a default, so it is then read
     * from the composition local and its changed bits are cleared.
     */
    @JvmStatic
    fun observeLifecycleWithKey(
        key: Any?, secondKey: Long?, thirdKey: Any?, owner: LifecycleOwnerRef?, effects: Function1<*, *>,
        composer: UiComposer, changed: Int, defaults: Int
    ) {
        var lifecycleOwner = owner
        composer.startRestartGroup(-485941842)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(key)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(secondKey)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(thirdKey)) 256 else 128)
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composer.changedInstance(lifecycleOwner)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(effects)) 16384 else 8192)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
                // Clears the owner slot (0x1c00) when the owner is a default, because the value
                // passed in is not the one actually used.
                if ((defaults and 8) != 0) dirty = dirty and 0x1c00.inv()
            } else if ((defaults and 8) != 0) {
                lifecycleOwner = composer.consume(LifecycleLocals.localOwner) as LifecycleOwnerRef
                dirty = dirty and 0x1c00.inv()
            }
            composer.endDefaults()
            val invalid = composer.changed(key) or composer.changed(secondKey) or composer.changed(thirdKey) or composer.changed(lifecycleOwner)
            var cached = composer.rememberedValue()
            if (invalid || cached === ComposerDefaults.empty) {
                cached = LifecycleEffectScope(lifecycleOwner!!.lifecycle)
                composer.updateRememberedValue(cached)
            }
            // The two shifts move effects (0xe000 down 6 to 0x380) and owner (0x1c00 down 9 to
            // 0xe) into the slots lifecycleEffect uses for its third and first parameters.
            lifecycleEffect(lifecycleOwner, cached as LifecycleEffectScope, effects, composer, ((dirty shr 6) and 0x380) or ((dirty shr 9) and 0xe))
        } else {
            composer.skipToGroupEnd()
        }
        val finalOwner = lifecycleOwner
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = LifecycleWithKeyRestart(key, secondKey, thirdKey, finalOwner, effects, changed, defaults)
        }
    }

    /**
     * Builds a lambda over owner, scope and effects and runs it as a disposable effect keyed on
     * owner and scope, so changing either disposes the old registration and starts a new one.
     */
    @JvmStatic
    fun lifecycleEffect(owner: LifecycleOwnerRef?, effectScope: LifecycleEffectScope, effects: Function1<*, *>, composer: UiComposer, changed: Int) {
        composer.startRestartGroup(912823238)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(owner)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(effectScope)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(effects)) 256 else 128)
        val effectsUnchanged = false
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // The lambda is rebuilt when the scope or owner instance changed or when effects' slot
            // reads 256 (changed); the extra false term never adds a reason.
            val invalid = composer.changedInstance(effectScope) or (if ((dirty and 0x380) == 256) true else effectsUnchanged) or composer.changedInstance(owner)
            var cached = composer.rememberedValue()
            if (invalid || cached === ComposerDefaults.empty) {
                cached = LifecycleEffectLambda(owner, effectScope, effects, 19)
                composer.updateRememberedValue(cached)
            }
            Effects.disposableEffect(owner, effectScope, cached as Function1<*, *>, composer)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = LifecycleRestart(owner, effectScope, effects, changed, 12)
        }
    }

    /**
     * Same flow as observeLifecycleState, but remembers a LifecycleStateScope and hands it to
     * lifecycleStateEffect.
     */
    @JvmStatic
    fun observeLifecycleFlag(
        flag: Boolean?, key: Any?, owner: LifecycleOwnerRef?, effects: Function1<*, *>, composer: UiComposer, changed: Int
    ) {
        var lifecycleOwner = owner
        composer.startRestartGroup(696924721)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(flag)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(key)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or 0x80
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(effects)) 2048 else 1024)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
            } else {
                lifecycleOwner = composer.consume(LifecycleLocals.localOwner) as LifecycleOwnerRef
            }
            val masked = dirty and 0x380.inv()
            composer.endDefaults()
            val invalid = composer.changed(flag) or composer.changed(key) or composer.changed(lifecycleOwner)
            var cached = composer.rememberedValue()
            if (invalid || cached === ComposerDefaults.empty) {
                cached = LifecycleStateScope(lifecycleOwner!!.lifecycle)
                composer.updateRememberedValue(cached)
            }
            lifecycleStateEffect(lifecycleOwner, cached as LifecycleStateScope, effects, composer, (masked shr 3) and 0x380)
        } else {
            composer.skipToGroupEnd()
        }
        val finalOwner = lifecycleOwner
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = KeyedLifecycleRestart(flag, key, finalOwner, effects, changed, 7)
        }
    }

    /**
     * Mirrors lifecycleEffect for a LifecycleStateScope: the lambda is rebuilt when the scope or
     * owner changes or effects are flagged changed, and a disposable effect keyed on owner and
     * scope runs it.
     */
    @JvmStatic
    fun lifecycleStateEffect(owner: LifecycleOwnerRef?, stateScope: LifecycleStateScope, effects: Function1<*, *>, composer: UiComposer, changed: Int) {
        composer.startRestartGroup(228371534)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(owner)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(stateScope)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(effects)) 256 else 128)
        val effectsUnchanged = false
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val invalid = composer.changedInstance(stateScope) or (if ((dirty and 0x380) == 256) true else effectsUnchanged) or composer.changedInstance(owner)
            var cached = composer.rememberedValue()
            if (invalid || cached === ComposerDefaults.empty) {
                cached = LifecycleEffectLambda(owner, stateScope, effects, 20)
                composer.updateRememberedValue(cached)
            }
            Effects.disposableEffect(owner, stateScope, cached as Function1<*, *>, composer)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = LifecycleRestart(owner, stateScope, effects, changed, 13)
        }
    }

    /** Renders the last-message line of a chat list item. */
    @JvmStatic
    fun buildChatListItem(c: ImConversation, modifier: Modifier2?, showReward: Boolean, composer: UiComposer, changed: Int) {
        composer.startRestartGroup(1788660839)
        // Bit 8 of changed decides whether the conversation is compared by equality (changed) or
        // by identity (changedInstance) when its own slot is not supplied.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.changed(c) else composer.changedInstance(c)) 4 else 2) or changed
        } else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changed(showReward)) 256 else 128)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            var draft: String? = c.draft
            val tips = c.tips
            var text = c.lastMessage
            // A draft counts only if it is non-empty; an empty string is treated like no draft, so
            // it never wins over the last message.
            if (draft == null || draft.length <= 0) draft = null
            val isDraft = draft != null

            val languageTag = (composer.consume(LocaleLocals.localLocale) as LocaleInfo).languageTag
            // Newest tip with a non-blank text wins
            val iterator = ListUtils.reversedView(tips).iterator()
            // If every tip formats to blank text or there are no tips, the loop ends with tipText
            // null.
            var tipText: String? = null
            do {
                val delegate = (iterator as ReversedIterator).delegate as ListIterator<*>
                if (!delegate.hasPrevious()) {
                    tipText = null
                    break
                }
                val raw = (delegate.previous() as ImCustomMessageTipsData).textFor(languageTag)
                tipText = TipFormatter.instance.format(raw, TipTextTransformer(12))
                if (tipText!!.isBlank()) tipText = null
            } while (tipText == null)

            // A draft suppresses the tip line. Otherwise a tip applies when a tip text was found,
            // or when there are no tips and the conversation is flagged as a tip with non-blank
            // last-message text.
            val isTip = !isDraft && (tipText != null || tips.isEmpty() && c.isTip && !text.isBlank())
            val draftType = DraftMessageType.INSTANCE
            val type: MessageType = if (isDraft) draftType else c.messageType
            // The reward line is shown only when the caller allows it and neither a draft nor a
            // tip applies.
            val isReward = showReward && !isDraft && !isTip
            val emptyType = EmptyMessageType.INSTANCE
            val textType = TextMessageType.INSTANCE
            // Each branch opens its own replace group, even an empty one, so the composer can tell
            // which branch ran and replace the old content when the branch changes.
            if (isTip) {
                composer.startReplaceGroup(-1663447378)
                composer.end(false)
                if (tipText != null) text = tipText
            } else if (isReward) {
                composer.startReplaceGroup(-1663373474)
                text = ResourceStrings.stringResource(R.string.im_chat_text66, arrayOf<Any?>("\ufffc"), composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1663258061)
                // Image, voice and unknown types replace the text with a string resource; text,
                // gift, system, call, empty and tip types keep the last message; the draft type
                // shows the draft itself.
                if (type == ImageMessageType.INSTANCE) {
                    text = GroupedStrings.text(composer, 916178911, R.string.im_list_text2, composer, false)
                } else if (type == VoiceMessageType.INSTANCE) {
                    text = GroupedStrings.text(composer, 916181727, R.string.im_list_text3, composer, false)
                } else if (type == textType) {
                    composer.startReplaceGroup(916184889)
                    composer.end(false)
                } else if (type == GiftMessageType.INSTANCE || type == SystemMessageType.INSTANCE ||
                    type == CallMessageType.INSTANCE || type == emptyType) {
                    composer.startReplaceGroup(916190393)
                    composer.end(false)
                } else if (type == TipMessageType.INSTANCE) {
                    composer.startReplaceGroup(916192505)
                    composer.end(false)
                } else if (type == draftType) {
                    composer.startReplaceGroup(-1662754125)
                    composer.end(false)
                    if (draft != null) text = draft
                } else {
                    text = GroupedStrings.text(composer, 916195968, R.string.im_chat_toast5, composer, false)
                }
                composer.end(false)
            }
            // An empty-type conversation with blank text and no draft renders nothing. The restart
            // group is still closed and its scope registered before the early return, so the
            // composer's groups stay balanced.
            if (!isDraft && type == emptyType && text.isBlank()) {
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope = ChatListItemRestart(c, modifier, showReward, changed, 0)
                    return
                }
                return
            }
            val isFailed = !isDraft && c.sendStatus == SendStatus.Failed

            // The reward text is split at the first marker and the inline content key is inserted
            // there. If the resource had no marker, indexOf would return -1 and substring would
            // throw, so the resource must contain it.
            val builder = TextBuilder()
            if (isReward) {
                val markerIndex = text.indexOf("\ufffc")
                builder.append(text.substring(0, markerIndex))
                ComposeExtras.appendInlineContent(builder, "replyRewardDiamond", "\ufffd")
                builder.append(text.substring(markerIndex + 1))
            } else {
                builder.append(text)
            }
            val styledText = builder.build()
            // The inline map gives the "replyRewardDiamond" key a 16sp by 16sp placeholder that
            // draws the reward icon; other rows use an empty map.
            val inlineContent = if (isReward) {
                val content = InlineContent(InlinePlaceholder(LayoutHelpers.sp(16), LayoutHelpers.sp(16)), InlineIcons.rewardIcon)
                Maps.singleton(Pair("replyRewardDiamond", content))
            } else {
                EmptyMapping.instance
            }

            // Starts a row with start arrangement and vertical centering. A node is created on
            // first insertion and reused afterwards, and policy, locals, key hash and modifier are
            // set on it in that order.
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.start, ComposeObjects.centerVertically, composer, 48)
            val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
            val locals = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val factory = UiNodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            CommonUtils.set(composer, rowPolicy, UiNodeSetters.setMeasurePolicy)
            CommonUtils.set(composer, locals, UiNodeSetters.setLocals)
            CommonUtils.set(composer, keyHash, UiNodeSetters.setCompositeKeyHash)
            CommonUtils.apply(composer, UiNodeSetters.setupNode)
            CommonUtils.set(composer, materialized, UiNodeSetters.setModifier)
            val base = EmptyModifier.instance
            // A draft shows the edit icon and a failed send shows the failure icon; the two checks
            // are separate, but failure is never set for a draft.
            if (isDraft) {
                composer.startReplaceGroup(-1807446710)
                IconViews.icon(PainterResources.painter(R.drawable.icon_edit_profile, 0, composer), null, SizeModifiers.size(base, 16.0f), AppColors.editIconTint, composer, 440, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1807211265)
                composer.end(false)
            }
            if (isFailed) {
                composer.startReplaceGroup(-1807173848)
                ImageViews.image(PainterResources.painter(R.drawable.icon_chat_msg_send_fail, 0, composer), null, SizeModifiers.size(base, 16.0f), null, null, 0.0f, null, composer, 440, 120)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1806967233)
                composer.end(false)
            }
            // A 4-unit spacer follows the icons only when at least one icon was shown, so the text
            // sits flush at the start otherwise.
            if (!isDraft && !isFailed) {
                composer.startReplaceGroup(-1806862081)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1806922624)
                LayoutHelpers.spacer(composer, SizeModifiers.width(base, 4.0f))
                composer.end(false)
            }
            // The weight ends up 1 and fills the rest of the row; the text is limited to one line.
            var weight = Float.MAX_VALUE
            if (isReward) {
                composer.startReplaceGroup(-1806812884)
                val color = AppColors.primaryText
                val fontSize = LayoutHelpers.sp(12)
                val lineHeight = LayoutHelpers.sp(16)
                if (!(1.0f > 0.0)) InputErrors.illegalArgument("invalid weight; must be greater than zero")
                weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else weight
                StyledTexts.text(styledText, WeightModifier(weight, true), color, fontSize, null, 0L, null, lineHeight, 2, false,
                    1, 0, inlineContent, null, null, composer, 24576, 25008, 436200)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1806441597)
                // Unread text messages use the primary color; every other case, read or non-text,
                // uses the secondary color.
                val color = if (type == textType && c.readFlag == false) AppColors.primaryText else AppColors.secondaryText
                val fontSize = LayoutHelpers.sp(12)
                val lineHeight = LayoutHelpers.sp(16)
                if (!(1.0f > 0.0)) InputErrors.illegalArgument("invalid weight; must be greater than zero")
                weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else weight
                MaterialHelpers.text(text, WeightModifier(weight, true), color, fontSize, lineHeight, 1, 2, 16.0f, composer, 14380032, 0)
                composer.end(false)
            }
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        // Recomposition of this part alone recalls the function with the same conversation,
        // modifier and flag.
        val scope = composer.endRestartGroup() ?: return
        scope.updateScope = ChatListItemRestart(c, modifier, showReward, changed, 1)
    }

    @JvmStatic
    fun renderFeedDetail(
        feedId: Long, fallbackOwnerId: Long?, modifier: Modifier2?, onUserClick: Function1<*, *>,
        onEvent: Function2<*, *, *>, onNavigate: Function2<*, *, *>,
        onImageClick: Function1<*, *>, onBack: Function0<*>, scrollToComments: Boolean,
        viewModel: MomentsViewModel, source: String?, targetCommentId: Long?, pageKey: String?,
        composer: UiComposer, changed: Int
    ) {
        // Renders the feed detail page for feedId from the view model's state: it derives
        // pictures, URLs, aspect ratio and ownership, launches load, event, scroll, comment,
        // reply, share and paging effects, and sets up back handling, the scaffold and the
        // confirmation dialog. When the feed is removed or the loaded detail belongs to another
        // feed, it shows the unavailable screen instead.
        composer.startRestartGroup(-125063000)
        // Each parameter gets a 3-bit slot holding the changed or unchanged code; modifier's slot
        // is fixed at 0x180. The last three parameters go in dirtyExtra because one Int has no
        // room for them.
        val dirty = changed or (if (composer.changed(feedId)) 4 else 2) or (if (composer.changed(fallbackOwnerId)) 32 else 16) or 0x180 or
            (if (composer.changedInstance(onUserClick)) 2048 else 1024) or (if (composer.changedInstance(onEvent)) 16384 else 8192) or
            (if (composer.changedInstance(onNavigate)) 131072 else 65536) or (if (composer.changedInstance(onImageClick)) 1048576 else 524288) or
            (if (composer.changedInstance(onBack)) 8388608 else 4194304) or (if (composer.changed(scrollToComments)) 67108864 else 33554432) or
            (if (composer.changedInstance(viewModel)) 536870912 else 268435456)
        val dirtyExtra = (if (composer.changed(source)) 4 else 2) or (if (composer.changed(targetCommentId)) 32 else 16) or
            (if (composer.changed(pageKey)) 256 else 128)
        val finalModifier: Modifier2?
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirtyExtra and 0x93) != 146)) {
            composer.startDefaults()
            // With a valid default from the caller the given modifier is used; otherwise the
            // modifier defaults to the empty modifier, even when one was passed in.
            val resolvedModifier: Modifier2? = if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
                modifier
            } else {
                EmptyModifier.instance
            }
            composer.endDefaults()
            PageTracker.trackPage(TrackedPage.FEED_DETAIL, source, composer, ((dirtyExtra shl 3) and 0x70) or 6, 0)
            val navigator = composer.consume(NavigationLocals.localNavigator) as Navigator
            val tracker = composer.consume(PageTracker.localTracker) as Tracker
            val uiState = ComposeExtras.collectAsState(viewModel.uiState, null, composer, 0, 7)
            val focusController = composer.consume(PlatformLocals.localFocusManager) as FocusController
            val keyboard = composer.consume(PlatformLocals.localKeyboard) as KeyboardController
            // The input-dismiss action is rebuilt when the keyboard, focus manager or view model
            // changes, so it always acts on the current ones.
            val dismissInvalid = composer.changed(keyboard) or composer.changedInstance(focusController) or composer.changedInstance(viewModel)
            var cachedDismiss = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (dismissInvalid || cachedDismiss === empty) {
                cachedDismiss = DismissInputAction(keyboard, focusController, viewModel, 0)
                composer.updateRememberedValue(cachedDismiss)
            }
            val dismissInput = cachedDismiss as Function0<*>
            var detail = (uiState.value as FeedUiState).detail
            // A detail loaded for another feed id is ignored, so a stale page never shows here.
            if (detail == null || detail.id != feedId) detail = null
            // The owner comes from the loaded detail and falls back to fallbackOwnerId while no
            // matching detail exists.
            val ownerId: Long? = detail?.owner?.userId ?: fallbackOwnerId
            val media = detail?.content?.media
            val mediaChanged = composer.changed(media)
            var cachedPictures = composer.rememberedValue()
            // Keeps only picture items with a non-null, non-empty URL; the list is rebuilt only
            // when the media list changes.
            if (mediaChanged || cachedPictures === empty) {
                val source2 = detail?.content?.media
                val items: Iterable<*> = source2 ?: EmptyItems.instance
                val pictures = ArrayList<Any?>()
                cachedPictures = pictures
                for (element in items) {
                    var item: MediaItem? = element as MediaItem
                    val url = item!!.url
                    if (item.type != MediaType.PICTURE || url == null || url.length == 0) item = null
                    if (item != null) pictures.add(item)
                }
                composer.updateRememberedValue(cachedPictures)
            }
            val pictures = cachedPictures as List<*>
            val picturesChanged = composer.changed(pictures)
            var cachedUrls = composer.rememberedValue()
            // URLs are extracted from the filtered pictures, so their order and count match the
            // pager's pages.
            if (picturesChanged || cachedUrls === empty) {
                val urls = ArrayList<Any?>()
                cachedUrls = urls
                for (element in pictures) {
                    val url = (element as MediaItem).url
                    if (url != null) urls.add(url)
                }
                composer.updateRememberedValue(cachedUrls)
            }
            val urls = cachedUrls as List<*>
            val ratioChanged = composer.changed(pictures)
            var cachedRatio = composer.rememberedValue()
            // Uses the first picture's width over height, clamped to the range 0.72115386 to
            // 1.9132653, and 0.85227275 when the size is missing or not positive. Example: 1080 by
            // 1920 gives 0.5625, raised to 0.72115386; 1920 by 1080 gives about 1.778 and stays.
            if (ratioChanged || cachedRatio === empty) {
                val first = pictures.firstOrNull() as MediaItem?
                val width = first?.width
                val height = first?.height
                var ratio: Float
                // Aspect ratio of the first picture, clamped to the supported range
                if (width != null && height != null && width > 0 && height > 0) {
                    ratio = width.toFloat() / height
                    var bound = 1.9132653f
                    if (!(ratio >= 1.9132653f)) {
                        bound = 0.72115386f
                        if (ratio <= 0.72115386f) ratio = bound
                    } else {
                        ratio = bound
                    }
                } else {
                    ratio = 0.85227275f
                }
                cachedRatio = ratio
                composer.updateRememberedValue(cachedRatio)
            }
            val aspectRatio = (cachedRatio as Number).toFloat()
            // A loaded detail must have an owner with a user id (the !! throws otherwise); the
            // feed is the user's own only when a current user id exists and equals it.
            val isOwnFeed: Boolean = if (detail != null) {
                val authorId: Long = detail.owner!!.userId!!
                val currentUserId = (uiState.value as FeedUiState).currentUserId
                currentUserId != null && authorId == currentUserId
            } else {
                false
            }
            val key: String
            // Without a pageKey a key is generated once and kept in saved state, keyed by feedId,
            // so the same page keeps its key across restore and a new feed gets a new one.
            if (pageKey == null) {
                composer.startReplaceGroup(73627779)
                val inputs = arrayOf<Any?>(feedId)
                var cachedInit = composer.rememberedValue()
                if (cachedInit === empty) {
                    cachedInit = SaveableInitializer(5)
                    composer.updateRememberedValue(cachedInit)
                }
                val saved = RuntimeHelpers.rememberSaveable(inputs, cachedInit as Function0<*>, composer, 48)
                key = saved as String
                composer.end(false)
            } else {
                composer.startReplaceGroup(73627190)
                composer.end(false)
                key = pageKey
            }
            var share = (uiState.value as FeedUiState).pendingShare
            // A pending share is used only when its key matches this page's key, so a share meant
            // for another page does not apply here.
            if (share == null || (share.key as String?) != key) share = null
            // The load effect restarts when the view model, feed, key, target comment or refresh
            // count changes.
            val loadKeys = arrayOfNulls<Any>(5)
            loadKeys[0] = viewModel
            loadKeys[1] = feedId
            loadKeys[2] = key
            loadKeys[3] = targetCommentId
            loadKeys[4] = (uiState.value as FeedUiState).refreshCount
            val viewModelChanged = composer.changedInstance(viewModel)
            val feedIdBits = dirty and 0xe
            val sourceBits = dirtyExtra and 0x70
            // The load lambda is rebuilt when the feedId slot reads 4, the view model or key
            // changed, or the targetCommentId slot in dirtyExtra reads 32.
            val loadInvalid = (feedIdBits == 4) or viewModelChanged or composer.changed(key) or (sourceBits == 32)
            var cachedLoad = composer.rememberedValue()
            if (loadInvalid || cachedLoad === empty) {
                cachedLoad = FeedLoadEffect(viewModel, feedId, key, targetCommentId, null)
                composer.updateRememberedValue(cachedLoad)
            }
            Effects.launchedEffect(loadKeys, cachedLoad as Function2<*, *, *>, composer)
            // The event collector is rebuilt when the view model, navigator or onEvent changes
            // (the onEvent slot reads 16384).
            val eventInvalid = composer.changedInstance(viewModel) or composer.changed(navigator) or ((dirty and 0xe000) == 16384)
            var cachedEvents = composer.rememberedValue()
            if (eventInvalid || cachedEvents === empty) {
                val collector = FeedEventCollector(viewModel, navigator, onEvent, null, 1)
                composer.updateRememberedValue(collector)
                cachedEvents = collector
            }
            Effects.launchedEffect(composer, viewModel, cachedEvents as Function2<*, *, *>)
            val liked = (uiState.value as FeedUiState).likedIds.contains(feedId)
            // The shifts move the view model slot (bits 28-30) into 0x380, keep feedId's 0xe and
            // move onBack's slot (0x1c00000) into 0x1c00, matching the parameter order of observe.
            FeedLikeEffects.observe(feedId, liked, viewModel, onBack, composer, ((dirty shr 21) and 0x380) or feedIdBits or ((dirty shr 12) and 0x1c00))
            // Only a feed that is not removed and whose detail id matches takes the full page;
            // every other case goes to renderFeedUnavailable.
            if (!(uiState.value as FeedUiState).removedIds.contains(feedId)) {
                val current = (uiState.value as FeedUiState).detail
                if (current != null && current.id == feedId) {
                    composer.startReplaceGroup(-2009951590)
                    composer.end(false)
                    // The three boolean states are recreated when feedId changes, so a new feed
                    // starts with all flags false.
                    val feedChanged = feedIdBits == 4
                    var cachedFirst = composer.rememberedValue()
                    if (feedChanged || cachedFirst === empty) {
                        cachedFirst = ComposeState.mutableStateOf(false)
                        composer.updateRememberedValue(cachedFirst)
                    }
                    val firstFlag = cachedFirst as MutableValueState
                    var cachedSecond = composer.rememberedValue()
                    if (feedChanged || cachedSecond === empty) {
                        cachedSecond = ComposeState.mutableStateOf(false)
                        composer.updateRememberedValue(cachedSecond)
                    }
                    val secondFlag = cachedSecond as MutableValueState
                    var cachedThird = composer.rememberedValue()
                    if (feedChanged || cachedThird === empty) {
                        cachedThird = ComposeState.mutableStateOf(false)
                        composer.updateRememberedValue(cachedThird)
                    }
                    val thirdFlag = cachedThird as MutableValueState
                    var cachedScope = composer.rememberedValue()
                    if (cachedScope === empty) {
                        // The coroutine scope is created once per call site and reused, so
                        // launches from the bars are tied to this composition.
                        cachedScope = Effects.createScope(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(cachedScope)
                    }
                    val coroutineScope = cachedScope as ComposeCoroutineScope
                    val picturesInstanceChanged = composer.changedInstance(pictures)
                    var cachedPageCount = composer.rememberedValue()
                    if (picturesInstanceChanged || cachedPageCount === empty) {
                        // The pager's page count comes from a lambda over the current picture
                        // list, rebuilt when the list instance changes.
                        cachedPageCount = PageCountLambda(4, pictures)
                        composer.updateRememberedValue(cachedPageCount)
                    }
                    val pagerState = PagerStates.remember(0, cachedPageCount as Function0<*>, composer, 6, 2)
                    val listState = ListScrollStates.remember(0, composer, 0, 3)
                    // The "already scrolled" state is saveable and reset whenever feedId or
                    // refresh count changes, so a refresh can trigger the scroll again.
                    val scrollInputs = arrayOf<Any?>(feedId, (uiState.value as FeedUiState).refreshCount)
                    var cachedScrollInit = composer.rememberedValue()
                    if (cachedScrollInit === empty) {
                        cachedScrollInit = SaveableInitializer(4)
                        composer.updateRememberedValue(cachedScrollInit)
                    }
                    val scrolledState = RuntimeHelpers.rememberSaveable(scrollInputs, cachedScrollInit as Function0<*>, composer, 48) as MutableValueState
                    val scrollKeys = arrayOf<Any?>(viewModel, feedId, key, scrollToComments, targetCommentId, (uiState.value as FeedUiState).refreshCount)
                    // scrollBits reads 67108864 when scrollToComments changed; together with the
                    // other terms this restarts the scroll effect on any input it uses.
                    val scrollBits = dirty and 0xe000000
                    val scrollInvalid = (scrollBits == 67108864) or (sourceBits == 32) or composer.changed(scrolledState) or
                        composer.changedInstance(viewModel) or composer.changed(key) or (feedIdBits == 4)
                    var cachedScroll = composer.rememberedValue()
                    if (scrollInvalid || cachedScroll === empty) {
                        val effect = FeedScrollEffect(scrollToComments, targetCommentId, viewModel, scrolledState, key, feedId, null)
                        composer.updateRememberedValue(effect)
                        cachedScroll = effect
                    }
                    Effects.launchedEffect(scrollKeys, cachedScroll as Function2<*, *, *>, composer)
                    // The comment effect is keyed on the detail's id and content, so new content
                    // re-runs the scroll to the target comment.
                    val commentKeys = arrayOf<Any?>(feedId, scrollToComments, targetCommentId, detail?.id, detail?.content)
                    val commentInvalid = (scrollBits == 67108864) or (sourceBits == 32) or composer.changedInstance(detail) or
                        composer.changedInstance(viewModel) or composer.changed(key) or (feedIdBits == 4) or composer.changed(listState)
                    var cachedComment = composer.rememberedValue()
                    if (commentInvalid || cachedComment === empty) {
                        cachedComment = FeedCommentEffect(scrollToComments, targetCommentId, detail, viewModel, listState, key, feedId, null)
                        composer.updateRememberedValue(cachedComment)
                    }
                    Effects.launchedEffect(commentKeys, cachedComment as Function2<*, *, *>, composer)
                    var reply = (uiState.value as FeedUiState).pendingReply
                    // A pending reply applies only when its key matches this page's key.
                    if (reply == null || (reply.key as String?) != key) reply = null
                    val detailId = detail?.id
                    val replyInvalid = composer.changed(reply) or composer.changedInstance(detail) or composer.changed(listState) or
                        composer.changed(uiState) or composer.changedInstance(viewModel)
                    var cachedReply = composer.rememberedValue()
                    if (replyInvalid || cachedReply === empty) {
                        val effect = FeedReplyEffect(reply, detail, listState, viewModel, uiState, null, 16)
                        composer.updateRememberedValue(effect)
                        cachedReply = effect
                    }
                    Effects.launchedEffect(viewModel, reply, detailId, cachedReply as Function2<*, *, *>, composer)
                    val refreshCount: Int = (uiState.value as FeedUiState).refreshCount!!
                    val feedIdChanged = feedIdBits == 4
                    // The menu visibility flag resets to false after each refresh or feed change.
                    val menuInvalid = composer.changed(refreshCount) or feedIdChanged
                    var cachedMenuFlag = composer.rememberedValue()
                    if (menuInvalid || cachedMenuFlag === empty) {
                        cachedMenuFlag = ComposeState.mutableStateOf(false)
                        composer.updateRememberedValue(cachedMenuFlag)
                    }
                    val menuVisible = cachedMenuFlag as MutableValueState
                    var cachedMenu = composer.rememberedValue()
                    if (cachedMenu === empty) {
                        // The menu items are built once with unlike and report actions and never
                        // rebuilt.
                        cachedMenu = Lists.of(*arrayOf<MenuItem>(FeedMenuAction.Unlike.toMenuItem(), FeedMenuAction.Report.toMenuItem()))
                        composer.updateRememberedValue(cachedMenu)
                    }
                    val menuItems = cachedMenu as List<*>
                    val shareInvalid = composer.changed(share) or composer.changed(keyboard) or
                        composer.changedInstance(focusController) or composer.changedInstance(viewModel)
                    var cachedShare = composer.rememberedValue()
                    if (shareInvalid || cachedShare === empty) {
                        val effect = FeedShareEffect(share, keyboard, focusController, viewModel, null, 0)
                        composer.updateRememberedValue(effect)
                        cachedShare = effect
                    }
                    Effects.launchedEffect(viewModel, share, cachedShare as Function2<*, *, *>, composer)
                    // The paging effect restarts when the list state, draft, comment count,
                    // more-pages flag, loading flag or cursor changes.
                    val pagingKeys = arrayOfNulls<Any>(6)
                    val draft = (uiState.value as FeedUiState).commentDraft
                    val commentCount: Int = (uiState.value as FeedUiState).comments.size
                    val hasMore = (uiState.value as FeedUiState).hasMore
                    val loadingMore = (uiState.value as FeedUiState).isLoadingMore
                    val cursor = (uiState.value as FeedUiState).cursor
                    pagingKeys[0] = listState
                    pagingKeys[1] = draft
                    pagingKeys[2] = commentCount
                    pagingKeys[3] = hasMore
                    pagingKeys[4] = loadingMore
                    pagingKeys[5] = cursor
                    val pagingInvalid = composer.changed(uiState) or composer.changed(key) or composer.changed(listState) or composer.changedInstance(viewModel)
                    var cachedPaging = composer.rememberedValue()
                    if (pagingInvalid || cachedPaging === empty) {
                        cachedPaging = FeedPagingEffect(key, uiState, listState, viewModel, null, 18)
                        composer.updateRememberedValue(cachedPaging)
                    }
                    Effects.launchedEffect(pagingKeys, cachedPaging as Function2<*, *, *>, composer)
                    // Two back handlers split the back press: while text input is active, back
                    // dismisses the input; otherwise back runs onBack.
                    val inputActive = (uiState.value as FeedUiState).isInputActive
                    val dismissChanged = composer.changed(dismissInput)
                    var cachedDismissBack = composer.rememberedValue()
                    if (dismissChanged || cachedDismissBack === empty) {
                        cachedDismissBack = CallbackLambda(5, dismissInput)
                        composer.updateRememberedValue(cachedDismissBack)
                    }
                    ComposeState.backHandler(inputActive, cachedDismissBack as Function0<*>, composer, 0, 0)
                    val inputInactive = !(uiState.value as FeedUiState).isInputActive
                    val backChanged = (dirty and 0x1c00000) == 8388608
                    var cachedBack = composer.rememberedValue()
                    if (backChanged || cachedBack === empty) {
                        cachedBack = CallbackLambda(6, onBack)
                        composer.updateRememberedValue(cachedBack)
                    }
                    ComposeState.backHandler(inputInactive, cachedBack as Function0<*>, composer, 0, 0)
                    // resolvedModifier was set in the defaults block above, so the !! holds here.
                    val filled = resolvedModifier!!.then(SizeModifiers.fillMaxSize)
                    val transparent = ColorDefaults.transparent
                    val topBar = RuntimeHelpers.composableLambda(
                        -42666004,
                        FeedTopBar(detail, ownerId, feedId, liked, onBack, isOwnFeed, viewModel, key, menuVisible, tracker, onNavigate, dismissInput, uiState),
                        composer
                    )
                    val bottomBar = RuntimeHelpers.composableLambda(
                        -395576311,
                        FeedBottomBar(feedId, isOwnFeed, viewModel, key, listState, coroutineScope, firstFlag, secondFlag, thirdFlag, detail, uiState, tracker),
                        composer
                    )
                    val content = RuntimeHelpers.composableLambda(
                        341964348,
                        FeedContent(isOwnFeed, ownerId, menuItems, menuVisible, viewModel, feedId, tracker, onUserClick, key, listState, pictures,
                            aspectRatio, pagerState, urls, onImageClick, detail, uiState, onNavigate, dismissInput, share),
                        composer
                    )
                    Scaffolds.scaffold(filled, null, topBar, transparent, transparent, bottomBar, null, null, null, content, composer, 805531008, 450)
                    var dialog = (uiState.value as FeedUiState).dialog
                    // The confirmation dialog shows only for the user's own feed and only when its
                    // key matches this page's key.
                    if (dialog == null || !isOwnFeed || dialog.key != key) dialog = null
                    val dismissDialogInvalid = composer.changedInstance(viewModel) or composer.changed(key)
                    var cachedDismissDialog = composer.rememberedValue()
                    if (dismissDialogInvalid || cachedDismissDialog === empty) {
                        cachedDismissDialog = FeedDialogAction(viewModel, key, 1)
                        composer.updateRememberedValue(cachedDismissDialog)
                    }
                    val onDismissDialog = cachedDismissDialog as Function0<*>
                    val cancelInvalid = composer.changedInstance(viewModel) or composer.changed(key)
                    var cachedCancel = composer.rememberedValue()
                    if (cancelInvalid || cachedCancel === empty) {
                        cachedCancel = FeedDialogAction(viewModel, key, 2)
                        composer.updateRememberedValue(cachedCancel)
                    }
                    val onCancelDialog = cachedCancel as Function0<*>
                    // The confirm action also depends on feedId, since it acts on this specific
                    // feed.
                    val confirmInvalid = composer.changedInstance(viewModel) or (feedIdBits == 4) or composer.changed(key)
                    var cachedConfirm = composer.rememberedValue()
                    if (confirmInvalid || cachedConfirm === empty) {
                        val confirm = FeedDialogConfirm(viewModel, feedId, key, 1)
                        composer.updateRememberedValue(confirm)
                        cachedConfirm = confirm
                    }
                    ComposeWidgets.confirmDialog(dialog, onDismissDialog, onCancelDialog, cachedConfirm as Function0<*>, composer, 0)
                    finalModifier = resolvedModifier
                } else {
                    // The helper ends the restart group and registers the restart scope itself, so
                    // this function must return without doing so again.
                    renderFeedUnavailable(feedId, fallbackOwnerId, resolvedModifier, onUserClick, onEvent, onNavigate, onImageClick, onBack,
                        scrollToComments, viewModel, source, targetCommentId, pageKey, composer, changed, dirty, keyboard, focusController, key, uiState)
                    return
                }
            } else {
                renderFeedUnavailable(feedId, fallbackOwnerId, resolvedModifier, onUserClick, onEvent, onNavigate, onImageClick, onBack,
                    scrollToComments, viewModel, source, targetCommentId, pageKey, composer, changed, dirty, keyboard, focusController, key, uiState)
                return
            }
        } else {
            composer.skipToGroupEnd()
            finalModifier = modifier
        }
        val scope = composer.endRestartGroup() ?: return
        scope.updateScope = FeedDetailRestart(feedId, fallbackOwnerId, finalModifier, onUserClick, onEvent, onNavigate, onImageClick, onBack,
            scrollToComments, viewModel, source, targetCommentId, pageKey, changed, 1)
    }

    /** Error screen of [renderFeedDetail] when the feed is removed or not loaded; ends the restart group. */
    private fun renderFeedUnavailable(
        feedId: Long, fallbackOwnerId: Long?, resolvedModifier: Modifier2?, onUserClick: Function1<*, *>,
        onEvent: Function2<*, *, *>, onNavigate: Function2<*, *, *>, onImageClick: Function1<*, *>, onBack: Function0<*>,
        scrollToComments: Boolean, viewModel: MomentsViewModel, source: String?, targetCommentId: Long?, pageKey: String?,
        composer: UiComposer, changed: Int, dirty: Int, keyboard: KeyboardController, focusController: FocusController,
        key: String, uiState: MutableValueState
    ) {
        // Resets keyboard and focus through a launched effect, shows a back-only top bar and an
        // error body with a transparent scaffold, then closes its own replace group and the
        // caller's restart group.
        composer.startReplaceGroup(-2011507449)
        val resetInvalid = composer.changed(keyboard) or composer.changedInstance(focusController)
        var cachedReset = composer.rememberedValue()
        if (resetInvalid || cachedReset === ComposerDefaults.empty) {
            cachedReset = KeyboardResetEffect(keyboard, focusController, null, 28)
            composer.updateRememberedValue(cachedReset)
        }
        Effects.launchedEffect(keyboard, focusController, cachedReset as Function2<*, *, *>, composer)
        // The back handler is registered as disabled here; onBack is still wired to the top bar's
        // back button.
        ComposeState.backHandler(false, onBack, composer, (dirty shr 18) and 0x70, 1)
        val filled = resolvedModifier!!.then(SizeModifiers.fillMaxSize)
        val transparent = ColorDefaults.transparent
        val topBar = RuntimeHelpers.composableLambda(228768391, BackNavigationContent(10, onBack), composer)
        val content = RuntimeHelpers.composableLambda(-563997481, FeedErrorContent(feedId, key, viewModel, uiState), composer)
        Scaffolds.scaffold(filled, null, topBar, transparent, transparent, null, null, null, null, content, composer, 805334400, 482)
        // The restart scope uses the resolved modifier, so a restart keeps the modifier chosen
        // during defaults.
        composer.end(false)
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = FeedDetailRestart(feedId, fallbackOwnerId, resolvedModifier, onUserClick, onEvent, onNavigate, onImageClick, onBack,
                scrollToComments, viewModel, source, targetCommentId, pageKey, changed, 0)
        }
    }

    @JvmStatic
    fun renderDialogRow(
        title: String?, message: String?, onDismiss: Function0<*>, confirmEnabled: Boolean,
        showMessage: Boolean, onConfirm: Function0<*>, onMessageClick: Function0<*>,
        composer: UiComposer, changed: Int
    ) {
        // Shows an alert dialog whose title area shows the title, and the message when showMessage
        // is set, and whose confirm action depends on confirmEnabled; onDismiss goes straight to
        // the dialog.
        composer.startRestartGroup(1318876158)
        val dirty = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(message)) 32 else 16) or
            (if (composer.changedInstance(onDismiss)) 256 else 128) or (if (composer.changed(confirmEnabled)) 2048 else 1024) or
            (if (composer.changed(showMessage)) 16384 else 8192) or (if (composer.changedInstance(onConfirm)) 131072 else 65536) or
            (if (composer.changedInstance(onMessageClick)) 1048576 else 524288)
        // The body is skipped only when all seven slots report unchanged.
        if (composer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
            val titleContent = RuntimeHelpers.composableLambda(1534661921, DialogRowTitle(title, showMessage, onMessageClick, message), composer)
            val actionContent = RuntimeHelpers.composableLambda(-1730973195, DialogRowAction(2, onConfirm, confirmEnabled), composer)
            Dialogs.alertDialog(titleContent, null, onDismiss, null, actionContent, null, composer, (dirty and 0x380) or 0x6006, 106)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = DialogRowRestart(title, message, onDismiss, confirmEnabled, showMessage, onConfirm, onMessageClick, changed)
        }
    }

    @JvmStatic
    fun renderBoxContent(
        refreshing: Boolean, onRefresh: Function0<*>, modifier: Modifier2,
        state: RefreshState, alignment: ContentAlignment?, indicator: ComposableContent?,
        content: ComposableBlock, composer: UiComposer, changed: Int
    ) {
        // Lays out a box that handles pull-to-refresh, draws content first and the indicator after
        // it, so the indicator sits above the content.
        composer.startRestartGroup(-532332839)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(refreshing)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(onRefresh)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
        // The alignment and indicator slots are forced to unchanged (0x36000), since they may be
        // replaced by defaults below.
        var fullDirty = (if ((changed and 0xc00) == 0) dirty or (if (composer.changed(state)) 2048 else 1024) else dirty) or 0x36000
        if ((0x180000 and changed) == 0) fullDirty = fullDirty or (if (composer.changedInstance(content)) 1048576 else 524288)
        val finalAlignment: ContentAlignment?
        val finalIndicator: ComposableContent?
        if (composer.shouldExecute(fullDirty and 1, (0x92493 and fullDirty) != 599186)) {
            composer.startDefaults()
            // Without valid caller defaults, alignment becomes top-start and the indicator becomes
            // a default pull indicator built from state and refreshing.
            if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
                finalAlignment = alignment
                finalIndicator = indicator
            } else {
                finalAlignment = ComposeObjects.topStart
                finalIndicator = RuntimeHelpers.composableLambda(1028036671, PullIndicatorContent(state, refreshing), composer)
            }
            composer.endDefaults()
            val threshold = PullRefreshDefaults.threshold
            // The pull-refresh modifier is added after the caller's modifier, so the caller's
            // sizing applies to the area that detects the pull.
            val refreshModifier = modifier.then(PullRefreshModifier(refreshing, onRefresh, state, threshold))
            val boxPolicy = BoxPolicies.measurePolicy(finalAlignment, false)
            val keyHash = KeyHashes.current(composer)
            val locals = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, refreshModifier)
            val factory = UiNodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            CommonUtils.set(composer, boxPolicy, UiNodeSetters.setMeasurePolicy)
            CommonUtils.set(composer, locals, UiNodeSetters.setLocals)
            val setKeyHash = UiNodeSetters.setCompositeKeyHash
            // The composite key hash is written only on insertion or when the remembered one
            // differs, which avoids needless node updates.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            CommonUtils.set(composer, materialized, UiNodeSetters.setModifier)
            // The content's changed flags come from its slot (bits 19-21) shifted down 15 into
            // 0x70, plus 6 marking the box scope argument as stable.
            val contentChanged = ((fullDirty shr 15) and 0x70) or 6
            val boxScope = BoxScopeImpl.instance
            content.invoke(boxScope, composer, contentChanged)
            finalIndicator!!.invoke(boxScope, composer, ((fullDirty shr 12) and 0x70) or 6)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
            finalAlignment = alignment
            finalIndicator = indicator
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope = BoxContentRestart(refreshing, onRefresh, modifier, state, finalAlignment, finalIndicator, content, changed)
        }
    }

    /**
     * A scale of exactly 1 returns the modifier unchanged, so no graphics layer is added; other
     * values scale along one axis through a layer.
     */
    @JvmStatic
    fun scaleSize(wu: Modifier2, q: Float): Modifier2 {
        if (q == 1.0f) return wu
        return GraphicsLayers.layer(wu, 0.0f, 0.0f, q, 0.0f, null, 520187)
    }

    /** Waits for the list to settle and then scrolls to the entry with [targetId], or to the first page. */
    @JvmStatic
    suspend fun loadPageSuspending(a: ListScrollState, targetId: Long?, entries: List<*>) {
        // A target id must be positive to count; an id not in entries aborts without scrolling.
        val page: Int
        if (targetId != null && targetId > 0L) {
            val iterator = entries.iterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                if ((iterator.next() as ListEntry).id == targetId) break
                index++
            }
            if (index < 0) return
            // The target's page is its index plus 2, so the first entry gives page 2; with no
            // target the list goes to page 1.
            page = index + 2
        } else {
            page = 1
        }
        // Suspends until the observed scroll position passes the page filter, then waits two
        // frames so layout settles before scrolling.
        val positions = SnapshotFlows.of(ScrollPositionReader(a, 1))
        FlowHelpers.first(positions, PageFilter(page, null))
        FrameClocks.of(coroutineContext).withFrameNanos(FrameCallback(1))
        FrameClocks.of(coroutineContext).withFrameNanos(FrameCallback(2))
        a.scroll(ScrollPriority.Default, ScrollToItem(a, page, null))
    }

    /**
     * Under lock, writes the new content only if the holder's id still equals the expected one,
     * then raises the id by one so any other writer holding the old id fails and retries; the flag
     * also raises the structural change count.
     */
    @JvmStatic
    fun compareAndSetState(gk: StateHolder, i: Int, obj: ImmutableContent, flag: Boolean): Boolean {
        return synchronized(lock) {
            val id = gk.modificationId
            if (id == i) {
                gk.content = obj
                if (flag) gk.structuralChangeCount++
                gk.modificationId = id + 1
                true
            } else {
                false
            }
        }
    }

    /**
     * Returns the next expired task removed from the heap and marked with state 2; returns null
     * after a wait, so the caller loops; returns the shared head when the heap stayed empty for
     * the whole idle period.
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun awaitTimeout(): TimeoutTask? {
        val heap = TimeoutTask.heap
        val next = (heap.array as Array<TimeoutTask?>)[1]
        if (next == null) {
            val start = System.nanoTime()
            TimeoutTask.condition.await(TimeoutTask.idleTimeoutMillis, TimeUnit.MILLISECONDS)
            // The head is returned only if the heap is still empty and the full idle time has
            // passed, so an early signal or a new task yields null instead.
            if ((heap.array as Array<TimeoutTask?>)[1] == null && System.nanoTime() - start >= TimeoutTask.idleTimeoutNanos) {
                return TimeoutTask.head
            }
            return null
        }
        val now = System.nanoTime()
        val waitNanos = next.timeoutAt - now
        // A task not yet due makes the caller wait until its time; a scheduleTimeout signal can
        // end the wait early, after which the caller loops and re-reads the earliest task.
        if (waitNanos > 0L) {
            TimeoutTask.condition.await(waitNanos, TimeUnit.NANOSECONDS)
            return null
        }
        heap.remove(next)
        next.state = 2
        return next
    }

    /** Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied. */
    @JvmStatic
    fun checkPermissionWithAppOps(context: Context, permission: String): Int {
        // Permission check first: PERMISSION_DENIED (-1) returns -1 at once; any other result goes
        // on to the app-op check, and a permission with no app op counts as granted.
        val myPid = android.os.Process.myPid()
        val myUid = android.os.Process.myUid()
        var packageName: String? = context.packageName
        if (context.checkPermission(permission, myPid, myUid) != -1) {
            val op = AppOpsManager.permissionToOp(permission)
            if (op != null) {
                // With no package name the first package for this uid is used; a uid with no
                // packages is reported as a denied permission.
                if (packageName == null) {
                    val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                    if (packagesForUid == null || packagesForUid.size <= 0) return -1
                    packageName = packagesForUid[0]
                }
                val currentUid = android.os.Process.myUid()
                val currentPackage = context.packageName
                val mode: Int
                // For the app's own uid and package on API 29+, the op is checked for the calling
                // uid and then, if allowed, for the app's own uid; a missing AppOpsManager yields
                // 1 (MODE_IGNORED), which counts as denied.
                if (currentUid == myUid && Objects.equals(currentPackage, packageName)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOps = context.getSystemService(AppOpsManager::class.java)
                        val callingUid = Binder.getCallingUid()
                        val ignored = 1
                        var result = if (appOps == null) 1 else appOps.checkOpNoThrow(op, callingUid, packageName)
                        if (result == 0) {
                            val opPackageName = ContextInfo.opPackageName(context)
                            result = if (appOps != null) appOps.checkOpNoThrow(op, myUid, opPackageName) else ignored
                        }
                        mode = result
                    } else {
                        // Other cases note the op as a proxy; any mode other than 0 (MODE_ALLOWED)
                        // becomes -2.
                        mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                    }
                } else {
                    mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                }
                if (mode != 0) return -2
            }
            return 0
        }
        return -1
    }

    /**
     * With no pending exception, a failing close propagates normally. With one, the close failure
     * is attached to it as suppressed, so the first exception is the one that reaches the caller.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                ThrowableUtils.addSuppressed(cause, closeException)
            }
        }
    }

    /**
     * Each bit in defaults marks a parameter left at its default: bit 1 container, 8 selected,
     * 0x20 disabled selected, 0x40 disabled unselected. Defaulted colors come from the theme, and
     * any result still equal to the unspecified marker falls back to the cached scheme.
     */
    @JvmStatic
    fun resolveColors(
        containerColor: Long, contentColor: Long, secondaryContentColor: Long, selectedColor: Long,
        unselectedColor: Long, disabledSelectedColor: Long, disabledUnselectedColor: Long, composer: UiComposer, defaults: Int
    ): ColorSet {
        var container = containerColor
        var selected = selectedColor
        var disabledSelected = disabledSelectedColor
        var disabledUnselected = disabledUnselectedColor
        if ((defaults and 1) != 0) container = ColorSchemes.current(ColorKeys.container, composer)
        if ((defaults and 8) != 0) selected = ColorSchemes.current(ColorKeys.selected, composer)
        // The disabled selected default is taken from the already resolved selected color, so a
        // themed selection also themes its disabled form.
        if ((defaults and 0x20) != 0) disabledSelected = ColorDefaults.copyWithAlpha(0.38f, selected)
        if ((defaults and 0x40) != 0) disabledUnselected = ColorDefaults.copyWithAlpha(0.38f, unselectedColor)
        val scheme = resolveColorScheme(composer.consume(ColorSchemes.localColorScheme) as ThemeColorScheme)
        // 16L marks an unspecified color
        return ColorSet(
            if (container == 16L) scheme.containerColor else container,
            if (contentColor != 16L) contentColor else scheme.contentColor,
            if (secondaryContentColor != 16L) secondaryContentColor else scheme.secondaryContentColor,
            if (selected == 16L) scheme.selectedColor else selected,
            if (unselectedColor == 16L) scheme.unselectedColor else unselectedColor,
            if (disabledSelected == 16L) scheme.disabledSelectedColor else disabledSelected,
            if (disabledUnselected == 16L) scheme.disabledUnselectedColor else disabledUnselected,
        )
    }

    /**
     * Draws an antialiased circle, then draws the bitmap with SRC_IN so only pixels inside the
     * circle remain. The source is the top-left square of side min(width, height), not a centered
     * one: a 300 by 200 bitmap yields its leftmost 200 by 200 area.
     */
    @JvmStatic
    fun cropToCircle(bitmap: Bitmap): Bitmap {
        val min = Math.min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        val rect = Rect(0, 0, min, min)
        canvas.drawOval(RectF(rect), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /** Index of the current amount among the entries, else the first non-selectable entry, else 0. */
    @JvmStatic
    fun indexOfCurrentAmount(entries: List<*>, selection: AmountSelection): Int {
        // The fallback is the index of the first non-selectable entry, or 0 when every entry is
        // selectable or the list is empty.
        val iterator = entries.iterator()
        var index = 0
        var fallback = 0
        var found: Int
        while (true) {
            val hasNext = iterator.hasNext()
            found = -1
            if (!hasNext) {
                fallback = -1
                break
            }
            if (!(iterator.next() as AmountEntry).selectable) break
            fallback++
        }
        if (fallback < 0) fallback = 0
        // Only selectable entries can match, while index counts every entry. A match is the same
        // option, or the same key and unit with numerically equal amounts, so "1.0" matches "1"
        // through BigDecimal.compareTo.
        if (selection.hasCurrent) {
            for (entry in entries as List<AmountEntry>) {
                if (entry.selectable) {
                    val option = entry.option
                    val current = selection.current
                    if (option == current) {
                        found = index
                        break
                    }
                    if (option.key == current.key && option.unit == current.unit) {
                        val amount = option.amount.toBigDecimalOrNull()
                        if (amount != null) {
                            val currentAmount = current.amount.toBigDecimalOrNull()
                            if (currentAmount != null && amount.compareTo(currentAmount) == 0) {
                                found = index
                                break
                            }
                        }
                    }
                }
                index++
            }
            val result: Int? = if (found < 0) null else found
            if (result != null) return result
            return fallback
        }
        return fallback
    }

    /**
     * Rebuilds a parcelable from bytes produced by Parcel.marshall: the bytes are loaded into a
     * pooled Parcel and read by the creator, and the parcel goes back to the pool.
     */
    @JvmStatic
    fun unmarshallParcel(bytes: ByteArray, creator: Parcelable.Creator<*>): SafeParcel {
        RuntimeHelpers.checkNotNull(creator)
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the read position at the end of the data, so it must go back to 0
        // before the creator reads.
        parcel.setDataPosition(0)
        val result = creator.createFromParcel(parcel) as SafeParcel
        parcel.recycle()
        return result
    }

    /**
     * Draws a stroked caret triangle with a 2.5-unit line width: the path is rebuilt from scratch,
     * centered horizontally on the bounds and placed just above their anchor point, then drawn
     * rotated around the scope's center.
     */
    @JvmStatic
    fun drawCaret(scope: DrawingScope, path: PathImpl, bounds: BoundsRect, color: Long, alpha: Float, spec: CaretSpec) {
        path.reset()
        path.internalPath.moveTo(0.0f, 0.0f)
        val baseWidth = scope.toPx(10.0f)
        val scale = spec.scale
        // The triangle is 10 units wide and 5 units tall times spec.scale, pointing down from
        // (0,0) to its apex and back up to the full width.
        path.lineTo(baseWidth * scale / 2.0f, scope.toPx(5.0f) * scale)
        path.lineTo(scope.toPx(10.0f) * scale, 0.0f)
        val halfMin = Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top) / 2.0f
        val halfCaret = scope.toPx(10.0f) * scale / 2.0f
        // x centers the caret's width on half the shorter side of the bounds, measured from the
        // anchor's x; y lifts the caret 2.5 units above the anchor.
        val x = Float.fromBits((bounds.anchorOffset() shr 32).toInt()) + halfMin - halfCaret
        val y = Float.fromBits((bounds.anchorOffset() and 0xffffffffL).toInt()) - scope.toPx(2.5f)
        path.translate((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        val degrees = spec.angle - scope.toPx(2.5f)
        val pivot = scope.centerOffset()
        val drawContext = scope.drawContext()
        val previousSize = drawContext.size()
        // The canvas state is saved before rotating and restored in finally, so a failed draw does
        // not leave the rotation applied to later drawing.
        drawContext.canvas().save()
        try {
            (drawContext.transform as DrawTransform).rotate(degrees, pivot)
            DrawingScope.drawPathDefault(scope, path, color, alpha, StrokeStyle(scope.toPx(2.5f), 0.0f, 0, 0, 30), 48)
        } finally {
            ComposeHelpers.restoreTransform(drawContext, previousSize)
        }
    }

    /**
     * Finds the class loader of the installed WebView provider and reflectively calls the
     * support-library glue's static factory method, returning its InvocationHandler.
     */
    @JvmStatic
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun createWebViewProviderFactory(): InvocationHandler? {
        val webViewClassLoader: ClassLoader?
        if (Build.VERSION.SDK_INT >= 28) {
            webViewClassLoader = WebView.getWebViewClassLoader()
        } else {
            // Before API 28 there is no public getter for the loader, so the hidden static
            // getFactory is called reflectively and its class's loader is used; reflection
            // failures are handed to ErrorPropagation and null is returned.
            val factory: Any? = try {
                val declaredMethod = WebView::class.java.getDeclaredMethod("getFactory")
                declaredMethod.isAccessible = true
                declaredMethod.invoke(null)
            } catch (e: NoSuchMethodException) {
                ErrorPropagation.propagate(e)
                return null
            } catch (e: InvocationTargetException) {
                ErrorPropagation.propagate(e)
                return null
            } catch (e: IllegalAccessException) {
                ErrorPropagation.propagate(e)
                return null
            }
            webViewClassLoader = factory!!.javaClass.classLoader
        }
        // The glue class is loaded without initialization (false) through the provider's loader,
        // because it lives in the WebView package rather than in the app.
        return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader)
            .getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler?
    }
}
