/*
 * A cancellation exception that carries a job and records no stack trace. Equality and hashing use
 * message, job and cause.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * [CancellationException] that carries the cancelled [job].
 **/
class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @Transient
    @JvmField
    val job: xp4?,
) : CancellationException(message) {

    init {
        // CancellationException takes only a message, so the cause is attached here; a null cause
        // stays unset.
        cause?.let { initCause(it) }
    }

    override fun fillInStackTrace(): Throwable {
        // No stack trace is recorded for this exception.
        stackTrace = emptyArray()
        return this
    }

    /**
     * A null job compares and hashes as jd6.b, so it matches an exception whose job is jd6.b.
     */
    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message &&
                (other.job ?: jd6.b) == (job ?: jd6.b) && other.cause == cause

    override fun hashCode(): Int = ((message?.hashCode() ?: 0) * 31 + (job ?: jd6.b).hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String = "${super.toString()}; job=${job ?: jd6.b}"
}
