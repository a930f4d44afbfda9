/*
 * Pairs a nullable item key with the composable content for it.
 */
package unnamed

internal data class FadeInFadeOutAnimationItem(
    val key: ItemKey?,
    val transition: ComposeContent,
)
