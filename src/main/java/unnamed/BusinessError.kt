/*
 * Wraps an optional message and cause as an AppError with data-class equality.
 */
package unnamed

data class BusinessError(val message: String?, val cause: Throwable?) : AppError
