/*
 * Value pair of a work spec id string and an integer generation.
 */
package unnamed

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int,
)
