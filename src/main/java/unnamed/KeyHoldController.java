/*
 * Handles pointer, sample and key input on three separate paths. Pointer input goes through
 * onPointerEvent and startPress with the press fields. Sample input goes through onSampleEvent and
 * startSwipe with the swipe fields. Keys go through the two key methods and two job maps. A press
 * updates the pending state, and the later release hands off to startPress or startSwipe, which
 * chooses the callback. Each path has its own 40 ms rule for presses that follow a release too
 * closely. resetState(true) and resetState(false) clear the sample and pointer paths
 * independently, and cancelAllJobs clears only the key maps.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.ViewConfiguration;

import androidx.compose.runtime.MutableState;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Input node that tells single presses from double presses.
 *
 * <p>A release starts a wait for a second press; a second press that comes in time
 * runs {@link #onLongPress}, otherwise the click callback runs. Key input is handled
 * the same way, keyed by key.
 */
public final class KeyHoldController extends ConversationViewModel {

    /** Invoked when a second press follows the first one in time. */
    public Function0 onLongPress;

    /** Sample that started the current press, if any. */
    public PointerSample pendingSwipe;

    /** Waits for a possible second sample press after a release. */
    public CancellableJob swipeJob;

    /**
     * swipeStarted is set when a press arrives while swipeJob is still waiting, so the next
     * release calls onLongPress. swipeCancelled is set when that press comes less than 40 ms after
     * the last release; startSwipe then calls no callback. When swipeFinished is set, it also
     * stops startSwipe from calling anything.
     */
    public boolean swipeFinished;
    public boolean swipeStarted;
    public boolean swipeCancelled;
    /**
     * Cancelled and cleared by startSwipe and by resetState(true).
     */
    public CancellableJob holdJob;
    /**
     * Time of the last sample release, or -1 before any release. A new press is compared with it
     * under the 40 ms rule.
     */
    public long swipeTimestamp;

    /** Pending key jobs, keyed by key. */
    public final ObjectHashMap keyDownJobs;
    /** Jobs waiting for a second key press, keyed by key. */
    public final ObjectHashMap keyUpJobs;

    /**
     * These are the pointer counterparts of the swipe flags. pressRecognized marks a second press
     * that arrived during the wait. pressCancelled blocks callbacks in startPress. pressReleased,
     * set for a press less than 40 ms after a release, makes startPress skip them as well.
     */
    public boolean pressRecognized;
    public boolean pressCancelled;
    public CancellableJob pressJob;

    /** Pointer that started the current press, if any. */
    public Listener pendingPointer;

    /** Waits for a possible second pointer press after a release. */
    public CancellableJob pressJobTimed;
    public boolean pressReleased;
    /**
     * Time of the last pointer release, or -1 before any release.
     */
    public long pressTimestamp;

    /**
     * function0 goes to the superclass. function02 becomes onLongPress and may be null; in that
     * case releases click at once instead of waiting for a second press.
     */
    public KeyHoldController(MutableState state, Function0 function0, Function0 function02) {
        super(state, null, false, true, null, null, function0);
        this.onLongPress = function02;
        int capacity = MapDefaults.defaultCapacity;
        this.keyDownJobs = new ObjectHashMap(6);
        this.keyUpJobs = new ObjectHashMap(6);
        this.pressTimestamp = -1L;
        this.swipeTimestamp = -1L;
    }

    /**
     * Detaching resets only the pointer path. Sample state is cleared by onCancelSampleInput
     * through resetState(true).
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        this.resetState(false);
    }

    /**
     * onResetNode and onCancelKeyInput both drop every pending key job; neither touches pointer or
     * sample state.
     */
    @Override
    public final void onResetNode() {
        this.cancelAllJobs();
    }

    @Override
    public final void applyConfiguration(NodeConfiguration event) {
    }

    @Override
    public final NodeKey getNodeKey() {
        return null;
    }

    @Override
    public final void onCancelKeyInput() {
        this.cancelAllJobs();
    }

