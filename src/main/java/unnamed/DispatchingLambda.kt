/*
 * Turns one callable object into one of many actions, chosen by the integer kind fixed at
 * construction, each acting on the receiver held by ReflectedMethodReference. invoke casts that
 * receiver to the type its kind expects. It then calls a single method, launches a coroutine in
 * the receiver's scope, or rewrites the receiver's state holder through a compare-and-set retry
 * loop. Kinds 0 to 28 have their own branches, and every other value, negative ones included,
 * takes the final FeedRepository branch. The metadata passed to the constructors only describes
 * the reference; behaviour depends on kind alone.
 */
package unnamed

import java.io.Closeable

class DispatchingLambda : ReflectedMethodReference, Function0<Any?> {
    /**
     * Branch selector read by invoke on every call; it is set once in either constructor, so one
     * instance always performs the same action.
     */
    val kind: Int

    /**
     * Fills the reference metadata with a fixed zero-arity goBack()V description on ActionCallback
     * whatever kind is given, so the reported name and signature do not depend on kind.
     */
    constructor(target: Any?, kind: Int) : super(
        0,
        0,
        ActionCallback::class.java,
        target,
        "goBack",
        "goBack()V",
    ) {
        this.kind = kind
    }

    /**
     * Passes every metadata value through unchanged; only kind influences what invoke does.
     */
    constructor(arity: Int, target: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : super(
        arity,
        flags,
        owner,
        target,
        name,
        signature,
    ) {
        this.kind = kind
    }

    /**
     * Always returns Unit and discards what the called methods and launched coroutines produce.
     * Each branch casts the receiver first, so a receiver whose type does not match the kind fails
     * before any side effect happens.
     */
    override fun invoke(): Any? {
        try {
            when (kind) {
                // Kinds 0, 1, 2, 3, 6, 24, 25 and 26 all behave the same: one goBack call on the
                // ActionCallback receiver.
                0 -> {
                    (receiver as ActionCallback).goBack()
                }
                1 -> {
                    (receiver as ActionCallback).goBack()
                }
                2 -> {
                    (receiver as ActionCallback).goBack()
                }
                3 -> {
                    (receiver as ActionCallback).goBack()
                }
                // Starts the purchase with the first flag set. Kinds 5 and 7 start it with both
                // flags cleared, after logging a retry entry.
                4 -> {
                    (receiver as PurchaseSession).startPurchase(true, false)
                }
                5 -> {
                    val revenueCatPurchaseSessionController =
                        (receiver as PurchaseSession)
                    // The retry event is logged before startPurchase runs, so it is recorded even
                    // if starting the purchase throws.
                    revenueCatPurchaseSessionController.eventLogger.logEvent(
                        "entry",
                        "retry",
                        "source=regular",
                    )
                    revenueCatPurchaseSessionController.startPurchase(false, false)
                }
                6 -> {
                    (receiver as ActionCallback).goBack()
                }
                7 -> {
                    val revenueCatPurchaseSessionController =
                        (receiver as PurchaseSession)
                    revenueCatPurchaseSessionController.eventLogger.logEvent(
                        "entry",
                        "retry",
                        "source=regular",
                    )
                    revenueCatPurchaseSessionController.startPurchase(false, false)
                }
                8 -> {
                    val state = (receiver as ProfileSetupViewModel).state
                    // The read, copy and compareAndSet loop repeats until no other writer changed
                    // state between the read and the write, so the update lands on the newest
                    // value instead of overwriting a concurrent one. Kinds 8, 9, 11 and 21, kind
                    // 27 and the default branch all use this pattern.
                    while (true) {
                        val value = state.value
                        val newValue = ProfileSetupState.copy(
                            value as ProfileSetupState,
                            null, null, null, null, null, null, false, false, true, null, null,
                            null, null, null, false, false, false, 524031,
                        )
                        if (state.compareAndSet(value, newValue)) {
                            break
                        }
                    }
                }
                9 -> {
                    val state = (receiver as ProfileSetupViewModel).state
                    while (true) {
                        val value = state.value
                        // Kinds 8 and 9 pass identical arguments to copy except for the three
                        // booleans and the trailing integer.
                        val newValue = ProfileSetupState.copy(
                            value as ProfileSetupState,
                            null, null, null, null, null, null, true, false, false, null, null,
                            null, null, null, false, false, false, 524095,
                        )
                        if (state.compareAndSet(value, newValue)) {
                            break
                        }
                    }
                }
                10 -> {
                    val viewModel = receiver as ProfileSetupViewModel
                    // A call made while inProgress is true does nothing; otherwise prepare runs
                    // before the coroutine is launched, and the launch returns without waiting for
                    // it.
                    if (!(viewModel.state.value as ProfileSetupState).inProgress) {
                        viewModel.prepare()
                        AppUtils3.asyncCoroutineWithDefaults(
                            scope = scopeOf(
                                viewModel,
                            ),
                            context = null,
                            start = null,
                            block = ProfileSetupCoroutine(
                                viewModel,
                                null,
                                6,
                            ),
                            startFlags = 3,
                        )
                    }
                }
                11 -> {
                    val viewModel = receiver as ProfileSetupViewModel
                    val state = viewModel.state
                    val current = state.value as ProfileSetupState
                    // keep only candidates whose length fits the allowed range
                    val matching = ArrayList<Any?>()
                    for (item in viewModel.candidates) {
                        val text = item as String
                        // The limits are inclusive at both ends: with minLength 3 and maxLength 5,
                        // "abc" and "abcde" stay while "ab" is dropped. Each candidate must be a
                        // String or the cast throws.
                        val limits = current.lengthLimits
                        val length = text.length
                        if (limits.minLength <= length && length <= limits.maxLength) {
                            matching.add(item)
                        }
                    }
                    // When no candidate is in range, the state is left untouched.
                    if (!matching.isEmpty()) {
                        // cycle to the candidate after the current selection
                        val index = matching.indexOf(current.selected)
                        val position = if (index >= 0) index else -1
                        // Wraps around the filtered list. For matching [a, b, c], a selection of b
                        // gives index 1 and picks c, and c gives (2 + 1) % 3 = 0 and picks a. A
                        // selection not in the list gives -1, so (-1 + 1) % 3 = 0 picks the first
                        // candidate.
                        val next = matching[(position + 1) % matching.size] as String
                        while (true) {
                            val value = state.value
                            // next is computed once, from the state read before the loop; a retry
                            // rebuilds the copy from the fresh value but keeps that same
                            // candidate.
                            val newValue = ProfileSetupState.copy(
                                value as ProfileSetupState,
                                null, null, next, null, null, null, false, false, false, null,
                                null, null, null, null, false, false, false, 524283,
                            )
                            if (state.compareAndSet(value, newValue)) {
                                break
                            }
                        }
                    }
                }
                12 -> {
                    (receiver as ProfileSetupViewModel).confirm(true)
                }
                // Kinds 13 through 17 all just dismiss.
                13 -> {
                    (receiver as ProfileSetupViewModel).dismiss()
                }
                14 -> {
                    (receiver as ProfileSetupViewModel).dismiss()
                }
                15 -> {
                    (receiver as ProfileSetupViewModel).dismiss()
                }
                16 -> {
                    (receiver as ProfileSetupViewModel).dismiss()
                }
                17 -> {
                    (receiver as ProfileSetupViewModel).dismiss()
                }
                18 -> {
                    val profileStateHolder = (receiver as StateMachine2)
                    // Kinds 18 and 19 build the same continuation type from the profile read at
                    // this moment and differ only in the last constructor argument, 1 versus 0.
                    // The work finishes after invoke has returned.
                    AppUtils3.asyncCoroutineWithDefaults(
                        scope = scopeOf(
                            profileStateHolder,
                        ),
                        context = null,
                        start = null,
                        block = FollowToggleContinuation(
                            profileStateHolder,
                            (profileStateHolder.state.value as ProfileState).profile,
                            null,
                            1,
                        ),
                        startFlags = 3,
                    )
                }
                19 -> {
                    val profileStateHolder = (receiver as StateMachine2)
                    AppUtils3.asyncCoroutineWithDefaults(
                        scope = scopeOf(
                            profileStateHolder,
                        ),
                        context = null,
                        start = null,
                        block = FollowToggleContinuation(
                            profileStateHolder,
                            (profileStateHolder.state.value as ProfileState).profile,
                            null,
                            0,
                        ),
                        startFlags = 3,
                    )
                }
                20 -> {
                    val settingsValue = (receiver as StateMachine2).state.value
                    val selectionId =
                        (settingsValue as ProfileState).selection
                    // Nothing is launched while the selection is null; the id read here is handed
                    // to the coroutine rather than read again later.
                    if (selectionId != null) {
                        AppUtils3.asyncCoroutineWithDefaults(
                            scope = scopeOf(
                                (receiver as StateMachine2),
                            ),
                            context = null,
                            start = null,
                            block = SelectionToggleCoroutine(
                                (receiver as StateMachine2),
                                selectionId,
                                null,
                                0,
                            ),
                            startFlags = 3,
                        )
                    }
                }
                21 -> {
                    val state = (receiver as StateMachine2).state
                    while (true) {
                        val value = state.value
                        val newValue =
                            ProfileState.areItemsSame(value as ProfileState, null, 0L, 0L, null, null, null, null, 63)
                        if (state.compareAndSet(value, newValue)) {
                            break
                        }
                    }
                }
                22 -> {
                    val connectionHandle = (receiver as IoDispatcher2)
                    // Teardown order: the coroutine scope is cancelled and the holder released
                    // before the connection is closed, and then the handle is closed. A null
                    // handle is skipped, so only the connection is closed in that case.
                    LitoMessageUtils.cancelScope(connectionHandle.coroutineScope, null)
                    connectionHandle.release()

                    val connection = connectionHandle.connectionManager

                    (connection.connection as Connection).close()
                    val handle = connection.handle
                    (handle as Closeable?)?.close()
                }
                23 -> {
                    // The SettingsViewModel receiver is cast twice, once for the scope and once
                    // for the coroutine, and both casts yield the same object.
                    AppUtils3.asyncCoroutineWithDefaults(
                        scope = scopeOf(
                            (receiver as SettingsViewModel),
                        ),
                        context = null,
                        start = null,
                        block = SwitchingSuspendLambda2(
                            (receiver as SettingsViewModel),
                            null,
                            10,
                        ),
                        startFlags = 3,
                    )
                }
                24 -> (receiver as ActionCallback).goBack()
                25 -> (receiver as ActionCallback).goBack()
                26 -> (receiver as ActionCallback).goBack()
                27 -> {
                    val uiState = (receiver as FeedRepository).uiState
                    while (true) {
                        val value = uiState.value
                        val newValue = FeedState.areItemsSame(
                            value as FeedState,
                            null, null, null, null, null, null, null,
                            null, null, null, null, null, false, false, false,
                            false, false, null, false, false, false, false, false,
                            false, null, false, false, null, false, null, false,
                            -2097153, 15,
                        )
                        if (uiState.compareAndSet(value, newValue)) {
                            break
                        }
                    }
                }
                // Passes runAction a reflected reference bound to the repository's userSource
                // rather than to the repository, along with a BlockUserContinuation bound to the
                // repository.
                28 -> {
                    (receiver as FeedRepository).runAction(
                        ReflectedFunction(
                            2,
                            (receiver as FeedRepository).userSource,
                            UserInfoSource::class.java,
                            "blockUser",
                            "blockUser-gIAlu-s(JLkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0,
                            9,
                        ),
                        BlockUserContinuation(
                            (receiver as FeedRepository),
                            null,
                            0,
                        ),
                    )
                }
                else -> {
                    // Taken for every kind outside 0 to 28. It differs from kind 27 only in the
                    // first of the two trailing integers passed to areItemsSame.
                    val uiState = (receiver as FeedRepository).uiState
                    while (true) {
                        val value = uiState.value
                        val newValue = FeedState.areItemsSame(
                            value as FeedState,
                            null, null, null, null, null, null, null,
                            null, null, null, null, null, false, false, false,
                            false, false, null, false, false, false, false, false,
                            false, null, false, false, null, false, null, false,
                            -4194305, 15,
                        )
                        if (uiState.compareAndSet(value, newValue)) {
                            break
                        }
                    }
                }
            }
            return Unit
        } catch (thr: Throwable) {
            // Rethrows unchanged, so every failure reaches the caller as thrown, including a
            // ClassCastException from a receiver of the wrong type.
            throw thr
        }
    }
}
