/*
 * Gathers static helpers used across the app, plus an abstract base whose executeWithRecaptcha
 * builds a chain of tasks on top of the subclass's startTask. Most companion functions are
 * composables that share one shape: start a restart group, fold each argument into three-bit
 * "dirty" groups, then either run the body or call skipToGroupEnd, and finally attach a block
 * built from the same arguments to the restart scope. The remember helpers keep animation objects
 * and effect lambdas in composer slots, so the order of rememberedValue calls must stay fixed from
 * one composition to the next. performInTransaction and performSuspending both take their dispatch
 * context from getCoroutineContext. The rest are standalone helpers for bitmaps, text layout,
 * files and a main-thread executor that is created lazily and then shared.
 */
package unnamed

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.zalriren.lito.R
import java.io.File
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType

abstract class AppHelpers2 {
    companion object {
        @Volatile
        @JvmField
        var mainExecutor: ScheduledHandlerExecutor? = null

        @JvmField
        var mainThread: Thread? = null

        @JvmField
        val sharedCache: ComposableBody = ComposableBody(ComposableBodyContent(3), false, -1829701502)

        @JvmField
        val emptyStackTrace: Array<StackTraceElement> = arrayOf()

        @JvmField
        val sharedPool: SharedValueFactory = SharedValueFactory(12)

        @JvmField
        val sharedQueue: SharedValueCallback = SharedValueCallback(7)

        /**
         * Attaches at most one holder per view, under the pooling_container_listener_holder_tag
         * key. The first call creates and stores the holder, and later calls return that same
         * instance, so everything registered through it builds up on one object. If a tag of
         * another type is stored under that key, the cast throws ClassCastException.
         */
        @JvmStatic
        fun getPoolingContainerListenerHolder(view: View): PoolingContainerListenerHolderTag {
            val holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolderTag?
            return holder ?: PoolingContainerListenerHolderTag().also {
                view.setTag(R.id.pooling_container_listener_holder_tag, it)
            }
        }

        /**
         * Starting at -1 lets a span that begins at offset 0 count as a transition. The result is
         * true when any span of the given type starts or ends before the end of the text. E.g. a
         * span over 3..5 in a 10-char text gives transition 3, which is not 10, so true. With no
         * such span, or with empty text, nextSpanTransition returns the limit and the result is
         * false.
         */
        @JvmStatic
        fun hasSpanAfterStart(
            spanned: Spanned,
            type: Class<*>,
        ): Boolean = spanned.nextSpanTransition(-1, spanned.length, type) != spanned.length

        /**
         * Uses then, so the ListenerElement comes after every element already in modifier's chain.
         */
        @JvmStatic
        fun wrapWithListener(
            modifier: UiModifier,
            listener: ModifierListener,
        ): UiModifier = modifier.then(ListenerElement(listener))

        /**
         * Builds a DelayedTask with fixed choices (standard mode, normal priority, delayed kind)
         * and submits it with false as the second argument. The callback may be null and is passed
         * through as given. ModeChecks.check runs before the task is built, so if it throws,
         * nothing is submitted.
         */
        @JvmStatic
        fun scheduleTask(runner: TaskRunner, delay: Long, callback: TaskCallback?) {
            val duration = DelayDuration(delay)
            val mode = DelayMode.standard
            ModeChecks.check(3, mode)
            val priority = TaskPriority.normal
            val task = DelayedTask(runner, duration, mode, priority, TaskKind.delayed, callback, null)
            runner.submit(task, false)
        }

        /**
         * Picks the path by database mode. In compatibility mode the block is wrapped in a
         * TransactionTask and handed to SharedHelpers.withTransactionContext. Otherwise it runs as
         * a SuspendTask in the context that getCoroutineContext returns for inTransaction = true,
         * which includes any transaction element already on the caller's coroutine.
         */
        @JvmStatic
        suspend fun performInTransaction(db: DatabaseHandle, block: Function1<*, *>): Any? {
            if (db.inCompatibilityMode()) {
                return SharedHelpers.withTransactionContext(db, TransactionTask(db, block, null, 11))
            }
            if (db.inCompatibilityMode() && db.isOpenInternal() && db.inTransaction()) {
                return db.useConnection(false, ConnectionTask(db, null, block, 1))
            }
            val context = getCoroutineContext(db, true)
            return ContextHelpers.runInContext(context, SuspendTask(null, db, block))
        }

        /**
         * When the database is in compatibility mode, open and already inside a transaction, the
         * block runs directly on a connection whose kind is picked by isReadOnly, with no context
         * switch. Otherwise it is dispatched into the context from getCoroutineContext. Both paths
         * pass isReadOnly and inTransaction into their task objects, so the block sees the same
         * settings either way.
         */
        @JvmStatic
        suspend fun performSuspending(
            db: DatabaseHandle,
            block: Function1<*, *>,
            isReadOnly: Boolean,
            inTransaction: Boolean,
        ): Any? {
            if (db.inCompatibilityMode() && db.isOpenInternal() && db.inTransaction()) {
                return db.useConnection(
                    isReadOnly,
                    ConnectionTransactionTask(null, db, block, inTransaction, isReadOnly),
                )
            }
            val context = getCoroutineContext(db, inTransaction)
            return ContextHelpers.runInContext(
                context,
                ContextTransactionTask(null, db, block, isReadOnly, inTransaction),
            )
        }

        /**
         * Blocking query. Both checks run before the open helper is touched, so a call that fails
         * them stops before any database is opened. The query always goes to the writable
         * database, and closing the returned Cursor is left to the caller.
         */
        @JvmStatic
        fun queryCursor(
            db: DatabaseHandle,
            query: SupportQuery,
        ): Cursor {
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            return db.getOpenHelper().getWritableDatabase().query(query)
        }

        /**
         * Uses three remembered slots, read in a fixed order: the holder (recreated when the
         * lifecycle owner changes), an observer lambda tying owner and holder, and a task that
         * drives the holder toward the target state. Bit 0 of flags replaces minState with
         * RESUMED; without it, a null minState throws at state!!. Each rememberedValue call reads
         * the next slot, so reordering these blocks would hand each one another block's value.
         */
        @JvmStatic
        fun rememberLifecycleState(
            minState: LifecycleState?,
            composer: ComposerHandle,
            flags: Int,
        ): LifecycleStateHolder {
            var state = minState
            if ((flags and 1) != 0) {
                state = LifecycleState.RESUMED
            }
            val owner = composer.consume(LocalLifecycle.owner) as LifecycleOwnerHandle
            val ownerChanged = composer.changed(owner)
            var remembered = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (ownerChanged || remembered === empty) {
                remembered = LifecycleStateHolder()
                composer.updateRememberedValue(remembered)
            }
            val holder = remembered as LifecycleStateHolder
            // The observer is rebuilt when either the holder or the owner instance changes. The
            // disposable effect keyed on both then registers the new observer and disposes the old
            // one.
            val observerChanged = composer.changedInstance(holder) or composer.changedInstance(owner)
            var observer = composer.rememberedValue()
            if (observerChanged || observer === empty) {
                observer = EffectLambda(11, owner, holder)
                composer.updateRememberedValue(observer)
            }
            Effects.disposableEffectPair(holder, owner, observer as Function1<*, *>, composer)
            // The state task is rebuilt when the holder instance or the state's ordinal changes.
            // So moving minState from STARTED to RESUMED creates a new task and relaunches the
            // effect keyed on holder and state.
            val stateChanged = composer.changedInstance(holder) or composer.changedInt(state!!.ordinal)
            var stateTask = composer.rememberedValue()
            if (stateChanged || stateTask === empty) {
                stateTask = LifecycleStateTask(holder, state, null, 6)
                composer.updateRememberedValue(stateTask)
            }
            Effects.launchedEffectPair(holder, state, stateTask as Function2<*, *, *>, composer)
            return holder
        }

        /**
         * Creates or reuses an AnimTransition for source, then branches. A
         * SeekableTransitionSource gets a coroutine scope, a disposal effect tied to that scope,
         * and a launched effect keyed on its current and target values. Any other source just
         * animates to its target state. A final disposable effect keyed on the transition is
         * registered in both cases, and the two replace groups use different keys so switching
         * source kind swaps the group's content.
         */
        @JvmStatic
        fun rememberSeekableTransition(
            source: TransitionStateSource,
            label: String?,
            composer: ComposerHandle,
            changedFlags: Int,
        ): AnimTransition {
            // Derives the source's bits as (caller bits & 0xe) xor 6, and composer.changed(source)
            // is consulted only when the result exceeds 4. Caller value 0 gives 6, so the composer
            // is asked. Caller value 2 gives 4 and value 4 gives 2, so in both cases the composer
            // is not asked and this step treats source as unchanged. Values with bit 3 set, e.g. 8
            // giving 14, are also asked.
            val sourceFlags = (changedFlags and 0xe) xor 6
            val sourceChanged = sourceFlags > 4 && composer.changed(source)
            var remembered = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (sourceChanged || remembered === empty) {
                val snapshot = SnapshotHelpers.currentSnapshot()
                val observer = snapshot?.readObserver()
                val previous = SnapshotHelpers.makeCurrentNonObservable(snapshot)
                // Created outside of snapshot observation so reading state here does not register reads.
                val created = try {
                    AnimTransition(source, null, label)
                } finally {
                    SnapshotHelpers.restoreNonObservable(snapshot, previous, observer)
                }
                composer.updateRememberedValue(created)
                remembered = created
            }
            val transition = remembered as AnimTransition
            if (source is SeekableTransitionSource) {
                composer.startReplaceGroup(-1357590553)
                var scope = composer.rememberedValue()
                // Only the empty sentinel triggers creation, so the scope is made once and is
                // never replaced by later compositions.
                if (scope === empty) {
                    scope = Effects.createCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(scope)
                }
                val coroutineScope = scope as CompositionScope
                val scopeChanged =
                    composer.changedInstance(coroutineScope) or (sourceFlags > 4 && composer.changed(source))
                var disposer = composer.rememberedValue()
                if (scopeChanged || disposer === empty) {
                    disposer = EffectLambda(26, source, coroutineScope)
                    composer.updateRememberedValue(disposer)
                }
                Effects.disposableEffect(coroutineScope, disposer as Function1<*, *>, composer)
                // Both values key the launched effect below, so a change in either the current or
                // the target state relaunches the seek task.
                val currentValue = source.currentStateHolder.getValue()
                val targetValue = source.targetStateHolder.getValue()
                val seekChanged = sourceFlags > 4 && composer.changed(source)
                var seekTask = composer.rememberedValue()
                if (seekChanged || seekTask === empty) {
                    seekTask = SeekTask(source, null, 0)
                    composer.updateRememberedValue(seekTask)
                }
                Effects.launchedEffectPair(currentValue, targetValue, seekTask as Function2<*, *, *>, composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1356604288)
                // Non-seekable sources pass their target state straight to animateTo with flags 0.
                transition.animateTo(source.targetState(), composer, 0)
                composer.end(false)
            }
            // This disposer is keyed on the transition itself, so a new transition instance gets a
            // fresh disposable effect.
            val transitionChanged = composer.changed(transition)
            var transitionDisposer = composer.rememberedValue()
            if (transitionChanged || transitionDisposer === empty) {
                transitionDisposer = TransitionDisposer(transition, 0)
                composer.updateRememberedValue(transitionDisposer)
            }
            Effects.disposableEffect(transition, transitionDisposer as Function1<*, *>, composer)
            return transition
        }

        @JvmStatic
        fun makeNonFocusable(modifier: UiModifier): UiModifier =
            Semantics.semantics(modifier, false, SemanticsBlock(3))

        /**
         * Creates the coroutine for block with receiver and completion, wraps it with its
         * interceptor, and resumes it with Unit in cancellable mode. If any of these steps throws,
         * a DispatchException is unwrapped to its originalCause, completion is resumed with that
         * failure, and the same throwable is rethrown. So both the completion and the caller see
         * the error.
         */
        @JvmStatic
        fun startCancellable(
            block: Function2<*, *, *>,
            receiver: CoroutineBase,
            completion: CoroutineBase,
        ) {
            try {
                val continuation =
                    CoroutineStarters.intercepted(CoroutineStarters.createUnintercepted(receiver, completion, block))
                CancellableResume.resumeCancellable(continuation, Unit)
            } catch (e: Throwable) {
                var failure = e
                if (failure is DispatchException) {
                    failure = failure.originalCause
                }
                completion.resumeWith(Result.failure(failure))
                throw failure
            }
        }

        /**
         * The transition is created once, seeded with the first targetState; later values reach it
         * only through animateTo, which runs on every composition. The disposer is also created
         * once, because neither slot checks for changes, only for the empty sentinel.
         */
        @JvmStatic
        fun rememberTransition(
            targetState: Any?,
            label: String?,
            composer: ComposerHandle,
            changedFlags: Int,
        ): AnimTransition {
            var remembered = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (remembered === empty) {
                remembered = AnimTransition(InitialTransitionState(targetState), null, label)
                composer.updateRememberedValue(remembered)
            }
            val transition = remembered as AnimTransition
            // Forwards the caller's bit 3 and the low change bits for targetState, and ORs in
            // 0x30. E.g. changedFlags 4 gives 4 | 0x30 = 0x34, and changedFlags 0 gives 0x30.
            transition.animateTo(targetState, composer, (changedFlags and 8) or 0x30 or (changedFlags and 0xe))
            var disposer = composer.rememberedValue()
            if (disposer === empty) {
                disposer = TransitionDisposer(transition, 1)
                composer.updateRememberedValue(disposer)
            }
            Effects.disposableEffect(transition, disposer as Function1<*, *>, composer)
            return transition
        }

        /**
         * Fills a Bundle with five sign-in entries: a fixed server client id, the given nonce (a
         * null nonce is stored as null), an explicit null hosted-domain filter, auto-select set to
         * true, and the credential subtype string. Each key is written exactly once.
         */
        @JvmStatic
        fun buildSignInBundle(nonce: String?): Bundle =
            Bundle().apply {
                putString(
                    "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID",
                    "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
                )
                putString(
                    "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE",
                    nonce,
                )
                putString(
                    "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER",
                    null,
                )
                putBoolean(
                    "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED",
                    true,
                )
                putString(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL",
                )
            }

        @JvmStatic
        @Throws(UriFormatException::class)
        fun uriToFile(uri: Uri): File {
            if (uri.getScheme() != "file") {
                throw UriFormatException("Scheme must be 'file'")
            }
            if (!TextUtils.isEmpty(uri.getQuery())) {
                throw UriFormatException("Did not expect uri to have query")
            }
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                throw UriFormatException("Did not expect uri to have authority")
            }
            return File(uri.path as String)
        }

