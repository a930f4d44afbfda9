package unnamed

/**
 * Wraps an immutable key-value map; EMPTY is built from an empty one.
 */
data class Extras(val data: Map<Any, Any?>) {
	companion object {
		val EMPTY = Extras(KeyUtils.toImmutableMap(LinkedHashMap()))
	}
}
