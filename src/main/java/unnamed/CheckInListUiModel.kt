/*
 * Holds check-in list texts, claim flags and an untyped item list.
 */
package unnamed

data class CheckInListUiModel(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val canClaim: Boolean,
    val items: List<Any?>,
    val isClaimedToday: Boolean,
)