    /**
     * A press whose key has a live job in keyUpJobs cancels that wait. If the handle is not marked
     * handled, the press clicks and removes the key; otherwise the entry stays, so the coming key
     * up finds it. An entry whose job has finished is simply removed. Every path returns false.
     */
    @Override
    public final boolean onKeyDownEvent(KeyEvent event) {
        long key = KeyUtils.getKey(event);
        ObjectHashMap pending = this.keyUpJobs;
        PressHandle handle = (PressHandle) pending.get(key);
        if (handle != null) {
            McRegistry job = handle.job;
            if (!job.isActive()) {
                pending.remove(key);
                return false;
            }

            job.cancel(null);
            if (!handle.handled) {
                this.onClick.invoke();
                pending.remove(key);
            }

        }
        return false;
    }

    @Override
    public final void onCancelSampleInput() {
        this.resetState(true);
    }

    /**
     * handled becomes true only when a key-down job exists for this key and has already finished.
     * Such a release calls neither callback.
     */
    @Override
    public final void onKeyUpEvent(KeyEvent event) {
        boolean handled = false;
        long key = KeyUtils.getKey(event);
        ObjectHashMap downJobs = this.keyDownJobs;
        if (downJobs.get(key) != null) {
            DisposableHandle buffer = (DisposableHandle) downJobs.get(key);
            if (buffer != null) {
                if (buffer.isActive()) {
                    buffer.cancel(null);
                } else {
                    // The job already finished, so the key press was consumed.
                    handled = true;
                }
            }

            downJobs.remove(key);
        }

        // With onLongPress set, a release whose key already has an entry in keyUpJobs calls
        // onLongPress, unless handled. Otherwise it starts a ViewHideJob coroutine and stores the
        // handle, so the next press of that key can find it. Without onLongPress, the release
        // clicks at once.
        if (this.onLongPress != null) {
            ObjectHashMap upJobs = this.keyUpJobs;
            if (upJobs.get(key) != null) {
                if (!handled) {
                    Function0 callback = this.onLongPress;
                    if (callback != null) {
                        callback.invoke();
                    }
                }

                upJobs.remove(key);
                return;
            }

            if (!handled) {
                CancellableJob newBuffer = AppUtils3.asyncCoroutineWithDefaults(this.getCoroutineScope(), null, null, new ViewHideJob(this, key, null), 3);
                upJobs.put(key, new PressHandle(newBuffer));
            }
        } else if (!handled) {
            this.onClick.invoke();
        }

    }

    /**
     * Each job is cancelled before its reference is dropped. With the wait job gone, the next
     * press skips the 40 ms check. onGestureReset is called last, with the same flag.
     */
    public final void resetState(boolean swipe) {
        if (swipe) {
            this.pendingSwipe = null;
            McRegistry job = this.holdJob;
            if (job != null) {
                job.cancel(null);
            }

            this.holdJob = null;
            job = this.swipeJob;
            if (job != null) {
                job.cancel(null);
            }

            this.swipeJob = null;
            this.swipeStarted = false;
            this.swipeFinished = false;
            this.swipeTimestamp = -1L;
            this.swipeCancelled = false;
        } else {
            this.pendingPointer = null;
            McRegistry job = this.pressJob;
            if (job != null) {
                job.cancel(null);
            }

            this.pressJob = null;
            job = this.pressJobTimed;
            if (job != null) {
                job.cancel(null);
            }

            this.pressJobTimed = null;
            this.pressRecognized = false;
            this.pressCancelled = false;
            this.pressTimestamp = -1L;
            this.pressReleased = false;
        }

        this.onGestureReset(swipe);
    }

    /**
     * Ends a sample press released at {@code timestamp}: reports a second press,
     * starts the wait for one, or clicks.
     */
    public final void startSwipe(long timestamp, PointerSample down) {
        if (this.enabled && !this.swipeCancelled) {
            this.onGestureRelease(true, down.position);
            // Stored before the callbacks run, so a press that follows during the wait is measured
            // from this release.
            this.swipeTimestamp = timestamp;
            if (!this.swipeFinished) {
                // swipeStarted means this release ends a second press. Otherwise, with onLongPress
                // set, a DelayedResumeCoroutine built with 1 waits for a second press; with no
                // onLongPress, the click fires now.
                if (this.swipeStarted) {
                    Function0 callback = this.onLongPress;
                    if (callback != null) {
                        callback.invoke();
                    }
                } else if (this.onLongPress != null) {
                    this.swipeJob = AppUtils3.asyncCoroutineWithDefaults(this.getCoroutineScope(), null, null, new DelayedResumeCoroutine(this, null, 1), 3);
                } else {
                    this.onClick.invoke();
                }
            }
        }

        // This cleanup runs whether or not a callback fired. swipeTimestamp and swipeJob are kept
        // so that the next press can be checked against them.
        this.pendingSwipe = null;
        this.swipeCancelled = false;
        this.swipeStarted = false;
        McRegistry job = this.holdJob;
        if (job != null) {
            job.cancel(null);
        }

        this.holdJob = null;
        this.swipeFinished = false;
    }

