@file:Suppress("ClassName")
package unnamed

/** TextUnitType under its shrunk name: equality of two packed unit types. */
object b19 {
    @JvmStatic fun a(type: Long, other: Long): Boolean = type == other
}
