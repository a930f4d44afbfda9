package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

// SayHiImageCoroutine's names (UserInfoViewModel.greet's body), joined to what the tree has or written from its calls.

/** The say-hi answer's image: the stored resource id of a say-hi image (Home3Joins reads it as imageKey). */
val HomeHiResult.image: String? get() = resourceId

/** A stored resource of a type by its id. */
suspend fun CommonResourceDataSource.resolve(type: ResourceType, resourceId: String): Result<CommonResource?> =
    findResource(type, resourceId)

/** The page's load count: a greeting answered after the page reloaded writes nothing. */
class PageRefresher {
    val generation = PageGeneration()
}

class PageGeneration {
    val current = MutableStateFlow(0L)
}

/** A message for the page by its string id. */
fun ShowMessage(id: Int): ShowMessage = ShowMessage(getAppString(id, null))

/** The page's user is blocked either way: the viewer blocked them or they blocked the viewer. */
val UserInfoUiState.isBlocked: Boolean get() = isBlocking || isBlockedByUser
