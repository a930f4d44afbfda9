/*
 * Bundles a title, a description and a button text as three strings.
 */
package unnamed

data class CheckInEndUiModel(
    val title: String,
    val description: String,
    val buttonText: String,
)
