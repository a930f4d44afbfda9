/*
 * Packs several small callbacks into one class. caseIndex selects a branch, and state, context and
 * callback are cast to the types that branch expects. The branches load missing items, build an
 * entry page, apply option selections, handle menu clicks with tracking, confirm tasks, mark chat
 * messages read, create a session, request a screen flag and reset value holders. A value of the
 * wrong type fails its cast only when invoke runs.
 */
package unnamed

import android.util.Log

class DispatchAction(
  val state: Any?,
  val context: Any?,
  val callback: Any?,
  val caseIndex: Int
) : () -> Any? {

  /**
   * Fixes caseIndex at 7, the screen-state branch, and reorders the arguments into the state,
   * context and callback slots.
   */
  constructor(state: ScreenUiState, callback: Function0<*>, context: ScreenViewModel) : this(state, context, callback, 7)

  override fun invoke(): Any? {
        when (this.caseIndex) {
            0 -> {
                val itemList = this.state as ItemList
                val itemSource = this.context as ItemSource
                val function0 = this.callback as () -> Unit

                // Invoke the callback once for every item not yet present in the source
                val requestedSize = itemList.size
                val currentSize = itemSource.items().size
                // With 5 requested and 3 present, the callback runs twice; if the source already
                // holds as many or more, the count is zero or negative and repeat runs nothing.
                val itemsToLoad = requestedSize - currentSize

                repeat(itemsToLoad) {
                function0.invoke()
                }

                return Unit
            }
            1 -> {
                val appState = this.state as AppState?
                val entryWindow = this.context as EntryWindow
                val entryProvider = this.callback as EntryProvider

                // The shift is the distance from the current offset to the state's position; for
                // example, offset 2 and position 5 gives shiftBy(3).
                appState?.let {
                    entryWindow.shiftBy(entryWindow.positionOf(it) - entryWindow.offset)
                }

                // Previous entries are collected after the shift, so they reflect the updated
                // offset.
                val previousEntries: List<EntryRange> = EntryQueries.collect(entryWindow, null, entryWindow.offset, null)

                val currentPlaybackEntry = previousEntries.firstOrNull()
                val currentPlaylistId = currentPlaybackEntry?.anchorId

                var nextEntries: List<EntryRange> = entryProvider.entriesFrom(currentPlaylistId)

                // The first next entry is rebuilt with its own start, a null middle field and the
                // current anchor id, so the next entries continue from that anchor; the remaining
                // entries are unchanged.
                if (currentPlaylistId != null && nextEntries.isNotEmpty()) {
                val firstEntry = nextEntries.first()
                val remainingEntries = nextEntries.drop(1)
                    val currentPlaylistBase = EntryRange(
                    firstEntry.start,
                    null,
                    currentPlaylistId
                    )
                    nextEntries = listOf(currentPlaylistBase) + remainingEntries
            }

                // Previous entries come first, followed by the next entries, together with the
                // provider's page info.
                return EntryPage(
                    previousEntries + nextEntries,
                    entryProvider.pageInfo()
                    )
                }
            2 -> {
                val function0 = this.state as Function1<Any?, Any?>
                val option = this.context as SelectableOption
                val function0Action = this.callback as Function0<*>

                // The option's value is handed on before the follow-up action runs.
                function0.invoke(option.value)
                function0Action.invoke()
                return Unit
            }
            3 -> {
                val entry = this.state as MenuEntry
                val tracker = this.context as ClickTracker
                val function1 = this.callback as Function1<String, Any?>

                // Both "earnings" and "earning" map to the earnings section; any other type logs
                // nothing.
                val pageForTracking = when (entry.type) {
                "earnings", "earning" -> PageSection.EARNINGS_TASK_CENTER
                "task" -> PageSection.ME_TASK_CENTER
                else -> null
            }

                pageForTracking?.let { page ->
                    tracker.logger.log("page_click", PageName.MY_HOME.withSection(page))
                }

                // The route is followed only when it is non-null and not blank.
                entry.route?.takeIf { it.isNotBlank() }?.let { validContinueRoute ->
                function1.invoke(validContinueRoute)
                }

                return Unit
            }
            4 -> {
                val reporter = this.state as ActionReporter
                val function1 = this.context as Function1<Any?, Any?>
                val item = this.callback as TaskItem

                // The confirm report is sent before the item id is passed on.
                reporter.report(action = ActionType.CONFIRM)
                function1.invoke(item.id)
                return Unit
            }
            5 -> {
                val session = this.state as ChatSession
                val account = this.context as Account
                val list = this.callback as List<ImChatMessage>

                // Messages are marked read only when the given account is the logged-in one and
                // its mid matches the current user id; otherwise the list is left untouched.
                if (session.getLoggedInAccount() == account && session.getCurrentUserId() == account.mid) {
                    list.forEach { messageToUpdate ->
                    session.updateMessageReadStatus(messageToUpdate, tag = null)
                }
                }

                return Unit
            }
            6 -> {
                val sessionState = this.state as SessionState
                val factory = this.context as SessionFactory
                val listener = this.callback as SessionListener

                val mediaFormat = sessionState.status.value as SessionStatus

                // The config is read only while the status is active; otherwise flags is null and
                // the mode falls back to 0.
                val flags = if (mediaFormat.isActive()) {
                sessionState.config.value as SessionConfig?
                } else {
                    null
                }

                // Mode 1 stays 1, and a mode of 0 or a missing config gives 0; any other value
                // passes through unchanged, so 3 yields 3.
                val operatingMode = if (flags != null) {
                    val modeFromFlags = flags.operatingMode
                    if (modeFromFlags == 1) {
                        1
                    } else if (modeFromFlags != 0) {
                        // Never true here: both standard modes are handled by the other branches
                        if (modeFromFlags == 0 || modeFromFlags == 1) {
                Log.e("CXCP", "Custom operating mode $modeFromFlags conflicts with standard modes")
                TypeChecks.fail("kotlin.Unit")
                return null
            }
                        modeFromFlags
                    } else {
                        0
                    }
                } else {
                    0
                }
                // The factory receives the derived mode and flags, plus the current options and
                // parameters, each cast to a nullable map.
                return factory.create(
                operatingMode,
                flags,
                false,
                listener,
                null,
                sessionState.options.value as Map<Any?, Any?>?,
                sessionState.parameters.value as Map<Any?, Any?>?
                )
            }
            7 -> {
                val screenState = this.state as ScreenUiState
                val function0 = this.callback as Function0<*>
                val viewModel = this.context as ScreenViewModel

                // A finished screen only runs the callback; otherwise the request flag may be set
                // on the view model state.
                if (screenState.isFinished) {
                    function0.invoke()
                } else {
                    val uiState = viewModel.uiState
                val snapshot = uiState.value as ScreenUiState

                    // The flag is requested only when the state read here is active, not busy and
                    // not pending.
                    if (snapshot.isActive && !snapshot.isBusy() && !snapshot.isPending) {
                        // Retry until the flag is stored without a concurrent change in between
                        while (true) {
                    val currentVmState = uiState.value

                    // compareAndSet fails if another writer replaced the value after it was read,
                    // so the next pass rebuilds the copy from the fresh value.
                    if (uiState.compareAndSet(
                        currentVmState,
                        (currentVmState as ScreenUiState).copy(
                            isRequested = true
                        )
                    )
                    ) {
                                break
                    }

                        }
                }
            }
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 7 lands here: the first holder takes the option's
                // value and the second is cleared to null.
                val option = this.state as ValueOption
                val firstHolder = this.context as ValueHolder<Any?>
                val secondHolder = this.callback as ValueHolder<Any?>

                firstHolder.setValue(option.value)
                secondHolder.setValue(null)
                return Unit
            }
        }
    }
}
