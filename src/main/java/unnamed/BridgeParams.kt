package unnamed

import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Reading a bridge call's params. A wrong type is an IllegalArgumentException, which the bridge
// answers as INVALID_PARAMS.

/** The string at [key]; null when absent or not a JSON string. */
fun JsonObject.optString(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

/** The string at [key]; throws when absent or not a JSON string. */
fun JsonObject.requireString(key: String): String =
    optString(key) ?: throw IllegalArgumentException("$key must be a string")

/** This element as an object; throws when it is something else. */
fun JsonElement.asJsonObject(name: String): JsonObject =
    this as? JsonObject ?: throw IllegalArgumentException("$name must be an object")

/** This string, or [default] when it is null. */
fun String?.orDefault(default: String): String = this ?: default

/** This (possibly relative) address resolved against [base]. */
fun String.resolveAgainst(base: String): String = URI(base).resolve(this).toString()

/** The flow's first value. */
suspend fun <T> Flow<T>.collectFirst(): T = first()

/** Logger2's failure report under the bridge's name for it. */
fun Logger2.fail(message: String?) = a(message)

/** ErrorLogger's report of a rejected setting: logged, the caller goes on. */
fun ErrorLogger.l(message: String?) = Logger2.a(message)
