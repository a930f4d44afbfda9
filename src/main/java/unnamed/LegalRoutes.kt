/*
 * Decides whether a navigation Route leads to a legal page, matching two page routes directly and
 * command events by path prefix.
 */
package unnamed

object LegalRoutes {
    val legalPathPrefixes = setOf(
        DeepLinkValidator.normalizePrefix("terms/"),
        DeepLinkValidator.normalizePrefix("privacy/"),
        DeepLinkValidator.normalizePrefix("community/")
    )

    fun isLegalDestination(destination: Route): Boolean {
        return when (destination) {
            LegalPageRoute -> true
            PolicyPageRoute -> true
            is CommandEvent -> legalPathPrefixes.any { destination.command.startsWith(it) }
            else -> false
        }
    }
}
