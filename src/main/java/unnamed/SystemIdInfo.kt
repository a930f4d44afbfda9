/*
 * Value type for a work spec id, its generation and a system id, compared field by field.
 */
package unnamed

data class SystemIdInfo(
    val workSpecId: String,
    val generation: Int,
    val systemId: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemIdInfo) return false
        // Fields are compared in declaration order, and all three must match.
        if (workSpecId != other.workSpecId) {
            return false
        }
        if (generation != other.generation) {
            return false
        }
        return systemId == other.systemId
    }

    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        // Combines the hashes with a multiplier of 31, so equal objects always get equal hash
        // codes.
        result = 31 * result + generation.hashCode()
        result = 31 * result + systemId.hashCode()
        return result
    }
}
