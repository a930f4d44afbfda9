/*
 * Implements one Kotlin Function1 whose behaviour is picked by an integer fixed at construction,
 * with three captured objects that every branch reuses under different casts. invoke casts first,
 * second and third to the types the chosen branch expects and treats its single argument as that
 * branch's input, so the id must be paired with matching captures or a ClassCastException follows
 * on the first call. The branches cover launching moment work in a view-model scope, one-time
 * registration of handlers and keys, confirm-dialog actions, lazy list building, text-field key
 * actions with undo and redo, a text context menu, image outcome mapping and upload progress
 * reporting. Most branches return Unit, while registration branches return a newly built object or
 * null when the input is rejected, and mapping branches return the transformed value.
 */
package unnamed;


import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared callback class: the id chosen at construction decides which captured behaviour runs.
public final class MultiActionFunction implements Function1 {
    /**
     * Selects the branch that invoke runs: ids 0 to 20 each have their own case, and any other
     * value, negative ones included, falls to the default lazy-list branch.
     */
    public final int id;
    /**
     * Captured inputs are kept untyped so one class can serve every branch; each case casts them
     * to its own types, so their meaning depends entirely on id.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the captures as given, with id last; nothing is checked here, so a mismatch between
     * id and capture types only surfaces as a cast failure when invoke first runs.
     */
    public MultiActionFunction(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        // result starts null, and the paths that reject input or reach ErrorLogger.fail return it
        // unchanged, so those paths yield null rather than Unit.
        Object result = null;
        switch (this.id) {
            case 0: {
                // Opens a moment: the author's user id and the moment id are read from the
                // argument and launched, with the category and a dispatch task built from the page
                // context, as a coroutine in the view model's scope.
                MomentsViewModel viewModel = (MomentsViewModel) this.first;
                MomentCategory category = (MomentCategory) this.second;
                AnalyticsPageViewContext pageContext = (AnalyticsPageViewContext) this.third;
                MomentInfo moment = (MomentInfo) obj;
                long userId = moment.userInfo.userId;
                // momentId is a boxed Long and is forwarded without a null check, so the launch
                // block receives whatever the moment holds.
                Long momentId = moment.momentId;
                // The task is built before the launch so that the same category and page context
                // travel with the coroutine block.
                DispatchTask task = new DispatchTask(26, pageContext, category);
                Coroutines.launch(viewModel.scope, null, null,
                        new MomentLaunchBlock(viewModel, momentId, category, userId, task, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                // Binds a handler to a navigation state only once: the first call stores it,
                // registers it with the dispatcher and returns an action built from provider and
                // state; a later call while a handler is already set reports an error instead.
                NavigationEventState navigationEventState = (NavigationEventState) this.first;
                NavigationEventHandler provider = (NavigationEventHandler) this.second;
                HandlerDispatcher dispatcher = (HandlerDispatcher) this.third;
                if (navigationEventState.handler == null) {
                    // The handler field is set before the dispatcher registration, so if register
                    // throws, the state is still marked as bound.
                    navigationEventState.handler = provider;
                    HandlerDispatcher.register(dispatcher, provider);
                    result = new DispatchingAction2(9, provider, navigationEventState);
                } else {
                    // If reportError returns normally, invoke returns the still-null result for
                    // this second registration.
                    Checks.reportError("NavigationEventState '", navigationEventState,
                            "' is already registered with a NavigationEventHandler '", provider, "'.");
                }
                return result;
            }
            case 2: {
                // Guards a confirm action so it fires once: the mutable boolean works as a latch
                // that is flipped to true before the dialog is dismissed with the chosen action
                // type and the follow-up function runs.
                ConfirmDialogController confirmDialogController = (ConfirmDialogController) this.first;
                Function0 function0 = (Function0) this.second;
                MutableStateHolder mutableState = (MutableStateHolder) this.third;
                ActionType actionType = (ActionType) obj;
                if (!(Boolean) mutableState.getValue()) {
                    // Setting the flag before dismissWith and function0 means a repeated or
                    // re-entrant call sees true and does nothing; this branch never resets it.
                    mutableState.setValue(Boolean.TRUE);
                    ConfirmDialogController.dismissWith(confirmDialogController, actionType, null, null, 6);
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Handles a recharge product pick: the dialog is dismissed tagged SELECT_SKU with
                // the product id, then the purchase starts from the captured activity with a fixed
                // source label.
                ConfirmDialogController controller = (ConfirmDialogController) this.first;
                Buffer2 buffer2 = (Buffer2) this.second;
                Activity activity = (Activity) this.third;
                RechargeProductUiModel rechargeProductUiModel = (RechargeProductUiModel) obj;
                ActionType actionType = ActionType.SELECT_SKU;
                String productId = rechargeProductUiModel.getProductId();
                ConfirmDialogController.dismissWith(controller, actionType, productId, null, 4);
                // The purchase starts only after dismissal, and the page id is read from the
                // controller's page state at this moment, so it reflects the page current at the
                // tap rather than at construction.
                buffer2.startPurchase(productId, activity, "recharge_dialog",
                        ((AnalyticsPageViewContext) controller.pageState.getValue()).pageId);
                return Unit.INSTANCE;
            }
            case 4: {
                // On resume, a "resumed" event is recorded under the captured name, the function
                // currently in the state holder runs, and a ResumeTask wrapping the resumable, the
                // service and the name is returned.
                Buffer2 analyticsService = (Buffer2) this.first;
                String str = (String) this.second;
                StateHolder callbackState = (MutableStateHolder) this.third;
                Resumable resumable = (Resumable) obj;
                // The callback is read from the holder at call time rather than captured, so
                // whichever function was stored there last is the one invoked.
                analyticsService.recordEvent(str, "resumed");
                ((Function0) callbackState.getValue()).invoke();
                return new ResumeTask(resumable, analyticsService, str);
            }
            case 5: {
                // Binds a holder to a key once per registry: a fresh key is removed from the
                // registry's map, stored with the holder in its key map, and a Binding is
                // returned; a key already in the key map is reported as a duplicate and null is
                // returned.
                KeyRegistry registry = (KeyRegistry) this.first;
                Object key = this.second;
                Holder holder = (Holder) this.third;
                KeyMap keys = registry.keys;
                if (!keys.containsKey(key)) {
                    // After these two steps the key sits in keys and no longer in map.
                    registry.map.remove(key);
                    keys.put(key, holder);
                    result = new Binding(registry, key, holder, 9);
                } else {
                    Checks.reportDuplicate(key, " was used multiple times ", "Key ");
                }
                return result;
            }
            case 6: {
                // Fills a lazy list for settings in this order: a header only when items exist,
                // then every item, then an unconditional footer, then every extra.
                StateHolder state = (StateHolder) this.first;
                SettingsViewModel viewModel = (SettingsViewModel) this.second;
                Function2 callback = (Function2) this.third;
                LazyScope scope = (LazyScope) obj;
                // With an empty items list the header is skipped but the footer is still added, so
                // an empty settings list shows only the footer followed by the extras.
                if (!((SettingsState) state.getValue()).items.isEmpty()) {
                    LazyScope.addItem(scope, null, NodeUtils.HEADER, 3);
                }
                // The state is read again for each section rather than once, so items and extras
                // each come from whatever state value is current at their read.
                List items = ((SettingsState) state.getValue()).items;
                KeySelector keySelector = new KeySelector(12);
                // The count passed to addItems is the size taken here, and the renderer and keyer
                // are built over the same list reference.
                int size = items.size();
                ItemRenderer itemRenderer = new ItemRenderer(18, keySelector, items);
                ItemKeyer itemKeyer = new ItemKeyer(13, items);
                // The two builders share the view model, callback and state and differ only in
                // their list and trailing flag.
                SettingsItemBuilder itemBuilder = new SettingsItemBuilder(items, viewModel, callback, state, 0);
                scope.addItems(size, itemRenderer, itemKeyer, new ComposeCache(itemBuilder, true, 2039820996));
                LazyScope.addItem(scope, null, NodeUtils.FOOTER, 3);
                // Extras are added without a header or footer of their own and after the footer of
                // the items section.
                List extras = ((SettingsState) state.getValue()).extras;
                KeySelector extraKeySelector = new KeySelector(13);
                int extraSize = extras.size();
                ItemRenderer extraRenderer = new ItemRenderer(19, extraKeySelector, extras);
                ItemKeyer extraKeyer = new ItemKeyer(14, extras);
                SettingsItemBuilder extraBuilder = new SettingsItemBuilder(extras, viewModel, callback, state, 1);
                scope.addItems(extraSize, extraRenderer, extraKeyer, new ComposeCache(extraBuilder, true, 2039820996));
                return Unit.INSTANCE;
            }
            case 7: {
                // Moves the text selection to the pointer position, but only when the field is
                // attached, its text is non-empty and a layout exists.
                TextFieldHolder holder = (TextFieldHolder) this.first;
                SelectionCallback callback = (SelectionCallback) this.second;
                BooleanHolder shouldConsume = (BooleanHolder) this.third;
                Listener event = (Listener) obj;
                long position = event.position;
                TextLayoutState state = (TextLayoutState) holder.state;
                boolean updated = false;
                // Empty text, a detached field or a missing layout leaves updated false, so the
                // event is not consumed and the captured flag keeps its previous value.
                if (state.isAttached() && state.currentValue().text.text.length() != 0) {
                    TextLayoutHolder layoutHolder = state.layoutHolder;
                    if (layoutHolder != null && layoutHolder.getLayout() != null) {
                        // The state's current value is read again here rather than reused from the
                        // check above.
                        holder.updateSelection(state.currentValue(), position, false, callback);
                        updated = true;
                    }
                }
                // Only a successful selection update consumes the event and sets the captured flag
                // to true; this branch never sets it back to false.
                if (updated) {
                    event.consume();
                    shouldConsume.value = true;
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Closes an event channel on failure in a fixed order: the dispatcher is told the
                // cause first, then the channel is closed with it, then what remains queued is
                // drained.
                ActionDispatcher dispatcher = (ActionDispatcher) this.first;
                LoggerHolder loggerHolder = (LoggerHolder) this.second;
                ComposableLambdaDispatcher onUndelivered = (ComposableLambdaDispatcher) this.third;
                Throwable cause = (Throwable) obj;
                dispatcher.invoke(cause);
                EventChannel channel = (EventChannel) loggerHolder.channel;
                // This case only exits through the drain loop below, which returns Unit once poll
                // yields null.
                channel.closeWith(cause, false);
                // Hand every element still queued to the undelivered handler.
                while (true) {
                    Object item = LazyUtils.poll(channel.queue());
                    if (item == null) {
                        return Unit.INSTANCE;
                    }
                    // Every element drained goes to onUndelivered together with the same cause
                    // that closed the channel.
                    onUndelivered.invoke(item, cause);
                }
            }
            case 9: {
                // Maps a span-style range during an edit: when the keep flag is set and the new
                // range holds a span style covering exactly the previous start and end, it is
                // rebuilt with the captured style; otherwise the new range passes through
                // unchanged.
                BooleanHolder shouldKeepStyle = (BooleanHolder) this.first;
                ResultHolder previous = (ResultHolder) this.second;
                SpanStyleSpec style = (SpanStyleSpec) this.third;
                ResultHolder newSpanStyle = (ResultHolder) obj;
                ResultHolder updated;
                if (shouldKeepStyle.value) {
                    Object item = newSpanStyle.item;
                    int end = newSpanStyle.end;
                    int start = newSpanStyle.start;
                    // Example: previous covers 2 to 5 and the new item is a SpanStyleSpec at 2 to
                    // 5, so the result keeps 2 to 5 but carries the captured style; at 2 to 6 the
                    // new value is returned as is.
                    if (item instanceof SpanStyleSpec && start == previous.start && end == previous.end) {
                        // A null captured style falls back to a SpanStyleSpec built from zero and
                        // null arguments, so the rebuilt range never carries a null item.
                        updated = new ResultHolder(style == null
                                ? new SpanStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, 65535) : style, start, end);
                    } else {
                        updated = newSpanStyle;
                    }
                } else {
                    updated = newSpanStyle;
                }
                // The flag is written after the decision, so this call used the old flag and the
                // next call keeps the style only if this call's new value equalled previous.
                shouldKeepStyle.value = previous.equals(newSpanStyle);
                return updated;
            }
            case 10: {
                // Converts a list of strings into an editor value, emits it on the subscription
                // currently in the holder, then hands it to onValueChange.
                ValueConverter converter = (ValueConverter) this.first;
                Function1 onValueChange = (Function1) this.second;
                ChannelHolder subscriptionHolder = (ChannelHolder) this.third;
                List strings = (List) obj;
                StateSubscription subscription = (StateSubscription) subscriptionHolder.value;
                EditorValue value = converter.convert(strings);
                // With no subscription in the holder only onValueChange runs; when one exists it
                // receives the value before the callback does.
                if (subscription != null) {
                    subscription.emitIfCurrent(null, value);
                }
                onValueChange.invoke(value);
                return Unit.INSTANCE;
            }
            case 11: {
                // Applies one text-field key action to the selection builder, chosen by the
                // action's ordinal; a handled ordinal returns Unit.
                TextAction action = (TextAction) this.first;
                TextFieldController controller = (TextFieldController) this.second;
                BooleanHolder consumed = (BooleanHolder) this.third;
                SelectionBuilder builder = (SelectionBuilder) obj;
                switch (action.ordinal()) {
                    // Ordinal 0: a collapsed selection runs collapseToStart; otherwise the
                    // selection collapses to its end offset when forward and its start offset when
                    // not. Example: startOf 3 and endOf 7 gives 7 to 7 forward and 3 to 3
                    // backward.
                    case 0:
                        // The cases that clear pending do so before moving; with empty text
                        // nothing else changes.
                        builder.pending.value = null;
                        if (builder.text.text.length() > 0) {
                            if (SelectionUtils.isCollapsed(builder.selection)) {
                                builder.collapseToStart();
                                break;
                            }
                            boolean forward = builder.isForward();
                            long range = builder.selection;
                            if (forward) {
                                int end = SelectionUtils.endOf(range);
                                builder.select(end, end);
                                break;
                            }
                            int start = SelectionUtils.startOf(range);
                            builder.select(start, start);
                        }
                        break;
                    // Mirror of ordinal 0: collapsed runs collapseToEnd, forward collapses onto
                    // the start offset and backward onto the end offset.
                    case 1:
                        builder.pending.value = null;
                        if (builder.text.text.length() > 0) {
                            if (SelectionUtils.isCollapsed(builder.selection)) {
                                builder.collapseToEnd();
                                break;
                            }
                            boolean forward = builder.isForward();
                            long range = builder.selection;
                            if (forward) {
                                int start = SelectionUtils.startOf(range);
                                builder.select(start, start);
                                break;
                            }
                            int end = SelectionUtils.endOf(range);
                            builder.select(end, end);
                        }
                        break;
                    // Collapses onto the next boundary when forward and onto the previous one when
                    // backward; a null boundary leaves the selection where it was.
                    case 2: {
                        PendingAction pending = builder.pending;
                        pending.value = null;
                        AnnotatedText text = builder.text;
                        String current = text.text;
                        String checked = text.text;
                        if (current.length() > 0) {
                            if (builder.isForward()) {
                                pending.value = null;
                                if (checked.length() > 0) {
                                    Number boundary = builder.nextBoundary();
                                    if (boundary != null) {
                                        int offset = boundary.intValue();
                                        builder.select(offset, offset);
                                    }
                                }
                                break;
                            }
                            pending.value = null;
                            if (checked.length() > 0) {
                                Number boundary = builder.prevBoundary();
                                if (boundary != null) {
                                    int offset = boundary.intValue();
                                    builder.select(offset, offset);
                                }
                            }
                        }
                        break;
                    }
                    // Same as ordinal 2 with the boundaries swapped: forward takes prevBoundary
                    // and backward takes nextBoundary.
                    case 3: {
                        PendingAction pending = builder.pending;
                        pending.value = null;
                        AnnotatedText text = builder.text;
                        String current = text.text;
                        String checked = text.text;
                        if (current.length() > 0) {
                            if (builder.isForward()) {
                                pending.value = null;
                                if (checked.length() > 0) {
                                    Number boundary = builder.prevBoundary();
                                    if (boundary != null) {
                                        int offset = boundary.intValue();
                                        builder.select(offset, offset);
                                    }
                                }
                                break;
                            }
                            pending.value = null;
                            if (checked.length() > 0) {
                                Number boundary = builder.nextBoundary();
                                if (boundary != null) {
                                    int offset = boundary.intValue();
                                    builder.select(offset, offset);
                                }
                            }
                        }
                        break;
                    }
                    // Ordinals 4 to 7 delegate directly, without clearing pending or checking for
                    // empty text.
                    case 4:
                        builder.moveHome();
                        break;
                    case 5:
                        builder.moveEnd();
                        break;
                    case 6:
                        builder.moveWordForward();
                        break;
                    case 7:
                        builder.moveWordBackward();
                        break;
                    // Ordinals 8 and 9 pick the word move from the selection direction: 8 moves
                    // with it and 9 against it; both do nothing on empty text.
                    case 8:
                        builder.pending.value = null;
                        if (builder.text.text.length() > 0) {
                            if (builder.isForward()) {
                                builder.moveWordForward();
                                break;
                            }
                            builder.moveWordBackward();
                        }
                        break;
                    case 9:
                        builder.pending.value = null;
                        if (builder.text.text.length() > 0) {
                            if (builder.isForward()) {
                                builder.moveWordBackward();
                                break;
                            }
                            builder.moveWordForward();
                        }
                        break;
                    // Ordinals 10 and 11 step the cursor one position back or forward and collapse
                    // onto the result; both need non-empty text and a non-null cursor, otherwise
                    // nothing moves.
                    case 10:
                        if (builder.text.text.length() > 0) {
                            CursorState cursor = builder.cursor;
                            if (cursor != null) {
                                int offset = builder.stepCursor(cursor, -1);
                                builder.select(offset, offset);
                            }
                        }
                        break;
                    case 11:
                        if (builder.text.text.length() > 0) {
                            CursorState cursor = builder.cursor;
                            if (cursor != null) {
                                int offset = builder.stepCursor(cursor, 1);
                                builder.select(offset, offset);
                            }
                        }
                        break;
                    // Ordinals 12 and 48 are accepted with no effect and still return Unit.
                    case 12:
                    case 48:
                        break;
                    // Ordinals 13 and 14 step the same way using the layout snapshot instead of
                    // the cursor, so they do nothing while no layout exists.
                    case 13:
                        if (builder.text.text.length() > 0) {
                            LayoutSnapshot layoutResult = builder.layoutResult;
                            if (layoutResult != null) {
                                int offset = builder.stepLayoutCursor(layoutResult, -1);
                                builder.select(offset, offset);
                            }
                        }
                        break;
                    case 14:
                        if (builder.text.text.length() > 0) {
                            LayoutSnapshot layoutResult = builder.layoutResult;
                            if (layoutResult != null) {
                                int offset = builder.stepLayoutCursor(layoutResult, 1);
                                builder.select(offset, offset);
                            }
                        }
                        break;
                    // Ordinals 15 and 16 collapse onto offset 0 and onto the text length; for
                    // "hello", 16 gives 5 to 5.
                    case 15:
                        builder.pending.value = null;
                        if (builder.text.text.length() > 0) {
                            builder.select(0, 0);
                        }
                        break;
                    case 16: {
                        builder.pending.value = null;
                        AnnotatedText text = builder.text;
                        if (text.text.length() > 0) {
                            int length = text.text.length();
                            builder.select(length, length);
                        }
                        break;
                    }
                    // Ordinals 17 to 19 act on the controller's focus state and leave the builder
                    // untouched.
                    case 17:
                        controller.focusState.onFocusChanged(false);
                        break;
                    case 18:
                        controller.focusState.requestFocus();
                        break;
                    case 19:
                        controller.focusState.clearFocus();
                        break;
                    // Ordinals 20 to 25 run a builder transform and forward its edit list to the
                    // controller; a null list means nothing is applied.
                    case 20: {
                        List edits = builder.transform(new EditTransform(24));
                        if (edits != null) {
                            controller.applyEdits(edits);
                        }
                        break;
                    }
                    case 21: {
                        List edits = builder.transform(new EditTransform(25));
                        if (edits != null) {
                            controller.applyEdits(edits);
                        }
                        break;
                    }
                    case 22: {
                        List edits = builder.transform(new EditTransform(26));
                        if (edits != null) {
                            controller.applyEdits(edits);
                        }
                        break;
                    }
                    case 23: {
                        List edits = builder.transform(new EditTransform(27));
                        if (edits != null) {
                            controller.applyEdits(edits);
                        }
                        break;
                    }
                    case 24: {
                        List edits = builder.transform(new EditTransform(28));
                        if (edits != null) {
                            controller.applyEdits(edits);
                        }
                        break;
                    }
                    case 25: {
                        List edits = builder.transform(new EditTransform(29));
                        if (edits != null) {
                            controller.applyEdits(edits);
                        }
                        break;
                    }
                    // Selects the whole text, 0 to the length, for example 0 to 5 for "hello";
                    // empty text leaves the selection as is.
                    case 26: {
                        builder.pending.value = null;
                        AnnotatedText text = builder.text;
                        if (text.text.length() > 0) {
                            builder.select(0, text.text.length());
                        }
                        break;
                    }
                    // Ordinals 27 to 42 perform single moves like the earlier ordinals and each
                    // ends with notifyChanged, which runs even when empty text skipped the move.
                    case 27:
                        builder.collapseToStart();
                        builder.notifyChanged();
                        break;
                    case 28:
                        builder.collapseToEnd();
                        builder.notifyChanged();
                        break;
                    case 29:
                        if (builder.text.text.length() > 0) {
                            CursorState cursor = builder.cursor;
                            if (cursor != null) {
                                int offset = builder.stepCursor(cursor, -1);
                                builder.select(offset, offset);
                            }
                        }
                        builder.notifyChanged();
                        break;
                    case 30:
                        if (builder.text.text.length() > 0) {
                            CursorState cursor = builder.cursor;
                            if (cursor != null) {
                                int offset = builder.stepCursor(cursor, 1);
                                builder.select(offset, offset);
                            }
                        }
                        builder.notifyChanged();
                        break;
                    case 31:
                        if (builder.text.text.length() > 0) {
                            LayoutSnapshot layoutResult = builder.layoutResult;
                            if (layoutResult != null) {
                                int offset = builder.stepLayoutCursor(layoutResult, -1);
                                builder.select(offset, offset);
                            }
                        }
                        builder.notifyChanged();
                        break;
                    case 32:
                        if (builder.text.text.length() > 0) {
                            LayoutSnapshot layoutResult = builder.layoutResult;
                            if (layoutResult != null) {
                                int offset = builder.stepLayoutCursor(layoutResult, 1);
                                builder.select(offset, offset);
                            }
                        }
                        builder.notifyChanged();
                        break;
                    case 33:
                        builder.pending.value = null;
                        if (builder.text.text.length() > 0) {
                            builder.select(0, 0);
                        }
                        builder.notifyChanged();
                        break;
                    case 34: {
                        builder.pending.value = null;
                        AnnotatedText text = builder.text;
                        if (text.text.length() > 0) {
                            int length = text.text.length();
                            builder.select(length, length);
                        }
                        builder.notifyChanged();
                        break;
                    }
                    // Ordinal 35 moves like ordinal 3 and ordinal 36 moves like ordinal 2, each
                    // followed by notifyChanged.
                    case 35: {
                        PendingAction pending = builder.pending;
                        pending.value = null;
                        AnnotatedText text = builder.text;
                        String current = text.text;
                        String checked = text.text;
                        if (current.length() > 0) {
                            if (builder.isForward()) {
                                pending.value = null;
                                if (checked.length() > 0) {
                                    Number boundary = builder.prevBoundary();
                                    if (boundary != null) {
                                        int offset = boundary.intValue();
                                        builder.select(offset, offset);
                                    }
                                }
                            } else {
                                pending.value = null;
                                if (checked.length() > 0) {
                                    Number boundary = builder.nextBoundary();
                                    if (boundary != null) {
                                        int offset = boundary.intValue();
                                        builder.select(offset, offset);
                                    }
                                }
                            }
                        }
                        builder.notifyChanged();
                        break;
                    }
                    case 36: {
                        PendingAction pending = builder.pending;
                        pending.value = null;
                        AnnotatedText text = builder.text;
                        String current = text.text;
                        String checked = text.text;
                        if (current.length() > 0) {
                            if (builder.isForward()) {
                                pending.value = null;
                                if (checked.length() > 0) {
                                    Number boundary = builder.nextBoundary();
                                    if (boundary != null) {
                                        int offset = boundary.intValue();
                                        builder.select(offset, offset);
                                    }
                                }
                            } else {
                                pending.value = null;
                                if (checked.length() > 0) {
                                    Number boundary = builder.prevBoundary();
                                    if (boundary != null) {
                                        int offset = boundary.intValue();
                                        builder.select(offset, offset);
                                    }
                                }
                            }
                        }
                        builder.notifyChanged();
                        break;
                    }
                    case 37:
                        builder.moveHome();
                        builder.notifyChanged();
                        break;
                    case 38:
                        builder.moveEnd();
                        builder.notifyChanged();
                        break;
                    case 39:
                        builder.moveWordForward();
                        builder.notifyChanged();
                        break;
                    case 40:
                        builder.moveWordBackward();
                        builder.notifyChanged();
                        break;
                    case 41:
                        builder.pending.value = null;
                        if (builder.text.text.length() > 0) {
                            if (builder.isForward()) {
                                builder.moveWordForward();
                            } else {
                                builder.moveWordBackward();
                            }
                        }
                        builder.notifyChanged();
                        break;
                    case 42:
                        builder.pending.value = null;
                        if (builder.text.text.length() > 0) {
                            if (builder.isForward()) {
                                builder.moveWordBackward();
                            } else {
                                builder.moveWordForward();
                            }
                        }
                        builder.notifyChanged();
                        break;
                    case 43:
                        builder.pending.value = null;
                        if (builder.text.text.length() > 0) {
                            // The selection is packed in a long; collapsing uses its low 32 bits,
                            // so a range whose low half holds 9 becomes 9 to 9. This ordinal does
                            // not call notifyChanged.
                            long range = builder.selection;
                            int none = SelectionUtils.NONE;
                            int end = (int) (range & 0xffffffffL);
                            builder.select(end, end);
                        }
                        break;
                    case 44: {
                        // Outside editing mode Enter commits a newline through applyEdits; while
                        // editing it edits nothing and only sets consumed from whether the key map
                        // allows the selected index.
                        if (!controller.editing) {
                            controller.applyEdits(CollectionsKt.listOf(new CommitTextCommand("\n", 1)));
                            break;
                        }
                        ControlMap controlMap = controller.skiaService.controlMap;
                        int index = controller.selectedIndex;
                        consumed.value = controlMap.editor.keyMap.isAllowed(index);
                        break;
                    }
                    case 45:
                        // Tab likewise commits a tab outside editing mode; while editing, consumed
                        // is set to false.
                        if (!controller.editing) {
                            controller.applyEdits(CollectionsKt.listOf(new CommitTextCommand("\t", 1)));
                            break;
                        }
                        consumed.value = false;
                        break;
                    case 46: {
                        // Undo: move the newest entry to the redo stack and emit the one below it.
                        controller.history.record(EditorValue.copy(builder.original, builder.text, builder.selection, 4));
                        EditHistory history = controller.history;
                        // Undo needs at least two entries on the stack: the top moves to redo and
                        // the one beneath it is emitted; with a single entry below is null and
                        // nothing is popped or emitted.
                        TaggedPair undoTop = history.undoStack;
                        if (undoTop != null) {
                            TaggedPair below = (TaggedPair) undoTop.first;
                            if (below != null) {
                                history.undoStack = below;
                                // totalLength drops by the popped entry's text length; popping a
                                // 12-character value lowers it by 12.
                                history.totalLength -= ((EditorValue) undoTop.second).text.text.length();
                                EditorValue undone = (EditorValue) undoTop.second;
                                TaggedPair redoTop = history.redoStack;
                                history.redoStack = new TaggedPair(25, redoTop, undone);
                                result = (EditorValue) below.second;
                            }
                        }
                        // onChange runs only when an entry was actually popped; result is
                        // overwritten with Unit before returning.
                        if (result != null) {
                            controller.onChange.invoke(result);
                        }
                        break;
                    }
                    case 47: {
                        // Redo: move the newest redo entry back onto the undo stack and emit it.
                        EditHistory history = controller.history;
                        TaggedPair redoTop = history.redoStack;
                        // An empty redo stack leaves both stacks unchanged and emits nothing.
                        if (redoTop != null) {
                            history.redoStack = (TaggedPair) redoTop.first;
                            EditorValue redone = (EditorValue) redoTop.second;
                            TaggedPair undoTop = history.undoStack;
                            history.undoStack = new TaggedPair(25, undoTop, redone);
                            int totalLength = history.totalLength;
                            // The redone text length is added back, so an undo followed by a redo
                            // of the same entry leaves totalLength where it started.
                            history.totalLength = redone.text.text.length() + totalLength;
                            result = (EditorValue) redoTop.second;
                        }
                        if (result != null) {
                            controller.onChange.invoke(result);
                        }
                        break;
                    }
                    // Ordinals 0 to 48 all have cases, so only a higher ordinal reaches fail, and
                    // result is still null here if fail returns.
                    default:
                        ErrorLogger.fail();
                        return result;
                }
                // Every handled ordinal breaks to this point; consumed is written only by ordinals
                // 44 and 45.
                result = Unit.INSTANCE;
                return result;
            }
            case 12: {
                // Builds the text context menu: a divider, then cut, copy, paste and select-all
                // items, each only when allowed, an autofill item on API 26 and later, and a
                // closing divider.
                TextLayoutState textFieldState = (TextLayoutState) this.first;
                TaskScope coroutineScope = (TaskScope) this.second;
                Context context = (Context) this.third;
                EventEmitter menu = (EventEmitter) obj;
                // Both locals hold the same menu bucket, so the divider and every item land in one
                // list in the order they are added.
                ItemBucket dividerBucket = menu.bucket;
                ItemBucket bucket = menu.bucket;
                MenuDivider divider = MenuDivider.INSTANCE;
                dividerBucket.add(divider);
                MenuItemKind cutKind = MenuItemKind.Autofill;
                // Cut needs a non-collapsed selection, focus and a layout; copy drops the focus
                // requirement, while paste needs focus, clipboard support and a layout whatever
                // the selection is.
                boolean canCut = !SelectionUtils.isCollapsed(textFieldState.currentValue().selection)
                        && textFieldState.isFocused() && textFieldState.textLayout != null;
                // Each factory, task and action is built before its check and simply dropped when
                // the item is not added.
                ClipboardActionFactory cutFactory = new ClipboardActionFactory(textFieldState, null, 1);
                DispatchingTask cutTask = new DispatchingTask(21, coroutineScope, cutFactory);
                Resources resources = context.getResources();
                CaseDispatchFunction cutAction = new CaseDispatchFunction(21, cutTask, null);
                if (canCut) {
                    Object cutIcon = Combine.cutIcon;
                    // Labels come from the platform's android.R.string resources, so they follow
                    // the device locale.
                    String string = resources.getString(android.R.string.cut);
                    bucket.add(new MenuItemData(cutIcon, string, android.R.attr.actionModeCutDrawable, cutAction));
                }
                MenuItemKind copyKind = MenuItemKind.Autofill;
                boolean canCopy = !SelectionUtils.isCollapsed(textFieldState.currentValue().selection)
                        && textFieldState.textLayout != null;
                ClipboardActionFactory copyFactory = new ClipboardActionFactory(textFieldState, null, 2);
                DispatchingTask copyTask = new DispatchingTask(21, coroutineScope, copyFactory);
                Resources resources1 = context.getResources();
                CaseDispatchFunction copyAction = new CaseDispatchFunction(21, copyTask, null);
                if (canCopy) {
                    Object copyIcon = Combine.copyIcon;
                    String string = resources1.getString(android.R.string.copy);
                    bucket.add(new MenuItemData(copyIcon, string, android.R.attr.actionModeCopyDrawable, copyAction));
                }
                MenuItemKind pasteKind = MenuItemKind.Autofill;
                boolean canPaste = textFieldState.isFocused()
                        && ((Boolean) textFieldState.clipboardSupported.getValue()).booleanValue()
                        && textFieldState.textLayout != null;
                ClipboardActionFactory pasteFactory = new ClipboardActionFactory(textFieldState, null, 3);
                DispatchingTask pasteTask = new DispatchingTask(21, coroutineScope, pasteFactory);
                Resources resources2 = context.getResources();
                CaseDispatchFunction pasteAction = new CaseDispatchFunction(21, pasteTask, null);
                if (canPaste) {
                    Object pasteIcon = Combine.pasteIcon;
                    String string = resources2.getString(android.R.string.paste);
                    bucket.add(new MenuItemData(pasteIcon, string, android.R.attr.actionModePasteDrawable, pasteAction));
                }
                MenuItemKind selectAllKind = MenuItemKind.Autofill;
                // Select-all is offered only while the selection does not span the whole text.
                boolean canSelectAll = SelectionUtils.maxOffsetOf(textFieldState.currentValue().selection)
                        - Math.min(SelectionUtils.startOf(textFieldState.currentValue().selection),
                        SelectionUtils.endOf(textFieldState.currentValue().selection))
                        != textFieldState.currentValue().text.text.length();
                // Example: with maxOffsetOf giving 5 and the smaller of start and end 0 on a
                // 5-character text, the difference equals the length and select all is hidden;
                // with 3 and 1 it is shown.
                SelectionActionFactory selectAllFactory = new SelectionActionFactory(textFieldState, 0);
                SelectionActionFactory selectAllFallback = new SelectionActionFactory(textFieldState, 1);
                Resources resources3 = context.getResources();
                // Select all dispatches with two factories, while cut, copy and paste each pass
                // one task and null.
                CaseDispatchFunction selectAllAction = new CaseDispatchFunction(21, selectAllFallback, selectAllFactory);
                if (canSelectAll) {
                    Object selectAllIcon = Combine.selectAllIcon;
                    String string = resources3.getString(android.R.string.selectAll);
                    bucket.add(new MenuItemData(selectAllIcon, string, android.R.attr.actionModeSelectAllDrawable,
                            selectAllAction));
                }
                // The autofill item is offered only on API 26 and later, and only for a focused
                // field with a collapsed selection; its icon, label and drawable come from the
                // Autofill kind itself.
                if (Build.VERSION.SDK_INT >= 26) {
                    MenuItemKind autofillKind = MenuItemKind.Autofill;
                    boolean canAutofill = textFieldState.isFocused()
                            && SelectionUtils.isCollapsed(textFieldState.currentValue().selection);
                    SelectionActionFactory autofillFactory = new SelectionActionFactory(textFieldState, 2);
                    Resources resources4 = context.getResources();
                    CaseDispatchFunction autofillAction = new CaseDispatchFunction(21, autofillFactory, null);
                    if (canAutofill) {
                        Object icon = autofillKind.icon;
                        String string = resources4.getString(autofillKind.labelId);
                        int drawableId = autofillKind.drawableId;
                        bucket.add(new MenuItemData(icon, string, drawableId, autofillAction));
                    }
                }
                // The same divider instance is added at the start and the end, so the menu items
                // sit between two dividers.
                bucket.add(divider);
                return Unit.INSTANCE;
            }
            case 13: {
                // Computes a size as the larger of the configured minimum and the total minus the
                // uploader's baseline, kept to its low 32 bits and wrapped in PackedSize. Example:
                // minimum 40, total 100, baseline 70 gives max(40, 30) = 40.
                ImageUploader2 uploader = (ImageUploader2) this.first;
                PhotoConfig minSize = (PhotoConfig) this.second;
                FrameSource total = (FrameSource) this.third;
                long packed = Math.max(minSize.size(), (int) (total.size() - uploader.baseline.size())) & 0xffffffffL;
                return new PackedSize(packed);
            }
            case 14: {
                // Sets the offset to the float read from the low 32 bits of the measured position
                // at zero, minus the label size plus the baseline size. Example: position 10,
                // label 4, baseline 6 gives 12.
                ImageUploader2 uploader = (ImageUploader2) this.first;
                FrameSource progressLabel = (FrameSource) this.second;
                FrameSource offsetSource = (FrameSource) this.third;
                Measurer measurer = (Measurer) obj;
                offsetSource.setOffset(Float.intBitsToFloat((int) (measurer.positionOf(0L) & 0xffffffffL))
                        - progressLabel.size() + uploader.baseline.size());
                return Unit.INSTANCE;
            }
            case 15: {
                // Substitutes painters on load outcomes: a success takes the success painter when
                // given; an error from a file source takes the file painter, and any other error
                // the error painter; other outcomes, and null painters, leave the outcome
                // unchanged.
                PainterRef successPainter = (PainterRef) this.first;
                PainterRef filePainter = (PainterRef) this.second;
                PainterRef errorPainter = (PainterRef) this.third;
                Outcome outcome = (Outcome) obj;
                if (outcome instanceof SuccessOutcome) {
                    if (successPainter != null) {
                        outcome = new SuccessOutcome(successPainter);
                    } else {
                        outcome = (SuccessOutcome) outcome;
                    }
                } else if (outcome instanceof ErrorOutcome) {
                    ErrorOutcome error = (ErrorOutcome) outcome;
                    outcome = error;
                    ErrorInfo info = error.info;
                    // A file-source error with no file painter keeps its original outcome and does
                    // not fall back to the error painter.
                    if (info.source instanceof FileSource) {
                        if (filePainter != null) {
                            outcome = new ErrorOutcome(filePainter, info);
                        }
                    } else if (errorPainter != null) {
                        outcome = new ErrorOutcome(errorPainter, info);
                    }
                }
                return outcome;
            }
            case 16: {
                // Routes an outcome to its matching optional callback; a null callback is skipped,
                // an empty outcome does nothing, and any other outcome type reaches fail and
                // returns null.
                Function1 onSucceed = (Function1) this.first;
                Function1 onLoading = (Function1) this.second;
                Function1 onFail = (Function1) this.third;
                Outcome outcome = (Outcome) obj;
                if (outcome instanceof SuccessOutcome) {
                    if (onSucceed != null) {
                        onSucceed.invoke(outcome);
                    }
                } else if (outcome instanceof LoadingOutcome) {
                    if (onLoading != null) {
                        onLoading.invoke(outcome);
                    }
                } else if (outcome instanceof ErrorOutcome) {
                    if (onFail != null) {
                        onFail.invoke(outcome);
                    }
                } else if (!(outcome instanceof EmptyOutcome)) {
                    ErrorLogger.fail();
                    return result;
                }
                result = Unit.INSTANCE;
                return result;
            }
            case 17: {
                // Creates an observer over the state holder, adds it to the owner's lifecycle and
                // returns a Binding holding the flag, the owner and that same observer.
                LifecycleOwnerRef lifecycleOwnerRef = (LifecycleOwnerRef) this.first;
                MutableStateHolder state = (MutableStateHolder) this.second;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.third;
                LifecycleStateObserver observer = new LifecycleStateObserver(state, 4);
                lifecycleOwnerRef.getLifecycle().a(observer);
                return new Binding(atomicBoolean, lifecycleOwnerRef, observer, 10);
            }
            case 18: {
                // Points the checker's stop action at the preview view model's stop method through
                // a bound reference, then returns a Binding of checker, upload model and preview
                // model.
                ConditionChecker runTimer = (ConditionChecker) this.first;
                GiftPreviewViewModel previewViewModel = (GiftPreviewViewModel) this.second;
                MediaUploadViewModel uploadViewModel = (MediaUploadViewModel) this.third;
                runTimer.stopAction = new BoundFunctionRef(0, previewViewModel, GiftPreviewViewModel.class, "stop",
                        "stop()V", 0, 7);
                return new Binding(runTimer, uploadViewModel, previewViewModel, 11);
            }
            case 19: {
                // Maps the progress phase by ordinal, 0, 1 and 2 to PREPARING, UPLOADING and
                // CONFIRMING, and sends a status with the byte counts and the resolved file's
                // name; any other ordinal reaches fail and returns null.
                UploadManager uploadManager = (UploadManager) this.first;
                UploadItem item = (UploadItem) this.second;
                ChannelHolder fileHolder = (ChannelHolder) this.third;
                UploadProgress progress = (UploadProgress) obj;
                int ordinal = progress.phase.ordinal();
                UploadPhase phase;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            ErrorLogger.fail();
                            return result;
                        }
                        phase = UploadPhase.CONFIRMING;
                    } else {
                        phase = UploadPhase.UPLOADING;
                    }
                } else {
                    phase = UploadPhase.PREPARING;
                }
                Long bytesSent = progress.bytesSent;
                Long bytesTotal = progress.bytesTotal;
                // The file is read from the holder at call time and its name is dereferenced, so
                // the holder must already hold a non-null ResolvedUploadFile when progress
                // arrives.
                Object file = fileHolder.value;
                uploadManager.sendStatus(item, phase, bytesSent, bytesTotal, ((ResolvedUploadFile) file).name);
                result = Unit.INSTANCE;
                return result;
            }
            case 20: {
                // Uses the same phase mapping as the previous case but updates the request's item
                // by id with the byte counts instead of sending a status with a file name.
                UploadManager uploadManager = (UploadManager) this.first;
                UploadRequest request = (UploadRequest) this.second;
                String id = (String) this.third;
                UploadProgress progress = (UploadProgress) obj;
                int ordinal = progress.phase.ordinal();
                UploadPhase phase;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            ErrorLogger.fail();
                            return result;
                        }
                        phase = UploadPhase.CONFIRMING;
                    } else {
                        phase = UploadPhase.UPLOADING;
                    }
                } else {
                    phase = UploadPhase.PREPARING;
                }
                uploadManager.updateItem(request, id, phase, progress.bytesSent, progress.bytesTotal);
                result = Unit.INSTANCE;
                return result;
            }
            default: {
                // Any id not matched above fills a lazy list with one keyed item per element of
                // the captured list, passing no renderer.
                List list = (List) this.first;
                StateHolder state = (StateHolder) this.second;
                Function1 callback = (Function1) this.third;
                LazyScope scope = (LazyScope) obj;
                // The size is taken once before the items are added; an empty list adds zero items
                // and still returns Unit.
                int size = list.size();
                ItemKeyer itemKeyer = new ItemKeyer(15, list);
                ListItemBuilder listItemBuilder = new ListItemBuilder(list, state, callback, 1);
                scope.addItems(size, null, itemKeyer, new ComposeCache(listItemBuilder, true, 2039820996));
                return Unit.INSTANCE;
            }
        }
    }
}
