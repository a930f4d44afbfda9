package unnamed

import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric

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

/**
 * The app started signed out (on [intent], if given), the risk SDK's collection already done once: a device or provider
 * login does not wait for it.
 */
internal fun startSignedOut(intent: Intent? = null): Pair<AppComponent, MainActivity> {
    val app = ApplicationProvider.getApplicationContext<LitoApplication>()
    @Suppress("UNCHECKED_CAST")
    val trust = TrustDeviceKeys.trustDeviceDataStore.getValue(app, TrustDeviceKeys.delegatedProperties[0]) as DataStore<Preferences>
    runBlocking { trust.edit { it[TrustDevicePreferenceKeys.asyncCollectionSucceededKey] = true } }
    val graph = app.component() as AppComponent
    graph.dropRestoredSession()
    return graph to Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}
