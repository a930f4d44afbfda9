/*
 * Each call enters through invoke, which casts the first argument and has create build a fresh
 * copy holding it as receiver, so the instance invoked is left unchanged. invokeSuspend then runs
 * the kind's branch on that copy. Kinds 0 and 1 return Unit; kinds 2 and 3 return a Boolean.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences as y46
import androidx.datastore.preferences.core.stringPreferencesKey as ix6

// Suspend block whose body is selected by [kind]: kinds 0 and 1 store [text] under a key
// built from [id]; kinds 2 and 3 check whether a [TrackedItemState] refers to [text] and [id].
class DatePrefWriter : hq8, Function2<Any?, Any?, Any?> {
    /**
     * Set only by create on the new copy; invokeSuspend casts it according to kind.
     */
    var receiver: Any? = null
    val kind: Int
    val id: Long
    val text: String

    constructor(id: Long, text: String, completion: un1<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.id = id
        this.text = text
    }

    /**
     * Holds the same fields as the other constructor, with text first; create uses this order for
     * kinds 2 and 3.
     */
    constructor(text: String, id: Long, completion: un1<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.text = text
        this.id = id
    }

    override fun create(value: Any?, completion: un1<*>): un1<Unit> {
        val block = when (kind) {
            0 -> DatePrefWriter(id, text, completion, 0)
            1 -> DatePrefWriter(id, text, completion, 1)
            2 -> DatePrefWriter(text, id, completion, 2)
            else -> DatePrefWriter(text, id, completion, 3)
        }
        block.receiver = value
        return block
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0, 1 -> (create(p1 as y46, p2 as un1<*>) as DatePrefWriter).invokeSuspend(Unit)
        else -> (create(p1 as TrackedItemState, p2 as un1<*>) as DatePrefWriter).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        CoroutineSupport.throwOnFailure(result)
        return when (kind) {
            0 -> {
                val preferences = receiver as y46
                // With id 42 the key is shown_date_42; branch 1 below builds signed_in_date_42 the
                // same way.
                preferences.g(ix6("shown_date_$id"), text)
                Unit
            }
            1 -> {
                val preferences = receiver as y46
                preferences.g(ix6("signed_in_date_$id"), text)
                Unit
            }
            2 -> {
                val state = receiver as TrackedItemState
                var matches = false
                if (state.activeKey == text) {
                    val item = state.activeItem
                    // Kind 2 also needs an open state with a non-null handle and no failure; kind
                    // 3 below checks only the key, the id and closed.
                    if (item != null && item.id == id && !state.closed && state.handle != null && state.failure == null) {
                        matches = true
                    }
                }
                matches
            }
            else -> {
                val state = receiver as TrackedItemState
                var matches = false
                if (state.activeKey == text && !state.closed) {
                    val item = state.activeItem
                    if (item != null && item.id == id) {
                        matches = true
                    }
                }
                matches
            }
        }
    }
}
