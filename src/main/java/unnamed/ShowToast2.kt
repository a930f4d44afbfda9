/*
 * Wraps a toast message, with equality and hashCode based on the message alone. toString renders
 * it as ShowToast(message=...).
 */
package unnamed

class ShowToast2(
    val message: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowToast2) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ShowToast(message=$message)"
    }
}
