package unnamed

import kotlinx.serialization.json.JsonPrimitive

// kotlinx.serialization's JsonPrimitive under its R8 name: c() is isString, a() its content.
typealias bs4 = JsonPrimitive

fun JsonPrimitive.c(): Boolean = isString
fun JsonPrimitive.a(): String = content
