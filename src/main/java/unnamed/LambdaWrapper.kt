/*
 * Packs one of six unrelated UI or messaging actions into a single Function0. The private
 * constructor stores a case index and six untyped slots, and invoke switches on the index and
 * casts the slots back to the types that case expects. The constructors for cases 0 to 2 place
 * their arguments into slots in a fixed shuffled order that invoke reverses. Other cases go
 * through the seven-argument constructor, which itself swaps second with third and fourth with
 * fifth. A slot holding the wrong type fails only when invoked, with ClassCastException. Case 4
 * returns the query result, the last case returns a Boolean, and the rest return Unit.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.tencent.imsdk.v2.V2TIMManager
import kotlin.text.Charsets

/**
 * The only place slots are stored. Each case's meaning of first..sixth is fixed by the matching
 * branch in invoke.
 */
class LambdaWrapper private constructor(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?
) : Function0<Any> {
    // General form; the argument order differs from the primary constructor.
    constructor(
        first: Any?,
        third: Any?,
        second: Any?,
        fifth: Any?,
        fourth: Any?,
        sixth: Any?,
        caseIndex: Int
    ) : this(
        caseIndex,
        first,
        second,
        third,
        fourth,
        fifth,
        sixth
    )

    /**
     * Maps viewModel to slot second and onConfirm to third; firstState goes to fifth and
     * secondState to fourth.
     */
    constructor(
        panelState: CheckInPanelState,
        onConfirm: (String) -> Unit,
        viewModel: TaskCenterViewModel,
        firstState: k56<*>,
        dialogController: ConfirmDialogController,
        secondState: k56<*>
    ) : this(
        0,
        panelState,
        viewModel,
        onConfirm,
        secondState,
        firstState,
        dialogController
    )

    /**
     * Slots follow parameter order here, so case 1 in invoke reads them straight across.
     */
    constructor(
        holder: SelectionHolder,
        ids: List<*>,
        onSelected: (List<UserProfile?>) -> Unit,
        onDone: () -> Unit,
        selectionState: k56<*>,
        profiles: Map<*, *>
    ) : this(
        1,
        holder,
        ids,
        onSelected,
        onDone,
        selectionState,
        profiles
    )

    /**
     * chatViewModel is stored last (sixth), inputState in fourth and visibleState in fifth.
     */
    constructor(
        focusTarget: Configurable,
        view: View,
        chatViewModel: ChatMessageViewModel,
        onClosed: (Boolean) -> Unit,
        visibleState: k56<*>,
        inputState: k56<*>
    ) : this(
        2,
        focusTarget,
        view,
        onClosed,
        inputState,
        visibleState,
        chatViewModel
    )

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                val panelState = first as CheckInPanelState
                val onConfirm = third as (String) -> Unit
                val viewModel = second as TaskCenterViewModel
                val firstState = fifth as k56<*>
                val dialogController = sixth as ConfirmDialogController
                val secondState = fourth as k56<*>
                val presence = panelState as? PresenceState
                // When panelState is not a PresenceState, handleAction receives null extra and no
                // target is read. The target is considered only when handleAction returns true.
                val text: String? = if (CheckInComponents.handleAction(viewModel, firstState, dialogController, secondState, ActionType.CONFIRM, presence?.extra)) {
                    // A missing or blank target yields null, which skips onConfirm.
                    presence?.detail?.target?.takeIf { (it.isNotBlank()) }
                } else {
                    null
                }
                if (text != null) onConfirm(text)
                Unit
            }

            1 -> {
                val holder = first as SelectionHolder
                val ids = second as List<Number>
                val onSelected = third as (List<UserProfile?>) -> Unit
                val onDone = fourth as () -> Unit
                val selectionState = fifth as k56<*>
                val profiles = sixth as Map<*, *>
                // Checked on selectionState and then again on holder.state, and both must be
                // selecting and not submitting before anything runs.
                if ((selectionState.value as SelectionState).isSelecting && !(selectionState.value as SelectionState).isSubmitting) {
                    val size = ids.size
                    val current = holder.state.value as SelectionState
                    if (!current.isSubmitting && current.isSelecting) {
                        val minCount = current.minCount
                        // With minCount 3 and two ids, SelectionLimitEvent(3) is dispatched and
                        // neither callback runs.
                        if (size < minCount) {
                            holder.events.dispatch(
                                SelectionLimitEvent(
                                    minCount
                                )
                            )
                        } else {
                            val selected = ArrayList<UserProfile?>(CollectionUtils2.sizeOrDefault(ids, 10))
                            val iterator = ids.iterator()
                            while (iterator.hasNext()) {
                                // Each id is converted to Long for the map lookup, so the result
                                // keeps the order of ids.
                                selected.add(
                                    MapUtils.getRequired(
                                        iterator.next().toLong(),
                                        profiles
                                    ) as UserProfile?
                                )
                            }
                            // onSelected runs before onDone.
                            onSelected(selected)
                            onDone()
                        }
                    }
                }
                Unit
            }

            2 -> {
                val focusTarget = first as Configurable
                val view = second as View
                val chatViewModel = sixth as ChatMessageViewModel
                val onClosed = third as (Boolean) -> Unit
                val visibleState = fifth as k56<Boolean>
                val inputState = fourth as k56<CheckInState>
                visibleState.value = false
                // Captured before the copy clears it, so onClosed fires only if input was active
                // beforehand.
                val wasInputActive = inputState.value.isInputActive
                inputState.value = inputState.value.copy(isInputActive = false)
                Configurable.configure(focusTarget)
                val focused = view.findFocus()
                focused?.clearFocus()
                // The service lookup may return null, in which case the keyboard is not hidden.
                // Focus is cleared first either way.
                view.context.getSystemService(
                    InputMethodManager::class.java
                )?.hideSoftInputFromWindow(view.windowToken, 0)
                if (wasInputActive) {
                    chatViewModel.setLoading(false)
                    onClosed(false)
                }
                Unit
            }

            3 -> {
                val choiceState = first as ChoiceState
                val choiceValue = third as ChoiceValue
                val option = second as ChoiceOption
                val key = fifth as String
                val inputs = sixth as Array<*>
                var optionChanged: Boolean
                var changed = false
                // option is compared by identity, while key below uses equals.
                if (choiceState.option !== option) {
                    choiceState.option = option
                    optionChanged = true
                } else {
                    optionChanged = false
                }
                if (choiceState.key != key) {
                    choiceState.key = key
                    changed = true
                } else {
                    // changed ends true when either the option or the key changed.
                    changed = optionChanged
                }
                // choice, data and inputs are always overwritten, whether or not anything changed.
                choiceState.choice = choiceValue
                choiceState.data = fourth
                choiceState.inputs = inputs
                val entry = choiceState.entry
                // The held entry is released, cleared and followed by refresh only on a change;
                // otherwise it is kept.
                if (entry != null && changed) {
                    (entry as ValueType).release()
                    choiceState.entry = null
                    choiceState.refresh()
                }
                Unit
            }

            4 -> {
                // The argument order passes third, second, fifth, fourth, sixth, which matches the
                // swapped slots of the general constructor.
                return (first as ListQuery).execute(
                    third as QueryArgs,
                    second as ArrayList<*>,
                    fifth as LinkedHashMap<*, *>,
                    fourth as List<*>,
                    sixth as ArrayList<*>
                )
            }

            else -> {
                val condition = first as () -> Any
                val client = third as ImSdkClient
                val session = client.session
                val text = second as String
                val message = fifth as ImChatMessage
                val result = fourth as CompletableResult
                val otherMessage = sixth as ImChatMessage
                // condition is evaluated once and must return a Boolean.
                val proceed = condition() as Boolean
                if (proceed) {
                    val bytes = text.toByteArray(Charsets.UTF_8)
                    // The message body is the UTF-8 bytes of text.
                    val createCustomMessage2 = session.createCustomMessage2(bytes)
                    val conversationId = message.conversationId
                    val senderId = message.senderId
                    val callback = ImMessageCallback(result, text, otherMessage, client, condition, message)
                    // If the session is not initialized or not logged in, error throws
                    // IllegalStateException after the message has been created.
                    if (session.initialized && session.isLoggedIn()) {
                        // Both IDs are passed as strings, and the outcome arrives asynchronously
                        // through ImMessageCallback.
                        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                            createCustomMessage2,
                            conversationId.toString(),
                            senderId.toString(),
                            callback
                        )
                    } else {
                        error("Tencent IM SDK is not ready to insert a local message")
                    }
                }
                // Reports only whether condition allowed the attempt, not whether the insert
                // succeeded.
                return proceed
            }
        }
    }
}
