/*
 * Takes each emitted Preferences snapshot, reads one JSON string from it, decodes it with
 * kotlinx.serialization and forwards the result to delegate. mode picks the key and type: 0 for
 * the country groups list, 1 for the interest groups list, 2 for RandomNicknames, and any other
 * value for RegisterConfig. A missing key or a failed decode gives an empty list in the list modes
 * and null in the others. Failures are logged under the JsonUtils tag when the log level allows.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class StoredListDecoder(
    private val delegate: Collector,
    private val keys: RemoteAppConfigRepository,
    private val mode: Int
)
: Collector
{
    override suspend fun emit(value: Any?) {
        // value must be a Preferences; any other type throws ClassCastException here.
        when (mode)
        {
            0 -> {
                var result =
                    (value as Preferences)[keys.countryGroupsKey]?.let { json ->
                        runCatching {
                            Json.decodeFromString(ListSerializer(CountryGroupInfo.serializer()), json)
                        }.onFailure { error ->
                            val message = "Json decodeFromString to list fail ---> " + error.message
                            // Logs only when level is not Int.MAX_VALUE and is at most 6; for
                            // example, level 3 logs and level 7 does not.
                            if (LogSettings.level != Int.MAX_VALUE && 6 >= LogSettings.level) {
                                logTag("JsonUtils").e(message, error)
                            }
                        }.getOrNull()
                    }
                // Covers both an absent key and a failed decode, so delegate gets an empty list
                // rather than null.
                if (result == null) {
                    result = emptyList()
                }
                delegate.emit(result as List<*>)
            }
            1 -> {
                var result = (value as Preferences)[keys.interestGroupsKey]?.let { json ->
                    val serializable = ListSerializer(InterestGroupInfo.serializer())
                    runCatching {
                        Json.decodeFromString(serializable, json)
                    }.onFailure { error ->
                        val message = "Json decodeFromString to list fail ---> " + error.message
                        if (LogSettings.level != Int.MAX_VALUE && 6 >= LogSettings.level) {
                            logTag("JsonUtils").e(message, error)
                        }
                    }.getOrNull()
                }
                if (result == null) {
                    result = emptyList()
                }
                delegate.emit(result as List<*>)
            }
            2 -> {
                // Unlike modes 0 and 1, there is no empty fallback here, so delegate receives null
                // when the key is missing or decoding fails.
                val result = (value as Preferences)[keys.randomNicknamesKey]?.let { json ->
                    val serializable = RandomNicknames.serializer()
                    runCatching {
                        Json.decodeFromString(serializable, json)
                    }.onFailure { error ->
                        val message = "Json decodeFromString fail ---> " + error.message
                        if (LogSettings.level != Int.MAX_VALUE && 6 >= LogSettings.level) {
                            logTag("JsonUtils").e(message, error)
                        }
                    }.getOrNull()
                }
                delegate.emit(result)
            }
            else -> {
                val result = (value as Preferences)[keys.registerConfigKey]?.let { json ->
                    val serializable = RegisterConfig.serializer()
                    runCatching {
                        Json.decodeFromString(serializable, json)
                    }.onFailure { error ->
                        val message = "Json decodeFromString fail ---> " + error.message
                        if (LogSettings.level != Int.MAX_VALUE && 6 >= LogSettings.level) {
                            logTag("JsonUtils").e(message, error)
                        }
                    }.getOrNull()
                }
                delegate.emit(result)
            }
        }
    }
}
