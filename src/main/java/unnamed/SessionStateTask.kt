package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Sets the member whose IM automatic login is blocked (SessionStateManager.invalidationStateFlow):
 * [loginKey] when [blocked], else none. SessionViewModel runs it (kind 0, the only one) under the
 * manager's monitor at start, with the flag the store kept, and when the IM refuses the automatic
 * login (6208); a newly blocked member is written to the store, which the next start reads back.
 */
class SessionStateTask(
    private val session: SessionStateManager,
    private val loginKey: Long?,
    private val blocked: Boolean,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val previous = session.invalidationStateFlow.value
        val next = loginKey.takeIf { blocked }
        session.invalidationStateFlow.value = next
        if (next != null && next != previous) {
            val store = session.getSession()
            store.writeString(store.imAutoLoginBlocked, "true")
        }
    }
}

/**
 * Reads one value of the credential store (SessionViewModel reads the IM automatic login block with
 * it, through CredentialStore.readBlocking); a failed read throws. The third value is the caller's
 * (true); nothing says what it chose. [completion] is the lowered lambda's, null from its caller.
 */
class ReadStringTask(
    private val store: CredentialStore,
    private val key: Preferences.Key<String>,
    private val flag: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        store.prefs.data.first()[key]
}
