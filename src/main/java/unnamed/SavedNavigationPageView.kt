package unnamed

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Only route and entrySource are required; every other field may be null.
 */
@Serializable
internal data class SavedNavigationPageView(
    @Polymorphic val route: MediaKind,
    val sourcePageId: String?,
    val entrySource: EntrySource,
    val entryUrl: String?,
    val pageId: String?,
    val visitId: String?,
)