    /**
     * Ends a pointer press released at {@code timestamp}: reports a second press,
     * starts the wait for one, or clicks.
     */
    public final void startPress(long timestamp, Listener primaryDown) {
        // Mirrors startSwipe for pointers. pressReleased plays the part of swipeCancelled and
        // pressCancelled that of swipeFinished, and the wait job is built with 0 instead of 1.
        if (this.enabled && !this.pressReleased) {
            this.onGestureRelease(false, primaryDown.position);
            this.pressTimestamp = timestamp;
            if (!this.pressCancelled) {
                if (this.pressRecognized) {
                    Function0 callback = this.onLongPress;
                    if (callback != null) {
                        callback.invoke();
                    }
                } else if (this.onLongPress != null) {
                    this.pressJobTimed = AppUtils3.asyncCoroutineWithDefaults(this.getCoroutineScope(), null, null, new DelayedResumeCoroutine(this, null, 0), 3);
                } else {
                    this.onClick.invoke();
                }
            }
        }

        // pressTimestamp and pressJobTimed survive this cleanup, so the next press can be checked
        // against them.
        this.pendingPointer = null;
        this.pressReleased = false;
        this.pressRecognized = false;
        McRegistry job = this.pressJob;
        if (job != null) {
            job.cancel(null);
        }

        this.pressJob = null;
        this.pressCancelled = false;
    }

    /**
     * Walks each map's slot layout directly. metadata holds one control byte per slot, eight to a
     * long, and values holds the entry at the same slot index.
     */
    public final void cancelAllJobs() {
        ObjectHashMap downJobs = this.keyDownJobs;
        Object[] values = downJobs.values;
        long[] metadata = downJobs.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;

            // Visits the full slots of each group of eight.
            while (true) {
                long word = metadata[group];
                if ((word & ((word ^ -1L) << 7) & -9187201950435737472L) != -9187201950435737472L) {
                    // Evaluates to 8 for every group before lastGroup and to 7 for lastGroup
                    // itself. For group 0 with lastGroup 2, the difference is -2 and its
                    // complement 1 has sign bit 0, giving 8. At group 2, the difference 0
                    // complements to -1, which shifted by 31 gives 1, so the result is 7.
                    int slots = 8 - (~(group - lastGroup) >>> 31);

                    for (int slot = 0; slot < slots; ++slot) {
                        // A control byte below 128 marks a full slot, whose value index is group *
                        // 8 + slot.
                        if ((word & 255L) < 128L) {
                            ((DisposableHandle) values[(group << 3) + slot]).cancel(null);
                        }

                        // Shifting right by eight brings the next slot's control byte into the low
                        // bits.
                        word >>= 8;
                    }

                    // Only the last group visits seven slots, so this ends the walk after that
                    // group.
                    if (slots != 8) {
                        break;
                    }
                }

                if (group == lastGroup) {
                    break;
                }

                ++group;
            }
        }

        // Runs after every job has been cancelled, so no cancelled handle stays reachable through
        // the map.
        downJobs.clear();

        // Repeats the same walk for keyUpJobs, where each value is a PressHandle whose job is
        // cancelled.
        ObjectHashMap upJobs = this.keyUpJobs;
        Object[] handles = upJobs.values;
        long[] upMetadata = upJobs.metadata;
        int upLastGroup = upMetadata.length - 2;
        if (upLastGroup >= 0) {
            int group = 0;

            while (true) {
                long word = upMetadata[group];
                if ((word & ((word ^ -1L) << 7) & -9187201950435737472L) != -9187201950435737472L) {
                    int slots = 8 - (~(group - upLastGroup) >>> 31);

                    for (int slot = 0; slot < slots; ++slot) {
                        if ((word & 255L) < 128L) {
                            ((PressHandle) handles[(group << 3) + slot]).job.cancel(null);
                        }

                        word >>= 8;
                    }

                    if (slots != 8) {
                        break;
                    }
                }

                if (group == upLastGroup) {
                    break;
                }

                ++group;
            }
        }

