package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

// kotlinx.serialization's Json under its R8 name: ms4.a is the default instance, e parses a JSON element.
typealias ms4 = Json

val Json.Default.a: Json get() = this
fun Json.e(string: String): JsonElement = parseToJsonElement(string)
