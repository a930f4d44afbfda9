/*
 * A Failed outcome holding an optional cause; two are equal when their causes are equal.
 */
package unnamed

class Closed(
    @JvmField val cause: Throwable?
) : Failed() {
    override fun equals(other: Any?): Boolean =
        other is Closed && cause == other.cause
    override fun hashCode(): Int = cause.hashCode()
    override fun toString(): String = "Closed($cause)"
}
