package unnamed

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import kotlin.reflect.KProperty

/** The DataStore that keeps the gateway public key between runs. */
object KeyStoreDelegates {
    val keyStore = preferencesDataStore("gateway_public_key")

    val properties: Array<KProperty<*>> = arrayOf(KeyStoreDelegates::keyStore)
}
