package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * For a test that needs a signed-out start: the credential store is one DataStore per Robolectric sandbox, so a session
 * an earlier test stored comes back at the app's start. Waits for that restore, then drops the stored and the live session.
 */
internal fun AppComponent.dropRestoredSession() {
    val manager = sessionStateManagerProvider.get()
    runBlocking { withTimeout(10_000) { manager.loginState.first { it != LoginState.Restoring } } }
    credentialStoreProvider.get().clear()
    manager.clearSession()
}
