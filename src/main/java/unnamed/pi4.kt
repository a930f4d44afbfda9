@file:Suppress("ClassName")
package unnamed

/** Compose's InlineClassHelper throw under its shrunk holder's name (the inlined require of a layout weight). */
object pi4 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
