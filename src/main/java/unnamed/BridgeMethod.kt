package unnamed

import kotlinx.serialization.json.JsonObject

/**
 * A native method the web page calls by [name]. invoke gets the call's params and gives the result
 * object (null when there is none to send), or throws a [BridgeException] carrying the code the
 * page receives.
 */
abstract class BridgeMethod(val name: String) {
    abstract suspend fun invoke(params: JsonObject): JsonObject?
}
