package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Collects the entries of a JsonObject in insertion order (the serialization library's own
 * builder can only be had inside buildJsonObject).
 */
class JsonObjectBuilder(@Suppress("UNUSED_PARAMETER") flags: Int) {
    private val content = LinkedHashMap<String, JsonElement>()

    /** Puts [element] under [key]; returns the element it replaced, if any. */
    fun put(element: JsonElement, key: String): JsonElement? = content.put(key, element)

    fun build(): JsonObject = JsonObject(content)
}
