/*
 * Represents a failed outcome as a code plus a message, with equality and hash both built from
 * exactly those two strings so that equal failures always hash alike.
 */
package unnamed

class Failure(
    @JvmField val code: String,
    @JvmField val message: String
) : Outcome {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failure) return false
        if (code != other.code) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String = "Failure(code=$code, message=$message)"
}
