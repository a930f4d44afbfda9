package unnamed

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long

// kotlinx.serialization's JsonElementKt helpers under their R8 names.
object hr4 {
    @JvmStatic fun a(value: Boolean?): JsonPrimitive = JsonPrimitive(value)
    @JvmStatic fun b(value: Number?): JsonPrimitive = JsonPrimitive(value)
    @JvmStatic fun c(value: String?): JsonPrimitive = JsonPrimitive(value)
    @JvmStatic fun g(element: JsonPrimitive): Int? = element.intOrNull
    @JvmStatic fun k(element: JsonPrimitive): Long = element.long
}