        upJobs.clear();
    }

    /**
     * Tracks sample presses and releases and tells single presses from double presses.
     */
    @Override
    public final void onSampleEvent(PointerEvent firstPass, Dispatchers pass) {
        // The changes list must be an ArrayList, or this cast throws.
        ArrayList samples = (ArrayList) firstPass.changes;
        this.prepareInput();
        // The PointerInputHandler is created once, the first time input arrives while enabled, and
        // kept afterwards.
        if (this.enabled && this.pointerInputHandler == null) {
            PointerInputHandler handler = new PointerInputHandler(this);
            this.delegate(handler);
            this.pointerInputHandler = handler;
        }

        if (pass == Dispatchers.Main) {
            // With no press pending, any down among the changes starts a press. The change stored
            // is always element 0 of the list.
            if (this.pendingSwipe == null) {
                int size = samples.size();
                for (int index = 0; index < size; ++index) {
                    if (SaveableUtils.isDown((PointerSample) samples.get(index))) {
                        PointerSample down = (PointerSample) samples.get(0);
                        down.selected = true;
                        this.pendingSwipe = down;
                        if (this.enabled) {
                            McRegistry waiting = this.swipeJob;
                            // A press while swipeJob is still waiting is a candidate second press.
                            // Example: a release at 1000 ms and a press at 1030 ms differ by 30,
                            // under 40, so swipeCancelled is set and the method returns. A press
                            // at 1100 ms differs by 100, so swipeStarted is set and the wait is
                            // cancelled.
                            if (waiting != null && waiting.isActive()) {
                                ContextElements.get(this, ViewConfigurationKey.KEY);
                                // A press this soon after the release is ignored.
                                if (down.timestamp - this.swipeTimestamp < 40L) {
                                    this.swipeCancelled = true;
                                    return;
                                }

                                this.swipeStarted = true;
                                McRegistry job = this.swipeJob;
                                if (job != null) {
                                    job.cancel(null);
                                }

                                this.swipeJob = null;
                            }

                            // onSamplePress is reached for both first and second presses.
                            this.swipeFinished = false;
                            this.onSamplePress(down);
                            return;
                        }

                        return;
                    }
                }

                return;
            }

            // When swipeFinished is set, a change that is released or consumed only marks every
            // change selected. startSwipe runs only while every change is pressed and unconsumed,
            // and it then calls no callback because swipeFinished blocks them.
            if (this.swipeFinished) {
                int size = samples.size();
                for (int index = 0; index < size; ++index) {
                    PointerSample sample = (PointerSample) samples.get(index);
                    if (!sample.pressed || sample.consumed) {
                        int count = samples.size();
                        for (int other = 0; other < count; ++other) {
                            ((PointerSample) samples.get(other)).selected = true;
                        }

                        return;
                    }
                }

                PointerSample first = (PointerSample) samples.get(0);
                first.selected = true;
                this.startSwipe(first.timestamp, this.pendingSwipe);
                return;
            }

            // The first change that is selected, released or consumed triggers a check of every
            // change. Any change that is selected, or has moved farther than the touch slop from
            // the pending press position, resets the sample path. Either way the method returns.
            int size = samples.size();
            for (int index = 0; index < size; ++index) {
                PointerSample sample = (PointerSample) samples.get(index);
                if (!sample.selected && sample.pressed && !sample.consumed) {
                    continue;
                }

                float touchSlop = ((ViewConfiguration) ContextElements.get(this, ViewConfigurationKey.KEY)).getTouchSlop();
                int count = samples.size();
                for (int other = 0; other < count; ++other) {
                    PointerSample moved = (PointerSample) samples.get(other);
                    boolean outsideSlop = Math.abs(Offset.getDistance(Offset.minus(moved.position, this.pendingSwipe.position))) > touchSlop;
                    if (moved.selected || outsideSlop) {
                        this.resetState(true);
                        return;
                    }
                }

                return;
            }

            // Reached only when every change is pressed, unselected and unconsumed; the first
            // change's timestamp ends the press.
            PointerSample first = (PointerSample) samples.get(0);
            first.selected = true;
            this.startSwipe(first.timestamp, this.pendingSwipe);
            return;
        }

        // In the final pass, a selected change other than the pending one resets the sample path.
        if (pass == Dispatchers.Final && this.pendingSwipe != null && !this.swipeFinished) {
            int size = samples.size();
            for (int index = 0; index < size; ++index) {
                PointerSample sample = (PointerSample) samples.get(index);
                if (sample.selected && sample != this.pendingSwipe) {
                    this.resetState(true);
                    return;
                }
            }
        }
    }

    /**
     * Tracks pointer presses and releases and tells single presses from double presses.
     */
    @Override
    public final void onPointerEvent(PointerSnapshot event, Dispatchers pass, long bounds) {
        // The superclass sees the event first, on every pass.
        super.onPointerEvent(event, pass, bounds);
        if (pass == Dispatchers.Main) {
            if (this.pendingPointer != null) {
                int type = event.type;
                List changes = event.changes;
                // While pressCancelled is set, a change that fails isCollapsedOnly causes every
                // change to be consumed, and the press stays pending. Once all changes pass, the
                // first is consumed and startPress runs, which then calls no callback.
                if (this.pressCancelled) {
                    int size = changes.size();
                    for (int index = 0; index < size; ++index) {
                        if (!CommonUtils.isCollapsedOnly((Listener) changes.get(index))) {
                            int count = changes.size();
                            for (int other = 0; other < count; ++other) {
                                ((Listener) changes.get(other)).consume();
                            }

                            return;
                        }
                    }

                    Listener first = (Listener) changes.get(0);
                    first.consume();
                    this.startPress(first.timestamp, this.pendingPointer);
                    return;
                }

                // While any change fails isFullyCollapsed, the press stays pending. It is reset
                // only if some change is consumed or lies outside the bounds widened by
                // computeTouchPadding.
                int size = changes.size();
                for (int index = 0; index < size; ++index) {
                    if (!CommonUtils.isFullyCollapsed((Listener) changes.get(index))) {
                        long padding = this.computeTouchPadding(bounds);
                        int count = changes.size();
                        for (int other = 0; other < count; ++other) {
                            Listener change = (Listener) changes.get(other);
                            if (change.isConsumed() || CommonUtils.isOutsideBounds(change, bounds, padding)) {
                                this.resetState(false);
                                return;
                            }
                        }

                        return;
                    }
                }

                // Every change has passed isFullyCollapsed, so the first is consumed and its
                // timestamp ends the press.
                Listener first = (Listener) changes.get(0);
                first.consume();
                this.startPress(first.timestamp, this.pendingPointer);
                return;
            }

            // With no press pending, an event that passes PipelineRunner.isEligible starts one
            // from its first change, which is consumed.
            if (PipelineRunner.isEligible(event, true)) {
                Listener firstDown = (Listener) event.changes.get(0);
                firstDown.consume();
                this.pendingPointer = firstDown;
                if (this.enabled) {
                    // Applies the same 40 ms rule as the sample path. A press less than 40 ms
                    // after the last release sets pressReleased; a later one sets pressRecognized
                    // and cancels the waiting job.
                    McRegistry waiting = this.pressJobTimed;
                    if (waiting != null && waiting.isActive()) {
                        ContextElements.get(this, ViewConfigurationKey.KEY);
                        // A press this soon after the release is ignored.
                        if (firstDown.timestamp - this.pressTimestamp < 40L) {
                            this.pressReleased = true;
                            return;
                        }

                        this.pressRecognized = true;
                        McRegistry job = this.pressJobTimed;
                        if (job != null) {
                            job.cancel(null);
                        }

                        this.pressJobTimed = null;
                    }

                    this.pressCancelled = false;
                    this.onPointerPress(firstDown);
                    return;
                }
            }
        } else if (pass == Dispatchers.Final && this.pendingPointer != null && !this.pressCancelled) {
            // In the final pass, any consumed change other than the pending pointer resets the
            // pointer path.
            List changes = event.changes;
            int size = changes.size();
            for (int index = 0; index < size; ++index) {
                Listener change = (Listener) changes.get(index);
                if (change.isConsumed() && change != this.pendingPointer) {
                    this.resetState(false);
                    return;
                }
            }
        }
    }
}
