/*
 * A failed provider result with a message and an optional cause.
 */
package unnamed

data class ProviderError(
    override val message: String?,
    override val cause: Throwable? = null,
) : ProviderResult {
    companion object {
        fun fromMessage(message: String): ProviderError = ProviderError(message)
    }
}
