/*
 * Stores each account's list of ImConversation as one JSON string in a preferences data store,
 * keyed per account. readSnapshot returns null for a missing key, an I/O failure or a decoding
 * failure, and logs failures only when the log priority allows. saveSnapshot encodes the list and
 * passes it with the account id and the caller's lambda to getCurrentCallType, whose result
 * collectWith applies. I/O errors in save and clear are logged and swallowed.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.serialization.SerializationException

class ImConversationSnapshotStore(context: Context) {
    private val dataStore = persistentPreferencesStore { snapshotStoreFile(context) }

    suspend fun readSnapshot(accountId: Long): List<ImConversation>? {
        return try {
            // An absent key short-circuits the let, so a missing snapshot returns null without
            // decoding.
            dataStore.data.collectLatestFlow()[accountKey(accountId)]
                ?.let { raw -> Json.codec.decodeFromString(ListSerializer(ImConversation.serializer(), 0), raw) }
        } catch (error: IOException) {
            // 6 is the error priority; Int.MAX_VALUE turns logging off
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                Log.createLogger("ImConversationSnapshotStore").e("Failed to read IM conversation snapshot", error)
            }
            null
        } catch (error: SerializationException) {
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                Log.createLogger("ImConversationSnapshotStore").d("Failed to decode IM conversation snapshot")
            }
            // A corrupt snapshot returns null, the same as no snapshot, so callers cannot tell the
            // two apart.
            null
        }
    }

    suspend fun saveSnapshot(accountId: Long, conversations: List<ImConversation>, snapshotDao: () -> Any?) {
        try {
            dataStore.collectWith(
                getCurrentCallType(
                    snapshotDao,
                    conversations.takeIf { it.isNotEmpty() }
                        ?.let { snapshot -> Json.codec.encodeToString(ListSerializer(ImConversation.serializer(), 0), snapshot) },
                    this,
                    accountId,
                    null
                )
            )
        } catch (error: IOException) {
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                Log.createLogger("ImConversationSnapshotStore").e("Failed to save IM conversation snapshot", error)
            }
        }
    }

    suspend fun clear(snapshotDao: MutablePreferences) {
        try {
            dataStore.collectWith(clearSnapshotsBlock(snapshotDao, null))
        } catch (error: IOException) {
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                Log.createLogger("ImConversationSnapshotStore").e("Failed to clear IM conversation snapshots", error)
            }
        }
    }

    companion object {
        /**
         * For example, account 42 maps to "account_42", so each account's snapshot is kept
         * separate.
         */
        @JvmStatic fun accountKey(accountId: Long): PrefKey<String> = stringPreferencesKey("account_$accountId")
    }
}