        /**
         * Draws a full-width row, centered vertically: an 18-unit circle in the primary color
         * holding an 11-unit white default icon, a 10-unit spacer, then the string resource
         * textRes in the on-surface color at 0.82 alpha, 15 sp on a 21 sp line height. The restart
         * block receives BaseModifier.instance after a run and the incoming modifier after a skip.
         */
        @JvmStatic
        fun labelRow(textRes: Int, changedFlags: Int, composer: ComposerHandle, modifier: UiModifier?) {
            composer.startRestartGroup(2015414200)
            // Only textRes is compared with the composer; 0x30 fills the modifier group. Worked
            // case with changedFlags 0: an unchanged textRes gives 0x32, and 0x32 & 0x13 = 18, so
            // the group is skipped. A changed textRes gives 0x34 & 0x13 = 0x10, so the body runs.
            val dirty = (if (composer.changedInt(textRes)) 4 else 2) or changedFlags or 0x30
            val resultModifier: UiModifier?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val base = BaseModifier.instance
                val rowModifier = SizeModifiers.fillWidth(base, 1.0f)
                val verticalAlignment = Alignments.centerVertically
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, verticalAlignment, composer, 48)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = SharedHelpers.materializeModifier(composer, rowModifier)
                val nodeFactory = NodeSetters.factory
                // Each layout node follows the same order: startReusableNode, create or reuse,
                // then set the measure policy, locals, key hash, reuse handler and materialized
                // modifier, and close with end(true). The inner box repeats this, with
                // updateKeyHash combining the key-hash and reuse-handler steps. Nodes must be
                // closed in reverse order of opening.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val measurePolicySetter = NodeSetters.measurePolicySetter
                NodeUpdates.set(composer, rowPolicy, measurePolicySetter)
                val localsSetter = NodeSetters.localsSetter
                NodeUpdates.set(composer, locals, localsSetter)
                val keyHashSetter = NodeSetters.keyHashSetter
                NodeUpdates.set(composer, keyHash, keyHashSetter)
                val reuseHandler = NodeSetters.reuseHandler
                NodeUpdates.apply(composer, reuseHandler)
                val modifierSetter = NodeSetters.modifierSetter
                NodeUpdates.set(composer, materialized, modifierSetter)
                val iconModifier =
                    UiParts.background(SizeModifiers.size(base, 18.0f), Palette.primary, Shapes.circle)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.center, false)
                val iconKeyHash = composer.compoundKeyHash.hashCode()
                val iconLocals = composer.currentLocals()
                val iconMaterialized = SharedHelpers.materializeModifier(composer, iconModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdates.set(composer, boxPolicy, measurePolicySetter)
                NodeUpdates.set(composer, iconLocals, localsSetter)
                NodeHelpers.updateKeyHash(iconKeyHash, composer, keyHashSetter, composer, reuseHandler)
                NodeUpdates.set(composer, iconMaterialized, modifierSetter)
                val icon = ContextHelpers.defaultIcon()
                val tint = ColorValues.white
                IconView.icon(icon, null, SizeModifiers.size(base, 11.0f), tint, composer, 3504, 0)
                composer.end(true)
                LayoutHelpers.spacer(composer, SizeModifiers.width(base, 10.0f))
                TextViews.text(
                    ResourceHelpers.stringRes(textRes, composer), null,
                    ColorValues.withAlpha(0.82f, Palette.onSurface), LayoutHelpers.sp(15), null, 0L, null, null,
                    LayoutHelpers.sp(21), 0, false, 0, 0, null, composer, 24576, 48, 260074,
                )
                composer.end(true)
                resultModifier = base
            } else {
                composer.skipToGroupEnd()
                resultModifier = modifier
            }
            composer.endRestartGroup()?.block = RowRestartTask(textRes, resultModifier, changedFlags, 1)
        }

        /**
         * Shows a bottom sheet whose state comes from rememberSheetState, with 24-unit rounded top
         * corners and a white container. onDismiss goes both to the sheet and into its content
         * lambda. Only the identity of onDismiss is tracked: with changedFlags 0, an unchanged
         * lambda gives dirty 2, and 2 & 3 == 2, so the body is skipped.
         */
        @JvmStatic
        fun guidelinesSheet(onDismiss: Function0<*>, composer: ComposerHandle, changedFlags: Int) {
            composer.startRestartGroup(-1560625321)
            val dirty = changedFlags or (if (composer.changedInstance(onDismiss)) 4 else 2)
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                Sheets.bottomSheet(
                    onDismiss, null, SheetStates.rememberSheetState(null, composer, 6, 2), 0.0f, false,
                    Shapes.rounded(24.0f, 24.0f, 0.0f, 12), ColorValues.white, 0L,
                    ColorValues.withAlpha(0.45f, ColorValues.transparent), null, null, null,
                    ComposeRuntime.composableLambda(226261008, SheetContent(0, onDismiss), composer), composer,
                    (dirty and 0xe) or 0x30186000, 3078, 6538,
                )
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()?.block = FunctionLambda(onDismiss, changedFlags, 3)
        }

        /**
         * Builds the self-introduction editor. It tracks the screen, keeps a saveable text field
         * state seeded from text, and shows three description strings and a text area with a
         * length counter in its bottom-end corner. Below these come a tappable guidelines line
         * and, while its flag is true, the guidelines sheet. The shared state is the field state,
         * a nullable layout holder and the saveable show flag. Both the layout sink and the tap
         * handler receive the layout holder.
         */
        @JvmStatic
        fun bioInput(
            text: String,
            maxLength: Int,
            onTextChange: Function1<*, *>,
            modifier: UiModifier,
            source: String?,
            composer: ComposerHandle,
            changedFlags: Int,
        ) {
            composer.startRestartGroup(-725539710)
            // Five parameters take three bits each, starting at bit 1. Bits the caller already set
            // are kept; otherwise the composer is asked. Changed values are 4, 32, 256, 2048 and
            // 16384; unchanged values are 2, 16, 128, 1024 and 8192. With changedFlags 0 and
            // nothing changed, dirty = 2+16+128+1024+8192 = 9362, which equals the masked value,
            // so the body is skipped.
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(text)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(maxLength)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTextChange)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(source)) 16384 else 8192)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                // Shifting dirty right by 9 moves the source bits (bits 13-15) down to bits 4-6,
                // the group for trackScreen's source argument, and 6 fills its first group.
                Analytics.trackScreen(ScreenName.SELF_INTRODUCTION, source, composer, ((dirty shr 9) and 0x70) or 6, 0)
                val noKeys = arrayOf<Any>()
                val textFlags = dirty and 0xe
                val textChanged = textFlags == 4
                var initial = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                // The lambda that supplies the initial value is rebuilt only when the text bits
                // equal 4, meaning text was reported changed. rememberSaveableState is called with
                // no keys.
                if (textChanged || initial === empty) {
                    initial = ValueLambda(text, 1)
                    composer.updateRememberedValue(initial)
                }
                val fieldState =
                    ComposeRuntime.rememberSaveableState(noKeys, TextInputValue.saver, initial as Function0<*>, composer, 0)
                val noKeys2 = arrayOf<Any>()
                var guidelinesFactory = composer.rememberedValue()
                if (guidelinesFactory === empty) {
                    guidelinesFactory = FactoryLambda(20)
                    composer.updateRememberedValue(guidelinesFactory)
                }
                val showGuidelines =
                    ComposeRuntime.rememberSaveable(noKeys2, guidelinesFactory as Function0<*>, composer, 48) as StateHolder
                // SyncTask carries the text and the field state, and the launched effect is keyed
                // on text, so each new text value relaunches it.
                val syncChanged = (textFlags == 4) or composer.changed(fieldState)
                var sync = composer.rememberedValue()
                if (syncChanged || sync === empty) {
                    sync = SyncTask(text, fieldState, null, 1)
                    composer.updateRememberedValue(sync)
                }
                Effects.launchedEffect(composer, text, sync as Function2<*, *, *>)
                var layoutState = composer.rememberedValue()
                // A nullable state created once and handed to both LayoutResultSink and
                // LinkTapHandler, making it the state they share.
                if (layoutState === empty) {
                    layoutState = StateFactory.mutableState(null)
                    composer.updateRememberedValue(layoutState)
                }
                val textLayout = layoutState as StateHolder
                val columnModifier = SizeModifiers.fillWidth(modifier, 1.0f)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = SharedHelpers.materializeModifier(composer, columnModifier)
                val nodeFactory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val measurePolicySetter = NodeSetters.measurePolicySetter
                NodeUpdates.set(composer, columnPolicy, measurePolicySetter)
                val localsSetter = NodeSetters.localsSetter
                NodeUpdates.set(composer, locals, localsSetter)
                val keyHashSetter = NodeSetters.keyHashSetter
                NodeUpdates.set(composer, keyHash, keyHashSetter)
                val reuseHandler = NodeSetters.reuseHandler
                NodeUpdates.apply(composer, reuseHandler)
                val modifierSetter = NodeSetters.modifierSetter
                NodeUpdates.set(composer, materialized, modifierSetter)
                UiParts.bodyText(R.string.register_bio_text1, 0, composer, null)
                UiParts.bodyText(R.string.register_bio_text2, 0, composer, null)
                val base = BaseModifier.instance
                LayoutHelpers.spacer(composer, SizeModifiers.height(base, 8.0f))
                UiParts.hintText(R.string.register_bio_text3, 0, composer, null)
                LayoutHelpers.spacer(composer, SizeModifiers.height(base, 24.0f))
                val boxModifier = SizeModifiers.fillWidth(base, 1.0f)
                val boxAlignment = Alignments.topStart
                val boxPolicy = BoxPolicies.boxPolicy(boxAlignment, false)
                val boxKeyHash = composer.compoundKeyHash.hashCode()
                val boxLocals = composer.currentLocals()
                val boxMaterialized = SharedHelpers.materializeModifier(composer, boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdates.set(composer, boxPolicy, measurePolicySetter)
                NodeUpdates.set(composer, boxLocals, localsSetter)
                NodeHelpers.updateKeyHash(boxKeyHash, composer, keyHashSetter, composer, reuseHandler)
                NodeUpdates.set(composer, boxMaterialized, modifierSetter)
                val value = fieldState.getValue() as TextInputValue
                // (dirty and 0x380) == 256 holds only when onTextChange was reported changed. So
                // the change handler is rebuilt for a new callback or a new field state, and
                // otherwise kept.
                val handlerChanged = (dirty and 0x380) == 256
                val anyChanged = composer.changed(fieldState) or handlerChanged
                var changeHandler = composer.rememberedValue()
                if (anyChanged || changeHandler === empty) {
                    changeHandler = TextChangeHandler(onTextChange, fieldState, 0)
                    composer.updateRememberedValue(changeHandler)
                }
                UiParts.textArea(
                    value, changeHandler as Function1<*, *>, R.string.register_bio_text4, 12.0f, 35.0f, 120.0f,
                    false, boxAlignment, null, composer, 14380032, 256,
                )
                // Counts the characters of the text parameter, not of the field state. E.g. 42
                // characters with maxLength 300 shows "42/300".
                val counter = "${text.length}/$maxLength"
                val bottomEnd = Alignments.bottomEnd
                UiParts.counterText(
                    0, composer,
                    LayoutHelpers.padding(BoxScopeImpl.instance.align(base, bottomEnd), 0.0f, 0.0f, 12.0f, 12.0f, 3),
                    counter,
                )
                composer.end(true)
                LayoutHelpers.spacer(composer, WeightModifier(1.0f, true))
                // Built once, on the first composition: the intro string, then the link string
                // inside a "bio_guidelines" annotation, styled in the primary color and semi-bold.
                // popTo sits in finally, so the style is closed even if reading the link string
                // throws. The pop that follows closes the annotation, leaving the builder balanced
                // before build.
                var guidelines = composer.rememberedValue()
                if (guidelines === empty) {
                    val builder = AnnotatedBuilder()
                    val intro = ResourceUi.getString(R.string.register_bio_text5, null)
                    builder.append(intro)
                    builder.pushStringAnnotation("bio_guidelines", "bio_guidelines")
                    val styleIndex = builder.pushStyle(
                        TextSpanStyle(
                            Palette.primary, 0L, FontWeights.semiBold, null, null, null, null, 0L, null, null, null,
                            0L, null, null, 65530,
                        ),
                    )
                    try {
                        val link = ResourceUi.getString(R.string.register_bio_text10, null)
                        builder.append(link)
                    } finally {
                        builder.popTo(styleIndex)
                    }
                    builder.pop()
                    guidelines = builder.build()
                    composer.updateRememberedValue(guidelines)
                }
                val annotated = guidelines as AnnotatedText
                val horizontal = Alignments.centerHorizontally
                val alignModifier = HorizontalAlignModifier(horizontal)
                // The tap handler is keyed only on the show-flag holder; the annotated text and
                // layout holder are fixed after their first creation.
                val showChanged = composer.changed(showGuidelines)
                var tapHandler = composer.rememberedValue()
                if (showChanged || tapHandler === empty) {
                    tapHandler = LinkTapHandler(annotated, textLayout, showGuidelines, 0)
                    composer.updateRememberedValue(tapHandler)
                }
                val tapModifier =
                    PointerInput.pointerInput(alignModifier, annotated, tapHandler as PointerInputEventHandler)
                val mutedColor = Palette.muted
                val fontSize = LayoutHelpers.sp(12)
                val alignment = TextAlignValue(3)
                var layoutSink = composer.rememberedValue()
                if (layoutSink === empty) {
                    layoutSink = LayoutResultSink(textLayout, 4)
                    composer.updateRememberedValue(layoutSink)
                }
                TextViews.annotatedText(
                    annotated, tapModifier, mutedColor, fontSize, null, 0L, alignment, 0L, 0, false, 0, 0, null,
                    layoutSink as Function1<*, *>, null, composer, 24582, 12582912, 392168,
                )
                composer.end(true)
                // The two replace groups use different keys, so the sheet's slots are dropped when
                // the flag turns false. DismissHandler receives the flag holder.
                if (showGuidelines.getValue() as Boolean) {
                    composer.startReplaceGroup(2020294257)
                    val dismissChanged = composer.changed(showGuidelines)
                    var dismiss = composer.rememberedValue()
                    if (dismissChanged || dismiss === empty) {
                        dismiss = DismissHandler(showGuidelines, 4)
                        composer.updateRememberedValue(dismiss)
                    }
                    guidelinesSheet(dismiss as Function0<*>, composer, 0)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(2020370176)
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()?.block =
                BioRestartTask(text, maxLength, onTextChange, modifier, source, changedFlags)
        }

        /**
         * Tracks ten parameters in dirty (bits 1-30) and the modifier in dirty1. The body is
         * skipped only when all ten read unchanged and dirty1's low bits equal 2. E.g. all ten
         * unchanged gives 2+16+128+1024+8192+65536+524288+4194304+33554432+268435456 = 306783378,
         * matching the masked value.
         */
        @JvmStatic
        fun blacklistList(
            items: List<*>,
            isRefreshing: Boolean,
            isLoadingMore: Boolean,
            showEmpty: Boolean,
            hasMore: Boolean,
            selectedId: String?,
            onRefresh: Function0<*>,
            onLoadMore: Function0<*>,
            onItemClick: Function1<*, *>,
            onUnblock: Function1<*, *>,
            modifier: UiModifier,
            composer: ComposerHandle,
            changedFlags: Int,
            changedFlags1: Int,
        ) {
            composer.startRestartGroup(526919902)
            val dirty = changedFlags or (if (composer.changedInstance(items)) 4 else 2) or
                (if (composer.changedBoolean(isRefreshing)) 32 else 16) or
                (if (composer.changedBoolean(isLoadingMore)) 256 else 128) or
                (if (composer.changedBoolean(showEmpty)) 2048 else 1024) or
                (if (composer.changedBoolean(hasMore)) 16384 else 8192) or
                (if (composer.changed(selectedId)) 131072 else 65536) or
                (if (composer.changedInstance(onRefresh)) 1048576 else 524288) or
                (if (composer.changedInstance(onLoadMore)) 8388608 else 4194304) or
                (if (composer.changedInstance(onItemClick)) 67108864 else 33554432) or
                (if (composer.changedInstance(onUnblock)) 536870912 else 268435456)
            val dirty1 = if ((changedFlags1 and 6) == 0) {
                changedFlags1 or (if (!composer.changed(modifier)) 2 else 4)
            } else {
                changedFlags1
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                val listState = ListStates.rememberListState(0, composer, 0, 3)
                val shifted = dirty shr 12
                // hasMore and isLoadingMore are passed to the load-more handler as holders rather
                // than as plain values. The handler is rebuilt when a holder changes or when
                // onLoadMore is reported changed, i.e. (dirty and 0x1c00000) == 8388608.
                val hasMoreState = StateFactory.rememberUpdated(hasMore, composer)
                val loadingState = StateFactory.rememberUpdated(isLoadingMore, composer)
                val changed = composer.changed(hasMoreState) or composer.changed(loadingState) or
                    ((dirty and 0x1c00000) == 8388608)
                var loadMore = composer.rememberedValue()
                if (changed || loadMore === ComposerDefaults.empty) {
                    loadMore = LoadMoreHandler(onLoadMore, hasMoreState, loadingState)
                    composer.updateRememberedValue(loadMore)
                }
                UiParts.refreshList(
                    listState, isRefreshing, onRefresh, loadMore as Function0<*>,
                    modifier.then(SizeModifiers.fillAll), false, null, 0,
                    ComposeRuntime.composableLambda(
                        65664308,
                        ListContent(showEmpty, items, selectedId, listState, onItemClick, onUnblock, isLoadingMore),
                        composer,
                    ),
                    composer, (dirty and 0x70) or 0x6000000 or (shifted and 0x380), 224,
                )
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()?.block = ListRestartTask(
                items, isRefreshing, isLoadingMore, showEmpty, hasMore, selectedId, onRefresh, onLoadMore,
                onItemClick, onUnblock, modifier, changedFlags, changedFlags1,
            )
        }

        /**
         * Resolves the view model, which is the passed one when defaults are skipped and otherwise
         * one obtained from the current ViewModelStoreOwner. It then tracks the screen, collects
         * the view model's state, and launches a loader keyed on the view model. Finally it lays
         * out a full-size scaffold with a back top bar and the blacklist content. Without a
         * ViewModelStoreOwner it throws with the message shown. The restart block receives the
         * resolved modifier and view model.
         */
        @JvmStatic
        fun blacklistScreen(
            onBack: Function0<*>,
            onOpenProfile: Function1<*, *>,
            modifier: UiModifier?,
            viewModel: BlacklistViewModel?,
            source: String?,
            composer: ComposerHandle,
            changedFlags: Int,
        ) {
            composer.startRestartGroup(-1418881705)
            val dirty = changedFlags or (if (composer.changedInstance(onBack)) 4 else 2) or
                (if (composer.changedInstance(onOpenProfile)) 32 else 16) or 0x580 or
                (if (composer.changed(source)) 16384 else 8192)
            var currentViewModel: BlacklistViewModel?
            var currentModifier: UiModifier?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.startDefaults()
                val resolvedDirty: Int
                if ((changedFlags and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentViewModel = viewModel
                    // Both branches clear bits 0x1c00, which drops the view-model group from the
                    // dirty flags before trackScreen reads the source bits.
                    resolvedDirty = dirty and 0x1c00.inv()
                    currentModifier = modifier
                } else {
                    val owner = LocalStoreOwner.current(composer)
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ViewModelFactories.defaultFactory(owner, composer)
                    // Creation extras come from the owner when it implements HasDefaultFactory;
                    // otherwise EmptyExtras.instance is used.
                    val extras = if (owner is HasDefaultFactory) {
                        owner.getDefaultViewModelCreationExtras()
                    } else {
                        EmptyExtras.instance
                    }
                    currentViewModel = ViewModels.viewModel(
                        ClassRefs.kclass(BlacklistViewModel::class.java), owner, null, factory, extras, composer,
                    ) as BlacklistViewModel
                    currentModifier = BaseModifier.instance
                    resolvedDirty = dirty and 0x1c00.inv()
                }
                composer.endDefaults()
                Analytics.trackScreen(ScreenName.BLACKLIST, source, composer, ((resolvedDirty shr 9) and 0x70) or 6, 0)
                val tracker = composer.consume(Analytics.localTracker) as Tracker
                val uiState = FlowStates.collectAsState(currentViewModel!!.state, null, composer, 0, 7)
                val messageHost = composer.consume(LocalMessageHost.current) as MessageHost
                // The loader is rebuilt when the view model instance or the message host changes,
                // while the effect itself is keyed on the view model alone.
                val changed = composer.changedInstance(currentViewModel) or composer.changed(messageHost)
                var loader = composer.rememberedValue()
                if (changed || loader === ComposerDefaults.empty) {
                    loader = SuspendTask(currentViewModel, messageHost, null, 10)
                    composer.updateRememberedValue(loader)
                }
                Effects.launchedEffect(composer, currentViewModel, loader as Function2<*, *, *>)
                val screenModifier = currentModifier!!.then(SizeModifiers.fillAll)
                val background = AppColors.background
                val topBar = ComposeRuntime.composableLambda(-962742373, FunctionLambda(4, onBack), composer)
                val content = ComposeRuntime.composableLambda(
                    -2024304149,
                    BlacklistContent(currentViewModel, tracker, onOpenProfile, uiState, 2),
                    composer,
                )
                Scaffolds.scaffold(
                    screenModifier, null, topBar, background, background, null, null, null, null, content, composer,
                    805306752, 482,
                )
            } else {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentViewModel = viewModel
            }
            composer.endRestartGroup()?.block =
                BlacklistRestartTask(onBack, onOpenProfile, currentModifier, currentViewModel, source, changedFlags)
        }

        /**
         * Returns a holder already completed with value. createEmptyStateHolder returns one that
         * is not completed.
         */
        @JvmStatic
        fun createStateHolder(value: Any?): CompletableValue {
            val holder = CompletableValue()
            holder.complete(value)
            return holder
        }

        @JvmStatic
        fun createEmptyStateHolder(): CompletableValue = CompletableValue()

        /**
         * Bit 3 of the provider group selects identity comparison (changedInstance) over changed.
         * The positioner is rebuilt when the alignment bits equal 32, or the provider bits equal
         * 4, or, with bit 3 set, the composer reports the provider changed. For the popup call the
         * content bits are moved up three places: (dirty shl 3) and 0x1c00.
         */
        @JvmStatic
        fun handlePopup(
            positionProvider: HandlePositionProvider,
            alignment: HandleAlignment,
            content: ComposableBody,
            composer: ComposerHandle,
            changedFlags: Int,
        ) {
            composer.startRestartGroup(-1090171650)
            var dirty = if ((changedFlags and 6) == 0) {
                val providerChanged = if ((changedFlags and 8) == 0) {
                    composer.changed(positionProvider)
                } else {
                    composer.changedInstance(positionProvider)
                }
                (if (providerChanged) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(alignment)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val changed = ((dirty and 0x70) == 32) or
                    ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && composer.changed(positionProvider)))
                var positioner = composer.rememberedValue()
                if (changed || positioner === ComposerDefaults.empty) {
                    positioner = HandlePopupPositioner(alignment, positionProvider)
                    composer.updateRememberedValue(positioner)
                }
                Popups.popup(
                    positioner as HandlePopupPositioner, null, PopupOptions(false, SecurityPolicy.Inherit, false),
                    content, composer, ((dirty shl 3) and 0x1c00) or 0x180, 2,
                )
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()?.block = HandlePopupRestart(positionProvider, alignment, content, changedFlags, 0)
        }

        /**
         * defaultFlags marks which arguments are replaced by defaults: value 2 for color
         * (AppColors.textSecondary), 4 for font size (15 sp), 8 for modifier
         * (BaseModifier.instance), 0x10 for maxLines (Int.MAX_VALUE). E.g. defaultFlags 0x12 keeps
         * the given size and modifier but uses the secondary color and unlimited lines. Defaults
         * are applied only in the branch that does not skip the defaults block.
         */
        @JvmStatic
        fun showTextLabel(
            text: String,
            color: Long,
            fontSize: Long,
            modifier: UiModifier?,
            maxLines: Int,
            composer: ComposerHandle,
            changedFlags: Int,
            defaultFlags: Int,
        ) {
            composer.startRestartGroup(-1746805926)
            var dirty = (if (composer.changed(text)) 4 else 2) or changedFlags
            if ((changedFlags and 0x30) == 0) {
                val colorBits = if ((defaultFlags and 2) == 0 && composer.changedLong(color)) 32 else 16
                dirty = dirty or colorBits
            }
            val withSize = dirty or 0x180
            val modifierDefault = defaultFlags and 8
            var flags: Int
            var currentModifier = modifier
            if (modifierDefault != 0) {
                flags = dirty or 0xd80
            } else {
                flags = withSize or (if (composer.changed(modifier)) 2048 else 1024)
            }
            val maxLinesDefault = defaultFlags and 0x10
            if (maxLinesDefault != 0) {
                flags = flags or 0x6000
            } else if ((changedFlags and 0x6000) == 0) {
                flags = flags or (if (composer.changedInt(maxLines)) 16384 else 8192)
            }
            var currentColor = color
            var currentSize = fontSize
            var currentMaxLines = maxLines
            if (composer.shouldExecute(flags and 1, (flags and 0x2493) != 9362)) {
                composer.startDefaults()
                // When defaults are skipped, the passed values stand, but the color bits are still
                // cleared if color was marked for default.
                if ((changedFlags and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaultFlags and 2) != 0) {
                        flags = flags and 0x70.inv()
                    }
                } else {
                    if ((defaultFlags and 2) != 0) {
                        currentColor = AppColors.textSecondary
                        flags = flags and 0x70.inv()
                    }
                    if ((defaultFlags and 4) != 0) {
                        currentSize = LayoutHelpers.sp(15)
                    }
                    if (modifierDefault != 0) {
                        currentModifier = BaseModifier.instance
                    }
                    if (maxLinesDefault != 0) {
                        currentMaxLines = Int.MAX_VALUE
                    }
                }
                composer.endDefaults()
                TextViews.text(
                    text, currentModifier, currentColor, currentSize, FontWeights.semiBold, 0L, null,
                    TextAlignValue(3), 0L, 2, false, currentMaxLines, 0, null, composer,
                    (flags and 0xe) or 0x180000 or ((flags shr 6) and 0x70) or ((flags shl 3) and 0x380) or 0x6000,
                    (flags and 0xe000) or 0x180, 240552,
                )
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()?.block = LabelRestartTask(
                text, currentColor, currentSize, currentModifier, currentMaxLines, changedFlags, defaultFlags,
            )
        }

        /**
         * Tracks seven parameters in three-bit groups, and 0xc00000 fills the modifier group
         * without asking the composer. All seven unchanged plus that constant gives 4793490 after
         * the mask, so the body is skipped. A run draws a full-width container holding
         * HeaderContent, which receives every argument except the modifier.
         */
        @JvmStatic
        fun headerSection(
            title: String?,
            enabled: Boolean,
            onClick: Function0<*>,
            actionLabel: String,
            subtitle: String,
            titleStyle: TextStyleSpec?,
            subtitleStyle: TextStyleSpec?,
            modifier: UiModifier?,
            composer: ComposerHandle,
            changedFlags: Int,
        ) {
            composer.startRestartGroup(-1201185459)
            val dirty = changedFlags or (if (composer.changed(title)) 4 else 2) or
                (if (composer.changedBoolean(enabled)) 32 else 16) or
                (if (composer.changedInstance(onClick)) 256 else 128) or
                (if (composer.changed(actionLabel)) 2048 else 1024) or
                (if (composer.changed(subtitle)) 16384 else 8192) or
                (if (composer.changed(titleStyle)) 131072 else 65536) or
                (if (composer.changed(subtitleStyle)) 1048576 else 524288) or 0xc00000
            val resultModifier: UiModifier?
            if (composer.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
                val base = BaseModifier.instance
                ResourceUi.container(
                    SizeModifiers.fillWidth(base, 1.0f), null,
                    ComposeRuntime.composableLambda(
                        -606732233,
                        HeaderContent(title, titleStyle, enabled, onClick, subtitle, actionLabel, subtitleStyle),
                        composer,
                    ),
                    composer, 3072, 6,
                )
                resultModifier = base
            } else {
                composer.skipToGroupEnd()
                resultModifier = modifier
            }
            composer.endRestartGroup()?.block = HeaderRestartTask(
                title, enabled, onClick, actionLabel, subtitle, titleStyle, subtitleStyle, resultModifier,
                changedFlags, 2,
            )
        }

        /**
         * Draws a text-selection handle in a popup anchored by positionProvider. When defaults are
         * not skipped, minTouchTargetSize is replaced by a fixed packed constant. The handle's
         * side, chosen below, picks the popup's corner alignment and is also passed to the
         * semantics block and to HandleContent.
         */
        @JvmStatic
        fun selectionHandle(
            positionProvider: HandlePositionProvider,
            isStartHandle: Boolean,
            direction: LayoutDirectionKind,
            handlesCrossed: Boolean,
            minTouchTargetSize: Long,
            handleSize: Float,
            modifier: UiModifier?,
            composer: ComposerHandle,
            changedFlags: Int,
        ) {
            composer.startRestartGroup(-466280168)
            var dirty = if ((changedFlags and 6) == 0) {
                val providerChanged = if ((changedFlags and 8) == 0) {
                    composer.changed(positionProvider)
                } else {
                    composer.changedInstance(positionProvider)
                }
                (if (providerChanged) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedBoolean(isStartHandle)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInt(direction.ordinal)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(handlesCrossed)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                // The touch-size group is filled with 0x2000 without asking the composer, and
                // 0xe000.inv() later clears that group from the resolved flags.
                dirty = dirty or 0x2000
            }
            if ((0x180000 and changedFlags) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 1048576 else 524288)
            }
            val currentSize: Long
            if (composer.shouldExecute(dirty and 1, (0x82493 and dirty) != 533650)) {
                composer.startDefaults()
                val resolved: Int
                var touchSize = minTouchTargetSize
                if ((changedFlags and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    resolved = dirty and 0xe000.inv()
                } else {
                    resolved = dirty and 0xe000.inv()
                    touchSize = 9205357640488583168L
                }
                composer.endDefaults()
                // Decides on which side of its anchor the handle is drawn.
                val pointsLeft: Boolean
                // A start handle points left in Ltr when the handles are not crossed, or in Rtl
                // when they are; an end handle takes the opposite value in each case. E.g. an end
                // handle in Ltr with crossed handles: neither clause holds, so pointsLeft = true.
                if (isStartHandle) {
                    pointsLeft = direction == LayoutDirectionKind.Ltr && !handlesCrossed ||
                        direction == LayoutDirectionKind.Rtl && handlesCrossed
                } else {
                    if (direction == LayoutDirectionKind.Ltr && !handlesCrossed ||
                        direction == LayoutDirectionKind.Rtl && handlesCrossed
                    ) {
                        pointsLeft = false
                    } else {
                        pointsLeft = true
                    }
                }
                val cornerAlignment = if (pointsLeft) CornerAlignments.leftAligned else CornerAlignments.rightAligned
                val providerFlags = resolved and 0xe
                // The semantics block is rebuilt when the provider changes (by value, or by
                // identity when bit 3 is set), when the isStartHandle bits equal 32, or when
                // pointsLeft changes.
                val changed =
                    (providerFlags == 4 || ((resolved and 8) != 0 && composer.changedInstance(positionProvider))) or
                        ((resolved and 0x70) == 32) or composer.changedBoolean(pointsLeft)
                var semanticsBlock = composer.rememberedValue()
                if (changed || semanticsBlock === ComposerDefaults.empty) {
                    semanticsBlock = HandleSemantics(positionProvider, isStartHandle, pointsLeft)
                    composer.updateRememberedValue(semanticsBlock)
                }
                val handleModifier = Semantics.semantics(modifier, false, semanticsBlock as Function1<*, *>)
                val viewConfig = composer.consume(CompositionLocals.viewConfiguration) as ViewConfig
                currentSize = touchSize
                handlePopup(
                    positionProvider, cornerAlignment,
                    ComposeRuntime.composableLambda(
                        1365123137,
                        HandleContent(viewConfig, currentSize, pointsLeft, handleModifier, positionProvider),
                        composer,
                    ),
                    composer, providerFlags or 0x180,
                )
            } else {
                composer.skipToGroupEnd()
                currentSize = minTouchTargetSize
            }
            composer.endRestartGroup()?.block = HandleRestartTask(
                positionProvider, isStartHandle, direction, handlesCrossed, currentSize, handleSize, modifier,
                changedFlags,
            )
        }

        /**
         * Draws through a 25 by 25 spacer whose draw-behind block receives the icon provider and
         * the side flag. All three parameters are tracked, and with all three unchanged, 2|16|128
         * = 146 matches the mask, so the body is skipped.
         */
        @JvmStatic
        fun handleIcon(
            modifier: UiModifier,
            iconProvider: Function0<*>,
            pointsLeft: Boolean,
            composer: ComposerHandle,
            changedFlags: Int,
        ) {
            composer.startRestartGroup(2111672474)
            val dirty = (if ((changedFlags and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }) or (if (composer.changedInstance(iconProvider)) 32 else 16) or
                (if (composer.changedBoolean(pointsLeft)) 256 else 128)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                LayoutHelpers.spacer(
                    composer,
                    SharedHelpers.drawBehindModifier(
                        SizeModifiers.sizeOf(modifier, 25.0f, 25.0f),
                        HandleDrawer(0, iconProvider, pointsLeft),
                    ),
                )
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()?.block = HandleIconRestart(modifier, iconProvider, pointsLeft, changedFlags)
        }

        /**
         * While the transition is seeking, initial, target and spec are all pushed to the
         * animation; otherwise only target and spec are, and initial is not used. Caller bits
         * 0x200, 0x1000 and 0x8000 select identity comparison for initial, target and spec
         * respectively.
         */
        @JvmStatic
        fun updateAnimation(
            transition: AnimTransition,
            animation: TransitionAnimation,
            initial: Float?,
            target: Float?,
            spec: AnimSpec?,
            composer: ComposerHandle,
            changedFlags: Int,
        ) {
            composer.startRestartGroup(867041821)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(transition)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(animation)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                val initialChanged = if ((changedFlags and 0x200) == 0) {
                    composer.changed(initial)
                } else {
                    composer.changedInstance(initial)
                }
                dirty = dirty or (if (initialChanged) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                val targetChanged = if ((changedFlags and 0x1000) == 0) {
                    composer.changed(target)
                } else {
                    composer.changedInstance(target)
                }
                dirty = dirty or (if (targetChanged) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                val specChanged = if ((0x8000 and changedFlags) == 0) {
                    composer.changed(spec)
                } else {
                    composer.changedInstance(spec)
                }
                dirty = dirty or (if (specChanged) 16384 else 8192)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                if (transition.isSeeking()) {
                    animation.updateInitialAndTarget(initial, target, spec)
                } else {
                    animation.updateTarget(target, spec)
                }
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()?.block =
                AnimationRestartTask(transition, animation, initial, target, spec, changedFlags, 11)
        }

        /**
         * Returns the drawable's own bitmap when it already has the expected config and either
         * canMutate is true or the computed scale is exactly 1.0. In every other case the drawable
         * is rendered into a new bitmap at the scaled size.
         */
        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            bitmapConfig: Bitmap.Config?,
            size: SizeSpec,
            scale: ScaleMode,
            maxSize: SizeSpec,
            canMutate: Boolean,
        ): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = (drawable as BitmapDrawable).getBitmap()
                // A null config, or one that isHardware reports as hardware, falls back to
                // ARGB_8888, both here and for the new bitmap below.
                val expectedConfig =
                    if (bitmapConfig != null && !ComposeRuntime.isHardware(bitmapConfig)) bitmapConfig else Bitmap.Config.ARGB_8888
                if (bitmap.getConfig() == expectedConfig) {
                    if (canMutate) return bitmap
                    // computeDestSize packs width into the high 32 bits and height into the low 32
                    // bits of a Long. Both are unpacked the same way here and in the drawing path.
                    val packed = SizeMath.computeDestSize(bitmap.width, bitmap.height, size, scale, maxSize)
                    if (SizeMath.computeScale(
                            bitmap.width, bitmap.height, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt(),
                            scale, maxSize,
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }

            // Intrinsic sizes that are not positive fall back to 512 per side. E.g. width 100 and
            // height -1 with a scale of 2.0 give a 200 by 1024 bitmap.
            val wrappedDrawable = drawable.mutate()
            var intrinsicWidth = DrawableSizes.width(wrappedDrawable)
            var intrinsicHeight = 512
            if (intrinsicWidth <= 0) {
                intrinsicWidth = 512
            }
            val measuredHeight = DrawableSizes.height(wrappedDrawable)
            if (measuredHeight > 0) {
                intrinsicHeight = measuredHeight
            }
            val packed = SizeMath.computeDestSize(intrinsicWidth, intrinsicHeight, size, scale, maxSize)
            val scaleFactor = SizeMath.computeScale(
                intrinsicWidth, intrinsicHeight, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt(), scale,
                maxSize,
            )
            val bitmapWidth = Rounding.roundToInt(intrinsicWidth * scaleFactor)
            val bitmapHeight = Rounding.roundToInt(scaleFactor * intrinsicHeight)

            val bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (bitmapConfig != null && !ComposeRuntime.isHardware(bitmapConfig)) bitmapConfig else Bitmap.Config.ARGB_8888,
            )
            // The drawable's bounds are saved, stretched to the bitmap for the draw, and then
            // restored, so anyone sharing the drawable sees its earlier bounds afterwards.
            val bounds: Rect = wrappedDrawable.getBounds()
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            wrappedDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            wrappedDrawable.draw(Canvas(bitmap))
            wrappedDrawable.setBounds(left, top, right, bottom)

            return bitmap
        }

        @JvmStatic
        fun createRequestBody(
            source: StreamSource,
            type: MediaType?,
        ): StreamRequestBody = StreamRequestBody(type, StreamWriter(source))

        /**
         * Keeps one DeferredAnimation per transition, replaced when the transition changes, and a
         * disposer keyed on both. Bit 1 of defaultFlags replaces label with "DeferredAnimation".
         * While seeking, if data is present, the animation is snapped to the current segment: both
         * segment states go through the mapper, and the spec comes from specFn. When data is null,
         * nothing is updated.
         */
        @JvmStatic
        fun rememberDeferredAnimation(
            transition: AnimTransition,
            converter: TypeConverter,
            label: String?,
            composer: ComposerHandle,
            changedFlags: Int,
            defaultFlags: Int,
        ): DeferredAnimation {
            var currentLabel = label
            if ((defaultFlags and 2) != 0) {
                currentLabel = "DeferredAnimation"
            }
            val transitionChanged = composer.changed(transition)
            var remembered = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (transitionChanged || remembered === empty) {
                remembered = DeferredAnimation(transition, converter, currentLabel)
                composer.updateRememberedValue(remembered)
            }
            val deferred = remembered as DeferredAnimation
            val changed = composer.changed(transition) or composer.changedInstance(deferred)
            var disposer = composer.rememberedValue()
            if (changed || disposer === empty) {
                disposer = EffectLambda(28, transition, deferred)
                composer.updateRememberedValue(disposer)
            }
            Effects.disposableEffect(deferred, disposer as Function1<*, *>, composer)
            if (transition.isSeeking()) {
                val data = deferred.dataState.getValue() as DeferredData?
                if (data != null) {
                    val owner = deferred.transition
                    data.animation.updateInitialAndTarget(
                        data.mapper.invoke(owner.currentSegment().initialState()),
                        data.mapper.invoke(owner.currentSegment().targetState()),
                        data.specFn.invoke(owner.currentSegment()) as AnimSpec,
                    )
                }
            }
            return deferred
        }

        /**
         * Draws into a shared cached bitmap whose side is twice the ceiling of radius: radius 10.3
         * gives 11 * 2 = 22. The cache is replaced only when it is too small in either dimension,
         * so an earlier larger radius leaves a larger bitmap in use. The returned bitmap is the
         * cached instance, so later calls draw into the same object.
         */
        @JvmStatic
        fun cornerMaskBitmap(host: ShadowHost, radius: Float): ImageBitmapHandle {
            val size = Math.ceil(radius.toDouble()).toFloat().toInt() * 2
            var bitmap = ShadowCache.bitmap
            var canvas = ShadowCache.canvas
            var drawScope = ShadowCache.drawScope
            // The cached bitmap is reused while it is large enough for the requested radius.
            if (bitmap == null || canvas == null ||
                size > bitmap.androidBitmap.width || size > bitmap.androidBitmap.height
            ) {
                bitmap = SnapshotHelpers.createImageBitmap(size, size, 1)
                ShadowCache.bitmap = bitmap
                canvas = CanvasFactory.create(bitmap)
                ShadowCache.canvas = canvas
            }
            if (drawScope == null) {
                drawScope = OffscreenDrawScope()
                ShadowCache.drawScope = drawScope
            }
            val params = drawScope.params
            val layoutDirection = host.scope.getLayoutDirection()
            val target = bitmap.androidBitmap
            val width = target.width.toFloat()
            val height = target.height.toFloat()
            // Packs the two float sizes as raw bits, width high and height low, for the draw
            // scope's size field. The rectangle size and circle center below are packed the same
            // way, with radius in both halves.
            val packedSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            // The draw scope's density, direction, canvas and size are saved here and restored
            // after drawing, so the shared scope returns to its earlier values.
            val previousDensity = params.density
            val previousDirection = params.layoutDirection
            val previousCanvas = params.canvas
            val previousSize = params.size
            params.density = host
            params.layoutDirection = layoutDirection
            params.canvas = canvas
            params.size = packedSize
            canvas.save()
            DrawOps.drawRect(drawScope, ColorValues.transparent, 0L, drawScope.size(), 0.0f, null, null, 58)
            DrawOps.drawRect(
                drawScope, StateFactory.color(4278190080L), 0L,
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                0.0f, null, null, 120,
            )
            DrawOps.drawCircle(
                drawScope, StateFactory.color(4278190080L), radius,
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                null, 120,
            )
            canvas.restore()
            params.density = previousDensity
            params.layoutDirection = previousDirection
            params.canvas = previousCanvas
            params.size = previousSize
            return bitmap
        }

        /**
         * Resolves the canonical path first, so relative paths and ".." segments are settled
         * before taking the parent. The mkdirs result is not used; instead isDirectory is checked
         * afterwards, so a parent that already exists passes. A path with no parent does nothing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun ensureParentDirectories(path: File) {
            val absolute = path.getCanonicalFile().getParentFile()
            if (absolute != null) {
                absolute.mkdirs()
                if (!absolute.isDirectory()) {
                    FileErrors.fail(path, "Unable to create parent directories of ")
                }
            }
        }

        /**
         * Creates the float animation once per transition, outside snapshot read observation. Its
         * initial vector is built from target and then reset. Every composition then calls
         * updateAnimation with flags 0, so its parameter checks fall to the composer. A disposer
         * keyed on the transition and the animation is registered last.
         */
        @JvmStatic
        fun rememberFloatAnimation(
            transition: AnimTransition,
            initial: Float?,
            target: Float?,
            spec: AnimSpec?,
            composer: ComposerHandle,
            changedFlags: Int,
        ): TransitionAnimation {
            val converter = TypeConverters.floatConverter
            val transitionChanged = composer.changed(transition)
            var remembered = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (transitionChanged || remembered === empty) {
                val snapshot = SnapshotHelpers.currentSnapshot()
                val observer = snapshot?.readObserver()
                val previous = SnapshotHelpers.makeCurrentNonObservable(snapshot)
                val created = try {
                    val vector = converter.toVector.invoke(target) as AnimVector
                    vector.reset()
                    TransitionAnimation(transition, initial, vector, converter)
                } finally {
                    SnapshotHelpers.restoreNonObservable(snapshot, previous, observer)
                }
                composer.updateRememberedValue(created)
                remembered = created
            }
            val animation = remembered as TransitionAnimation
            updateAnimation(transition, animation, initial, target, spec, composer, 0)
            val changed = composer.changed(transition) or composer.changed(animation)
            var disposer = composer.rememberedValue()
            if (changed || disposer === empty) {
                disposer = AnimationDisposer(0, transition, animation)
                composer.updateRememberedValue(disposer)
            }
            Effects.disposableEffect(animation, disposer as Function1<*, *>, composer)
            return animation
        }

        @JvmStatic
        fun toSummary(record: SourceRecord): RecordSummary = RecordSummary(record.key, record.value)

        /**
         * Looks for a TransactionContextElement on the calling coroutine. In compatibility mode,
         * an enclosing transaction context is added to the database scope's context; without one,
         * inTransaction picks db.transactionContext, and otherwise the plain scope context is
         * used. Outside compatibility mode, the scope context is combined with the transaction
         * context or with EmptyCoroutineContext, which leaves it unchanged, so inTransaction has
         * no effect there.
         */
        @JvmStatic
        suspend fun getCoroutineContext(db: DatabaseHandle, inTransaction: Boolean): CoroutineContext {
            val element = coroutineContext.get(TransactionContextElement.key) as TransactionContextElement?
            val transactionContext: CoroutineContext? = element?.context
            if (db.inCompatibilityMode()) {
                if (transactionContext != null) {
                    return db.coroutineScope.context.plus(transactionContext)
                }
                if (inTransaction) {
                    return db.transactionContext
                }
                return db.coroutineScope.context
            }
            return db.coroutineScope.context.plus(transactionContext ?: EmptyCoroutineContext)
        }

        /**
         * Returns 0 unless the line is ellipsized, left-to-right and starts at a negative x.
         * Otherwise it measures from the line's left edge to the ellipsis start and adds the width
         * of the "…" glyph. E.g. layout width 200, lineLeft -30, ellipsis x 150 and glyph width 10
         * give 150 + 30 + 10 = 190, so the result is 30 + (200 - 190) = 40.
         */
        @JvmStatic
        fun getEllipsisStartOffsetLtr(
            layout: Layout,
            itemIndex: Int,
            paint: Paint,
        ): Float {
            val lineLeft = layout.getLineLeft(itemIndex)
            val iconWidth: Float
            val iconLeft: Float

            if (
                layout.getEllipsisCount(itemIndex) <= 0 ||
                layout.getParagraphDirection(itemIndex) != 1 ||
                lineLeft >= 0.0f
            ) {
                return 0.0f
            } else {
                iconWidth =
                    layout.getPrimaryHorizontal(layout.getEllipsisStart(itemIndex) +
                        layout.getLineStart(itemIndex)) -
                        layout.getLineLeft(itemIndex) + paint.measureText("\u2026")
                // Centered paragraphs split the leftover width in half, so the same numbers give
                // 30 + 10 / 2 = 35.
                if (layout.getParagraphAlignment(itemIndex) == Layout.Alignment.ALIGN_CENTER) {
                    iconLeft = Math.abs(layout.getLineLeft(itemIndex)) +
                        (layout.width.toFloat() - iconWidth) / 2.0f
                } else {
                    iconLeft = Math.abs(layout.getLineLeft(itemIndex)) +
                        (layout.width.toFloat() - iconWidth)
                }
                return iconLeft
            }
        }

        /**
         * Mirror of the left-to-right case. It returns 0 unless the line is ellipsized,
         * right-to-left and ends beyond the layout width. E.g. width 200, lineRight 230, ellipsis
         * x 50 and glyph width 10 give 230 - 50 + 10 = 190, so the result is (200 - 230) - (200 -
         * 190) = -40.
         */
        @JvmStatic
        fun getEllipsisStartOffsetRtl(
            layout: Layout,
            itemIndex: Int,
            paint: Paint,
        ): Float {
            val iconWidth: Float
            val iconLeft: Float

            if (
                layout.getEllipsisCount(itemIndex) <= 0 ||
                layout.getParagraphDirection(itemIndex) != -1 ||
                layout.width >= layout.getLineRight(itemIndex)
            ) {
                return 0.0f
            } else {
                iconWidth =
                    layout.getLineRight(itemIndex) -
                        layout.getPrimaryHorizontal(layout.getEllipsisStart(itemIndex) +
                            layout.getLineStart(itemIndex)) + paint.measureText("\u2026")
                // Centered paragraphs halve the leftover width: with the same numbers, -30 - 10 /
                // 2 = -35.
                if (layout.getParagraphAlignment(itemIndex) == Layout.Alignment.ALIGN_CENTER) {
                    iconLeft = (layout.width - layout.getLineRight(itemIndex)).toFloat() -
                        (layout.width.toFloat() - iconWidth) / 2.0f
                } else {
                    iconLeft = (layout.width - layout.getLineRight(itemIndex)).toFloat() -
                        (layout.width.toFloat() - iconWidth)
                }
                return iconLeft
            }
        }

        @JvmStatic
        fun getMainExecutor(): ScheduledExecutorService {
            mainExecutor?.let { return it }
            synchronized(AppHelpers2::class.java) {
                if (Companion.mainExecutor == null) {
                    Companion.mainExecutor =
                        Handler(Looper.getMainLooper())
                            .let(::ScheduledHandlerExecutor)
                }
            }
            return mainExecutor!!
        }
    }

    /**
     * Chooses between two task chains, and both share one RecaptchaContinuation owned by this
     * instance. If the value read from auth.j is present and its settings report enabled, a token
     * is requested and chained through the continuation and then RecaptchaRetry. In every other
     * case, the subclass's startTask(null) result is chained to a RecaptchaFallback that carries
     * the action, auth, token and continuation.
     */
    open fun executeWithRecaptcha(auth: FirebaseAuth, token: String?, action: RecaptchaAction?): Task<*> {
        val continuation = RecaptchaContinuation(12)
        continuation.owner = this
        // auth.j is read while holding auth's monitor, and a null value sends the call to the
        // fallback path.
        val config = synchronized(auth) {
            auth.j
        }
        if (config != null) {
            // The enabled check holds config.lock, and a missing settings object counts as
            // disabled.
            val enabled = synchronized(config.lock) {
                val settings = config.config as RecaptchaConfig?
                settings != null && settings.isEnabled()
            }
            if (enabled) {
                val task = config.requestToken(token, false, action)
                val retry = RecaptchaRetry(token, config, action, continuation)
                return task.continueWithTask(continuation).continueWithTask(retry)
            }
        }
        val task = startTask(null)
        val fallback = RecaptchaFallback(18, false)
        fallback.action = action
        fallback.auth = auth
        fallback.token = token
        fallback.continuation = continuation
        return task.continueWithTask(fallback)
    }

    /**
     * Supplies the task that executeWithRecaptcha chains its fallback onto; it is called there
     * with null.
     */
    abstract fun startTask(p0: String?): Task<*>

    @Throws(EncodingException::class)
    abstract fun decodeBytes(offset: Int, length: Int, bytes: ByteArray?): String?

    abstract fun encodeInto(text: String?, buffer: ByteArray?, offset: Int, length: Int): Int
}
