/*
 * Pairs an optional text label with an optional accessibility action type.
 */
package unnamed

data class AccessibilityAction(
    val label: String?,
    val `action`: AccessibilityActionType?
)
