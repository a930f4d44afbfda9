/*
 * Bundles options, tags, listeners and an optional template; the defaults start empty, with
 * options built from 0.
 */
package unnamed

public data class InfoBundle(
    val options: InfoOptions = InfoOptions(0),
    val tags: MutableMap<String, Any> = mutableMapOf(),
    val listeners: MutableSet<Any> = mutableSetOf(),
    var template: InfoTemplate<*>? = null
)
