/*
 * Serializable wrapper around a throwable that equals another wrapper exactly when the wrapped
 * exceptions are equal.
 */
package unnamed

import java.io.Serializable

/**
 * Represent a failure.
 */
class Failure2<out E : Throwable>(@JvmField public val exception: E) : Serializable {
    /**
     * Equality defers to the exception's own equals.
     */
    override fun equals(other: Any?): Boolean = other is Failure2<*> && exception == other.exception

    /**
     * @see [Throwable.hashCode]
     */
    override fun hashCode(): Int = exception.hashCode()

    /**
     * @see [Throwable.toString]
     */
    override fun toString(): String = "Failure($exception)"
}
