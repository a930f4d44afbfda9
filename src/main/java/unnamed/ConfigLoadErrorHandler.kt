/*
 * Turns a failed DataStore read into an empty Preferences value, so downstream collectors get data
 * with no entries instead of an exception. Each handler receives the flow's collector and the
 * thrown cause. It logs an error under a shared tag when the log threshold allows, then emits
 * emptyPreferences(). Four handlers recover from any Throwable. The official-accounts handler
 * recovers only from IOException.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

class ConfigLoadErrorHandler {
    suspend fun handleRegisterConfig(collector: FlowCollector<Preferences>, cause: Throwable) {
        // 6 is the error priority; Int.MAX_VALUE disables logging
        if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
            AppUtils2.logger("RemoteAppConfigRepository").e("Failed to read register config from DataStore.", cause)
        }
        // Emitting here lets the flow keep delivering a value, with every key absent, after the
        // read error.
        collector.emit(emptyPreferences())
    }

    suspend fun handleRandomNicknames(collector: FlowCollector<Preferences>, cause: Throwable) {
        if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
            AppUtils2.logger("RemoteAppConfigRepository").e("Failed to read random nicknames config from DataStore.", cause)
        }
        collector.emit(emptyPreferences())
    }

    suspend fun handleInterestGroups(collector: FlowCollector<Preferences>, cause: Throwable) {
        if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
            AppUtils2.logger("RemoteAppConfigRepository").e("Failed to read interest groups from DataStore.", cause)
        }
        collector.emit(emptyPreferences())
    }

    suspend fun handleCountryGroups(collector: FlowCollector<Preferences>, cause: Throwable) {
        if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
            AppUtils2.logger("RemoteAppConfigRepository").e("Failed to read country groups from DataStore.", cause)
        }
        collector.emit(emptyPreferences())
    }

    suspend fun handleOfficialAccounts(collector: FlowCollector<Preferences>, cause: Throwable) {
        // Only I/O failures are absorbed. An IllegalStateException, for example, skips both
        // logging and emitting.
        if (cause is IOException) {
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                AppUtils2.logger("RemoteAppConfigRepository").e("Failed to read official accounts from DataStore.", cause)
            }
            collector.emit(emptyPreferences())
            return
        }

        // Non-IO causes propagate unchanged to the flow's collector.
        throw cause
    }
}
