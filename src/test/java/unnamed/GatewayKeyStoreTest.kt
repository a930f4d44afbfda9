package unnamed

import android.app.Application
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import unnamed.TokenStore.Companion.writeRecord

/** The gateway key store's read (TokenStore.safeFetch): an older unsuffixed record moves to its endpoint's keys; a partial one is dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GatewayKeyStoreTest {
    @Test fun unsuffixedRecordIsMovedAndAPartialOneDropped() = runBlocking {
        val store = TokenStore(RuntimeEnvironment.getApplication())
        val endpoint = "https://gateway.test/key"
        val record = KeyRecord(endpoint, "kid-1", "PEM", 4_000_000_000_000L)
        val unsuffixed = KeySet(TokenStore.ENDPOINT_KEY, TokenStore.KID_KEY, TokenStore.PUBLIC_KEY_PEM_KEY, TokenStore.EXPIRES_AT_KEY)
        store.prefs.edit { it.writeRecord(unsuffixed, record) }

        assertEquals(record, store.safeFetch(endpoint))
        val keys = TokenStore.keysFor(endpoint)
        val moved = store.prefs.data.first()
        assertEquals("kid-1", moved[keys.kid])
        assertEquals(null, moved[TokenStore.KID_KEY])

        store.prefs.edit { it.remove(keys.publicKeyPem) }
        assertEquals(null, store.safeFetch(endpoint))
        assertEquals(null, store.prefs.data.first()[keys.kid])
    }
}
