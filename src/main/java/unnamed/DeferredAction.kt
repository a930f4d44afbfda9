/*
 * Runs one of three deferred actions chosen by kind, casting owner and payload to the types that
 * branch needs. With 0 it sends a StoreAction for a credential store to an action sink, with 1 it
 * starts AppsFlyer with an attribution context, and with any other value it applies a session
 * restore result.
 */
package unnamed

import com.appsflyer.AppsFlyerLib

import kotlin.jvm.internal.Intrinsics

class DeferredAction(private val kind: Int, private val owner: Any?, private val payload: Any?) : () -> Any? {
public override fun invoke() : Any?{
    when (kind) {
        0 -> {
            val b = owner as ActionSink
            val c = payload as CredentialStore
            b.invoke(StoreAction(c, 1))
            return Unit
        }
        1 -> {
            val b = owner as QualifiedState
            val c = payload as Context
            val a1 = b.a
            if (a1 == null) {
                // Throws if the appsFlyer value was never set.
                Intrinsics.throwUninitializedPropertyAccessException("appsFlyer")
            }
            (a1 as AppsFlyerLib).start(AttributionContext(c))
            return Unit
        }
        else -> {
            val b = owner as SessionStateManager
            val c = payload as SessionRestoreResult?
            if (b.loginState.getValue() !== LoginState.Restoring) {
                return Unit
            }
            b.loginStateFlow.setValue(if (c != null) c.userId else null)
            // A null result or one that is not logged in clears pendingSessionId, while
            // loginStateFlow receives the userId whenever the result is non-null.
            b.pendingSessionId = if (c != null && c.isLoggedIn) c.userId else null
            if (!b.isCleared) {
                b.sessionUiState.setValue(UserSettings(if (c != null) c.settingsFlag else false, if (c != null) c.registerStatus else RegisterStatus.Unspecified))
            }
            // Set last; a null result counts as LoggedOut.
            b.loginState.setValue(if (c != null && c.isLoggedIn) LoginState.LoggedIn else LoginState.LoggedOut)
            return Unit
        }
    }
}}
