/*
 * A selection between two handles, noting whether they crossed.
 */
package unnamed

data class Selection(
	val start: SelectionHandle,
	val end: SelectionHandle,
	val handlesCrossed: Boolean,
)
