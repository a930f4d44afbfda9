/*
 * Holds a navigation's key, label and target; reading target before targetValue is set throws.
 */
package unnamed

class NavigationRequest {
    var key: String? = null
    var label: String? = null
    var targetValue: NavigationTarget? = null

    val target: NavigationTarget
        get() = targetValue!!
}
