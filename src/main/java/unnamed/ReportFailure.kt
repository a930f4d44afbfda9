/*
 * Carries a failure's stage, an optional code and a reason as one value.
 */
package unnamed

data class ReportFailure(
    val stage: String,
    val code: String?,
    val reason: String
)
