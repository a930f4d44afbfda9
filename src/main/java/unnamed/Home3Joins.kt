package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableSharedFlow

/*
 * Joins of the moments view model's callers (FetchStateCoroutine, StateUpdateTask, MomentsSayHiCoroutine,
 * DelayedAction): their names of members that exist under other names, and the small types that are
 * defined nowhere, written from those callers.
 */

/** A moment's id under the name the moments callers read. */
val MomentItem.id: Long get() = momentId

/** The say-hi answer's resource id: the stored resource (a say-hi image) to show. */
val HomeHiResult.imageKey: String? get() = resourceId

/** A stored resource of a type by its id. */
suspend fun CommonResourceDataSource.resolveStoredValue(type: ResourceType, resourceId: String): Result<CommonResource?> =
    findResource(type, resourceId)

/** A string resource outside composition, formatted with args when there are any. */
fun StringResources.getString(id: Int, args: Array<out Any?>?): String = ResourceStrings.getString(id, args)

fun resourceString(id: Int, args: Array<out Any?>?): String = ResourceStrings.getString(id, args)

object MapUtils {
    /** The value of key; the map must have it. */
    @JvmStatic fun <K, V> valueOf(key: K, map: Map<K, V>): V = map.getValue(key)
}

object CoreHelpers {
    @JvmStatic fun throwOnFailure(result: Any?) = CoroutineSupport.throwOnFailure(result)
}

/** A page of a moment's comments from the position cursor (the position a previous page answered). */
suspend fun MomentRepository.getMomentDetail(momentId: Long, cursor: CacheEntry): Result<MomentCommentsPage> =
    getMomentComments(momentId, MomentCommentsCursor(cursor = cursor.cursor, pageSize = cursor.pageSize.takeIf { it > 0 } ?: 20))

/** StateUpdateTask's names for a comment page: its comments, its page info, and the position of the next page (null at the end). */
val MomentCommentsPage.items: List<MomentComment> get() = comments
val MomentCommentsPage.query: CacheEntry get() = pageInfo
val MomentCommentsPage.cursor: MomentCommentsCursor?
    get() = pageInfo.takeIf { it.hasMore }?.let { MomentCommentsCursor(cursor = it.cursor, pageSize = 20) }

/** A deleted moment, announced to the app's other lists. */
data class DeletionKey(val momentId: Long, val userId: Long)

object UnlockingViewModel {
    val events = MutableSharedFlow<DeletionKey>(extraBufferCapacity = 16)
}

/**
 * A view holding a nested-scroll dispatcher: DelayedAction case 0 is compose-ui's AndroidViewHolder.onNestedFling
 * coroutine (R8 merged it with the app's lambda), whose class and `dispatcher` are internal/private there.
 */
interface NestedScrollHost {
    val dispatcher: NestedScrollDispatcher
}

/** dispatchPostFling with the velocities packed as Compose packs them (x in the high 32 bits), for a caller that passes its continuation. */
fun NestedScrollDispatcher.dispatch(consumed: Long, available: Long, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
    suspend { dispatchPostFling(unpackVelocity(consumed), unpackVelocity(available)) }.startCoroutineUninterceptedOrReturn(continuation)

private fun unpackVelocity(packed: Long) = Velocity(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
