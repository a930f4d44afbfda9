package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * MomentRepository's suspend calls for the Java continuations (PendingResultContinuation,
 * DelayedContinuation): Kotlin mangles the JVM names of functions that return a Result, which Java
 * cannot call. As the compiled function does, a direct answer is the Result's raw value (the Java
 * caller boxes it); a suspended call resumes the given completion (the continuation's own) with the Result.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
object MomentRepositoryCalls {
    @JvmStatic
    fun publishComment(owner: MomentRepository, momentId: Long, content: String?, completion: Continuation<*>): Any? =
        raw(suspend { owner.publishComment(momentId, content.orEmpty()) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>))

    @JvmStatic
    fun unlikeMoment(owner: MomentRepository, momentId: Long, completion: Continuation<*>): Any? =
        raw(suspend { owner.unlikeMoment(momentId) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>))

    private fun raw(outcome: Any?): Any? = if (outcome === COROUTINE_SUSPENDED) outcome else (outcome as Result<*>).value
}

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

// MomentInfoSerializer is the serialization plugin's serializer of MomentInfo, written out: its element
// serializers are the plugin's own serializers of the element classes, and Interaction is MomentInteraction
// (ActionLambda copies MomentInfo.interaction as one). UserInfoSerializer.kt (out) is a written-out copy of
// UserInfo's generated serializer in obfuscated names; the generated one serves here.
typealias Interaction = MomentInteraction

val InteractionSerializer: KSerializer<MomentInteraction> = MomentInteraction.serializer()
val MomentContentSerializer: KSerializer<MomentContent> = MomentContent.serializer()
val UserInfoSerializer: KSerializer<UserInfo> = UserInfo.serializer()

/**
 * The plugin's deserializing constructor of MomentInfo (without its marker): bit n of [seen] tells that
 * element n was read. momentId, publishTime and userInfo (bits 0-2) are required; an unread optional
 * element takes its default.
 */
@OptIn(InternalSerializationApi::class)
fun MomentInfo(
    seen: Int,
    momentId: Long,
    publishTime: Long,
    userInfo: UserInfo?,
    content: MomentContent?,
    interaction: MomentInteraction?,
    isHi: Boolean,
    isFollowed: Boolean,
): MomentInfo {
    if (seen and 7 != 7) throwMissingFieldException(seen, 7, MomentInfoSerializer.descriptor)
    return MomentInfo(
        momentId,
        publishTime,
        userInfo!!,
        if (seen and 8 != 0) content else MomentContent(),
        if (seen and 16 != 0) interaction!! else MomentInteraction(),
        if (seen and 32 != 0) isHi else false,
        if (seen and 64 != 0) isFollowed else false,
    )
}

/** The moment buttons' count label. Its body survives nowhere: the count is written out in full. */
object ContextElements {
    @JvmStatic fun formatCount(count: Long): String = count.toString()
}

// A name that MomentImageUploadTask reads under another name.

/** An upload's server answer (UploadOutcome.response). */
val UploadOutcome.data: UploadFileResponse get() = response
