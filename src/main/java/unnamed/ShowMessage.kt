/*
 * Carries a single message text as an mh9 value.
 */
package unnamed

data class ShowMessage(
    val message: String
) : mh9
